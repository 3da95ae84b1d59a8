/*
 * Runs a switch activity. It evaluates the case conditions in order against the instance and
 * pushes the sub-activity of the first true case onto the activity stack. If no case is true, it
 * pushes the otherwise branch when one exists; otherwise it pushes nothing. At most one branch is
 * pushed per run.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import java.util.Stack;

import org.beltavex.ixdavia.bpel11.CaseType;
import org.beltavex.ixdavia.bpel11.TActivityContainer;
import org.beltavex.ixdavia.bpel11.TSwitch;
import org.beltavex.ixdavia.engine.rt.bpel.expression.BooleanExpression;

public class SwitchInstance extends Bpel11ActivityInstance {
	
	private Stack<Object> activitiesStack;
	
	public SwitchInstance(TSwitch Switch, Bpel11InstanceUnit instanceUnit){
		this.type = "Switch";
		this.name = Switch.getName();
		this.activity = Switch;
		this.instanceUnit = instanceUnit;
		this.activitiesStack = instanceUnit.getActivitiesStack();
	}
	
	public SwitchInstance(TSwitch Switch, Bpel11InstanceUnit instanceUnit, Stack<Object> activitiesStack){
		this(Switch, instanceUnit);
		this.activitiesStack = activitiesStack;	
	}
	
	public void run() throws Exception{

		super.start();
		
		TSwitch Switch = (TSwitch)activity;
		Bpel11InstanceUnit instanceUnit = (Bpel11InstanceUnit)this.instanceUnit;
		
		// Starts true and is cleared only when a case matches. With cases false, true, true, the
		// second case is pushed, the loop breaks and the third is never evaluated.
		boolean otherwise = true;
		for(int i=0 ; i<Switch.getCase().size() ; i++)
		{
			CaseType activityCase = (CaseType)Switch.getCase().get(i);
			String condition = activityCase.getCondition();
			
			// If a condition fails to evaluate, the error is printed and rethrown, so no
			// later case or otherwise branch is chosen.
			try {
				boolean valid = BooleanExpression.getExpressionValue(condition, instanceUnit);
				if(valid == true)
				{
					Object activity = InstanceUtil.getSubActivity(activityCase);
					activitiesStack.push(activity);
					otherwise = false;
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
		
		if(otherwise == true)
		{
			TActivityContainer activityOtherwise = Switch.getOtherwise();
			
			// With no true case and no otherwise branch, the switch finishes having scheduled
			// nothing.
			if(activityOtherwise != null)
			{	
				Object activity = InstanceUtil.getSubActivity(activityOtherwise);
				activitiesStack.push(activity);
			}
		}
		
		super.finish();


	}
	
}
