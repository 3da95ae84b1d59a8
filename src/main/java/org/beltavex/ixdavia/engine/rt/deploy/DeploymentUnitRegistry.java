/*
 * Typed view of Pool for deployment units, keyed by each unit's id; add and delete return the
 * Pool's result unchanged, and deleting by unit just uses its id.
 */
package org.beltavex.ixdavia.engine.rt.deploy;

import org.beltavex.ixdavia.engine.rt.utils.Pool;

public class DeploymentUnitRegistry extends Pool {
	public DeploymentUnit get(String id) {
		return (DeploymentUnit) super.get(id);
	}

	public DeploymentUnit[] getAll() {
		return (DeploymentUnit[]) super.getMap().values().toArray(new DeploymentUnit[0]);
	}

	public boolean add(DeploymentUnit deploymentUnit) {
		return super.add(deploymentUnit.getId(), deploymentUnit);
	}

	public boolean delete(String id) {
		return super.delete(id);
	}

	public boolean delete(DeploymentUnit deploymentUnit) {
		String id = deploymentUnit.getId();
		return super.delete(id);
	}
}
