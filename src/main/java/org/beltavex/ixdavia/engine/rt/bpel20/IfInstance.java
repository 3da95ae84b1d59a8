/*
 * Runs a BPEL if activity by evaluating its conditions in order and pushing the chosen branch's
 * child activity onto an activities stack, which is the instance unit's own unless another is
 * given.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import java.util.Stack;

import org.beltavex.ixdavia.bpel20.TElseif;
import org.beltavex.ixdavia.bpel20.TIf;
import org.beltavex.ixdavia.engine.rt.bpel.expression.BooleanExpression;

public class IfInstance extends Bpel20ActivityInstance {
	private Stack<Object> activitiesStack;
	
	/**
	 * <p>
	 * Constructor 
	 * </p>
	 * 
	 * @param If
	 * @param instanceUnit
	 */
	public IfInstance(TIf If, Bpel20InstanceUnit instanceUnit){
		this.type = "If";
		this.name = If.getName();
		this.activity = If;
		this.instanceUnit = instanceUnit;
		this.activitiesStack = instanceUnit.getActivitiesStack();
	}
	
	/**
	 * <p>
	 * Constructor
	 * </p>
	 * 
	 * @param If
	 * @param ifInstanceUnit
	 * @param activitiesStack
	 */
	public IfInstance(TIf If,
			Bpel20InstanceUnit ifInstanceUnit,
			Stack<Object> activitiesStack) {
		this(If, ifInstanceUnit);
		this.activitiesStack = activitiesStack;
	}

	public void run() throws Exception {
		super.start();
		
		TIf If = (TIf)this.activity;
		Bpel20InstanceUnit instanceUnit = (Bpel20InstanceUnit)this.instanceUnit;
		
		// Stays true until some branch is pushed; only while it is true does the else part run.
		boolean otherwise = true; 
		// The condition text is the first value of the condition's mixed content and is evaluated
		// against the instance unit.
		String condition = (String)If.getCondition()
                .getMixed().getValue(0);
		if(BooleanExpression.getExpressionValue(condition, instanceUnit)){
			Object activity = InstanceUtil.getSubActivity(If);
			
			activitiesStack.push(activity);
			otherwise = false;
		}else{
			/*
			 *   continue to execute the elseif part and else part if it exists
			 */
			if(If.getElseif() != null)
				for(int i=0; i<If.getElseif().size(); i++){
					TElseif elseif = (TElseif)If.getElseif().get(i);
					condition = (String)elseif.getCondition()
		                .getMixed().getValue(0);
					// Only the first elseif whose condition holds is pushed; e.g. with three
					// elseifs where the second and third are true, only the second runs.
					if(BooleanExpression.getExpressionValue(
							condition, instanceUnit)){
						Object activity = 
							InstanceUtil.getSubActivity(elseif);
						
						activitiesStack.push(activity);
						otherwise = false;
						
						break;
					}
				}
			if(If.getElse() != null && otherwise){
				Object activity = InstanceUtil.getSubActivity(If.getElse());
				
				activitiesStack.push(activity);
			}
		}
		
		// finish follows the push, so the chosen branch runs later from the stack, not inside this
		// call.
		super.finish();
	}

}
