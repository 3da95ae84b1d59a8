/*
 * Holds a named, ordered list of property instances and compares two such sets by their contents.
 */
package org.beltavex.ixdavia.engine.rt;

import java.util.ArrayList;

public class CorrelationSetInstance {
	private String name;
	/**
	 * getPropertyInstances hands out this list itself, so additions made through it change both
	 * the instance and its equality.
	 */
	private ArrayList<PropertyInstance> propertyInstances = new ArrayList<PropertyInstance>();
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<PropertyInstance> getPropertyInstances() {
		return propertyInstances;
	}
	public void setPropertyInstances(ArrayList<PropertyInstance> propertyInstances) {
		this.propertyInstances = propertyInstances;
	}
	public void addPropertyInstance(PropertyInstance propertyInstance) {
		this.propertyInstances.add(propertyInstance);
	}
	
	@Override
	public boolean equals(Object obj) {
		// obj is cast without a check, so it must be a CorrelationSetInstance. Sets are equal only
		// if names match and, position by position, qnames and values match, so [a=1, b=2] and
		// [b=2, a=1] differ.
		CorrelationSetInstance csInstance = (CorrelationSetInstance) obj;
		if(csInstance.getName().equals(name)) {
			ArrayList<PropertyInstance> propInstances = csInstance.getPropertyInstances();
			if(propInstances.size() == this.propertyInstances.size()) {
				for(int i = 0; i < propInstances.size(); i++) {
					PropertyInstance propInstance = propInstances.get(i);
					PropertyInstance propertyInstance = this.propertyInstances.get(i);
					if(!propInstance.getQname().equals(propertyInstance.getQname())
							|| !propInstance.getValue().equals(propertyInstance.getValue())) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}
}
