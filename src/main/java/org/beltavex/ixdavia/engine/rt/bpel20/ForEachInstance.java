/*
 * Creates the runtime instance for a BPEL forEach activity, keeping the activity, its instance
 * unit and the activities stack to push onto, which is the unit's own unless another is passed in.
 * Its run marks the activity started and reads the activity and unit into locals.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import java.util.Stack;

import org.beltavex.ixdavia.bpel20.TForEach;

public class ForEachInstance extends Bpel20ActivityInstance {
	private Stack<Object> activitiesStack;

	/**
	 * <p>
	 * Constructor
	 * </p>
	 * @param forEach
	 * @param instanceUnit
	 */
	public ForEachInstance(TForEach forEach,
			Bpel20InstanceUnit instanceUnit) {
		this.type = "ForEach";
		this.name = forEach.getName();
		this.activity = forEach;
		this.instanceUnit = instanceUnit;
		this.activitiesStack = instanceUnit.getActivitiesStack();
	}
	
	/**
	 * <p>
	 * Constructor
	 * </p>
	 * 
	 * @param While
	 * @param forEachInstanceUnit
	 * @param activitiesStack
	 */
	public ForEachInstance(TForEach While, 
						 Bpel20InstanceUnit forEachInstanceUnit, 
						 Stack<Object> activitiesStack) {
		this(While, forEachInstanceUnit);
		this.activitiesStack = activitiesStack;
	}

	public void run() throws Exception {
		super.start();
		
		TForEach forEach = (TForEach)this.activity;
		Bpel20InstanceUnit instanceUnit = (Bpel20InstanceUnit)this.instanceUnit;
	}

}
