/*
 * Runs a BPEL compensate activity by looking up the compensation handler of the scope at the
 * bottom of the instance unit's scopes stack. It pushes that handler's child activity onto an
 * activities stack so the loop that pops from it executes it next. The stack is the instance
 * unit's own by default, or one passed in, such as a flow branch's private stack.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import java.util.Stack;

import org.beltavex.ixdavia.bpel20.TActivity;
import org.beltavex.ixdavia.bpel20.TActivityContainer;
import org.beltavex.ixdavia.bpel20.TCompensate;
import org.beltavex.ixdavia.bpel20.TScope;

public class CompensateInstance extends Bpel20ActivityInstance {
	/**
	 * The stack the handler's activity is pushed onto; it is shared with whichever loop pops
	 * activities from it.
	 */
	private Stack<Object> activitiesStack;

	/**
	 * <p>
	 *  Constructor
	 * </p>
	 * @param compensate 
	 * @param instanceUnit
	 */
	public CompensateInstance(TCompensate compensate, 
			Bpel20InstanceUnit instanceUnit) {
		this.type = "Compensate";
		this.name = compensate.getName();
		this.activity = compensate;
		this.instanceUnit = instanceUnit;
		this.activitiesStack = instanceUnit.getActivitiesStack();
	}
	
	/**
	 * <p>
	 *   Constructor pushing the compensation activity onto the
	 * given activities stack instead of the instance unit's own one
	 * </p>
	 * 
	 * @param compensate
	 * @param compensateInstanceUnit
	 * @param activitiesStack
	 */
	public CompensateInstance(TCompensate compensate,
                  Bpel20InstanceUnit compensateInstanceUnit,
                  Stack<Object> activitiesStack) {
		this(compensate, compensateInstanceUnit);
		this.activitiesStack = activitiesStack;
	}

	public void run() throws Exception {
		super.start();
		
		Bpel20InstanceUnit instanceUnit = (Bpel20InstanceUnit)this.instanceUnit;
		
		// Use the first scope in the stack
		TScope scope = (TScope)instanceUnit.getScopesStack().get(0);
		
		TActivityContainer compensationHandler = scope.getCompensationHandler();
		if(compensationHandler != null){
			TActivityContainer father = compensationHandler;
			TActivity activity = null;
			// The checks run in a fixed order and each non-null child overwrites the last, so if
			// several were set, the later one in this list, ending with scope, is the one pushed.
			if(father.getEmpty() != null)    activity =  father.getEmpty();
			if(father.getInvoke() != null)   activity =  father.getInvoke();
			if(father.getReceive() != null)   activity =  father.getReceive();
			if(father.getReply() != null)   activity =  father.getReply();
			if(father.getAssign() != null)   activity =  father.getAssign();
			if(father.getWait() != null)   activity =  father.getWait();
			if(father.getThrow() != null)   activity =  father.getThrow();
			if(father.getRethrow() != null)   activity =  father.getRethrow();
			if(father.getExit() != null)   activity =  father.getExit();
			if(father.getFlow() != null)   activity =  father.getFlow();
			if(father.getForEach() != null)   activity =  father.getForEach();
			if(father.getIf() != null)   activity =  father.getIf();
			if(father.getWhile() != null)   activity =  father.getWhile();
			if(father.getRepeatUntil() != null)   activity =  father.getRepeatUntil();
			if(father.getSequence() != null)   activity =  father.getSequence();
			if(father.getPick() != null)   activity =  father.getPick();
			if(father.getScope() != null)   activity =  father.getScope();
			
			activitiesStack.push(activity);
		}
		
		// finish is called right after the push, so the compensation activity runs afterwards as a
		// separate step rather than within this run.
		super.finish();
	}
}
