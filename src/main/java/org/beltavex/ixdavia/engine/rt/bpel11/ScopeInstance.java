/*
 * Runs a scope activity. It records the scope on the instance's scope stack and pushes the scope's
 * child activity onto an activity stack, so the child runs later when that stack is popped rather
 * than here.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import java.util.Stack;

import org.beltavex.ixdavia.bpel11.TScope;

public class ScopeInstance extends Bpel11ActivityInstance {
	
	/**
	 * Defaults to the instance unit's activity stack; the three-argument constructor replaces it
	 * with a caller-supplied one.
	 */
	private Stack<Object> activitiesStack;
	
	public ScopeInstance(TScope scope, Bpel11InstanceUnit instanceUnit){
		this.type = "Scope";
		this.name = scope.getName();
		this.activity = scope;
		this.instanceUnit = instanceUnit;
		this.activitiesStack = instanceUnit.getActivitiesStack();
	}
	
	public ScopeInstance(TScope scope, Bpel11InstanceUnit instanceUnit, Stack<Object> activitiesStack){
		this(scope, instanceUnit);
		this.activitiesStack = activitiesStack;	
	}
	
	public void run() throws Exception{

		super.start();
		
		TScope scope = (TScope)activity;
		
		// The scope is pushed onto the scope stack before its child is scheduled.
		instanceUnit.getScopesStack().push(scope);
		
		Object activity = InstanceUtil.getSubActivity(scope);
		activitiesStack.push(activity);
		
		super.finish();

	}
	
}
