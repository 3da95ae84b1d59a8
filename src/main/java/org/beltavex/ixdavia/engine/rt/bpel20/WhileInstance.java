/*
 * Runs one test of a while loop: when the condition is true it pushes itself and then its body, so
 * the body runs next and this activity tests again afterwards. When the condition is false it
 * pushes nothing and the loop ends, so a false first test means the body never runs.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import java.util.Stack;

import org.beltavex.ixdavia.bpel20.TWhile;
import org.beltavex.ixdavia.engine.rt.bpel.expression.BooleanExpression;

public class WhileInstance extends Bpel20ActivityInstance {
	private Stack<Object> activitiesStack;

	public WhileInstance(TWhile activity, Bpel20InstanceUnit bpel20) {
		this.type = "While";
		this.name = activity.getName();
		this.activity = activity;
		this.instanceUnit = bpel20;
		this.activitiesStack = bpel20.getActivitiesStack();
	}

	public WhileInstance(TWhile activity, Bpel20InstanceUnit bpel20, Stack<Object> stack) {
		this(activity, bpel20);
		this.activitiesStack = stack;
	}

	public void run() throws Exception {
		super.start();
		TWhile While = (TWhile) activity;
		Bpel20InstanceUnit bpel20Instance = (Bpel20InstanceUnit) instanceUnit;

		String condition = (String) While.getCondition().getMixed().getValue(0);

		if (BooleanExpression.getExpressionValue(condition, bpel20Instance)) {
			Object sub = InstanceUtil.getSubActivity(While);
			// The loop is pushed before its body so it lies beneath it and is popped only after
			// the body.
			activitiesStack.push(While);
			activitiesStack.push(sub);
		}
		super.finish();
	}
}
