/*
 * Stores InstanceUnits in the untyped Pool under their ids and casts what the base class returns
 * back to InstanceUnit.
 */
package org.beltavex.ixdavia.engine.rt;

import org.beltavex.ixdavia.engine.rt.utils.Pool;

public class InstanceUnitPool extends Pool{
	public InstanceUnit get(String id) {
		return (InstanceUnit)super.get(id);
	}
	
	public InstanceUnit[] getAll() {
		// Copies the pool's current values into a new InstanceUnit array.
		return (InstanceUnit[]) super.getMap().values().toArray(new InstanceUnit[0]);
	}
	
	public boolean add(InstanceUnit instanceUnit) {
		// The key is the id the unit has at this call.
		return super.add(instanceUnit.getId(), instanceUnit);
	}
	
	public boolean delete(String id) {
		return super.delete(id);
	}
	
	public boolean delete(InstanceUnit instanceUnit) {
		String id = instanceUnit.getId();
		return super.delete(id);
	}
}
