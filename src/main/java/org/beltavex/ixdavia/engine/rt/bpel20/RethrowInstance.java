/*
 * Runs a rethrow activity by calling start and then finish; it pushes nothing onto the activity
 * stack, so it schedules no further activity.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import java.util.Stack;

import org.beltavex.ixdavia.bpel20.TRethrow;

public class RethrowInstance extends Bpel20ActivityInstance {
	private Stack<Object> activitiesStack;
	public RethrowInstance(TRethrow rethrow ,Bpel20InstanceUnit bpel20){
		this.type = "Rethrow";
		this.name = rethrow.getName();
		this.activity = rethrow;
		this.instanceUnit = bpel20;
		this.activitiesStack = bpel20.getActivitiesStack();
	}
	/**
	 * This constructor replaces the instance unit's stack with the given one.
	 */
	public RethrowInstance(TRethrow rethrow ,Bpel20InstanceUnit bpel20,Stack<Object> stack){
		this(rethrow, bpel20);
		this.activitiesStack = stack;
	}
	public void run()throws Exception{
		super.start();
		
		TRethrow rethrow = (TRethrow)activity;
		Bpel20InstanceUnit bpel20Instance = (Bpel20InstanceUnit) instanceUnit;
		
		super.finish();
	}
}
