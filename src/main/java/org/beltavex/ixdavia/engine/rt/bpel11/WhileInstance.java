/*
 * Runs a while activity. It evaluates the condition once per run. When the condition is true, it
 * pushes the loop itself and then its body, so the body runs first and the loop is evaluated again
 * afterwards. When it is false, nothing is pushed and the loop ends.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import java.util.Stack;

import org.beltavex.ixdavia.bpel11.TWhile;
import org.beltavex.ixdavia.engine.rt.bpel.expression.BooleanExpression;

public class WhileInstance extends Bpel11ActivityInstance {

	private Stack<Object> activitiesStack;
	
	public WhileInstance(TWhile While, Bpel11InstanceUnit instanceUnit){
		this.type = "While";
		this.name = While.getName();
		this.activity = While;
		this.instanceUnit = instanceUnit;
		this.activitiesStack = instanceUnit.getActivitiesStack();
	}
	
	public WhileInstance(TWhile While, Bpel11InstanceUnit instanceUnit, Stack<Object> activitiesStack){
		this(While, instanceUnit);
		this.activitiesStack = activitiesStack;	
	}
	
	public void run() throws Exception{

		super.start();

		TWhile While = (TWhile)activity;
		Bpel11InstanceUnit instanceUnit = (Bpel11InstanceUnit)this.instanceUnit;

		String condition = While.getCondition();
		boolean valid = BooleanExpression.getExpressionValue(condition, instanceUnit);
		if(valid == true){
			// re-push the loop so the condition is evaluated again after the body
			Object activity = InstanceUtil.getSubActivity(While);
			// The loop goes under its body on the stack, as [..., While, body], so the body is
			// popped first. Pushing them the other way round would test the condition again before
			// the body ran.
			activitiesStack.push(While);
			activitiesStack.push(activity);
		}
		
		super.finish();

	}
	

	
}
