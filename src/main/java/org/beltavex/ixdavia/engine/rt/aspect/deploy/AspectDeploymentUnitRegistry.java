/*
 * Typed view over the untyped Pool that stores aspect deployment units by id: lookups and
 * additions cast to and from AspectDeploymentUnit, and deleting by unit uses its id.
 */
package org.beltavex.ixdavia.engine.rt.aspect.deploy;

import org.beltavex.ixdavia.engine.rt.utils.Pool;

public class AspectDeploymentUnitRegistry extends Pool{
	
	public AspectDeploymentUnit get(String id) {
		return (AspectDeploymentUnit)super.get(id);
	}
	
	public AspectDeploymentUnit[] getAll() {
		// The array's order follows the Pool map's values; EvolutionJudgment indexes this array in
		// parallel with its own xpath list, so both reads must see the same order.
		return (AspectDeploymentUnit[]) super.getMap().values().toArray(new AspectDeploymentUnit[]{});
	}
	
	public boolean add(AspectDeploymentUnit deploymentUnit) {
		return super.add(deploymentUnit.getId(), deploymentUnit);
	}
	
	public boolean delete(String id) {
		return super.delete(id);
	}
	public boolean delete(AspectDeploymentUnit deploymentUnit) {
		String id = deploymentUnit.getId();
		return super.delete(id);
	}
}
