/*
 * Enters a scope: the scope definition is pushed onto the instance unit's scope stack and its
 * single child activity onto the activity stack, so the child runs next; the scope itself is not
 * pushed back for a later step.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import java.util.Stack;

import org.beltavex.ixdavia.bpel20.TScope;

public class ScopeInstance extends Bpel20ActivityInstance{
	private Stack<Object> activitiesStack;
	public ScopeInstance(TScope scope,Bpel20InstanceUnit bpel20){
		this.type = "Scope";
		this.name = scope.getName();
		this.activity = scope;
		this.instanceUnit = bpel20;
		this.activitiesStack = bpel20.getActivitiesStack();
	}
	public ScopeInstance(TScope scope,Bpel20InstanceUnit bpel20,Stack<Object> stack){
		this(scope, bpel20);
		this.activitiesStack = stack;
	}
	
	public void run()throws Exception{
		super.start();
		TScope scope = (TScope)activity;
		instanceUnit.getScopesStack().push(scope);
		Object sub = InstanceUtil.getSubActivity(scope);
		activitiesStack.push(sub);
		super.finish();
	}

}
