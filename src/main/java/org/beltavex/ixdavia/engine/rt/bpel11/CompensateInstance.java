/*
 * Compensate activity: pushes the sub-activity of the process-level compensation handler onto an
 * activity stack, so the loop that popped this activity runs the handler next. The first
 * constructor targets the instance unit's main stack. The second targets a caller-given stack,
 * such as a flow branch's own stack.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import java.util.Stack;

import org.beltavex.ixdavia.bpel11.TCompensate;
import org.beltavex.ixdavia.bpel11.TCompensationHandler;

public class CompensateInstance extends Bpel11ActivityInstance {
	private Stack<Object> activitiesStack;
	
	public CompensateInstance(TCompensate compensate, Bpel11InstanceUnit instanceUnit)
	{
		type="Compensate";
		name=compensate.getName();
		activity=compensate;
		this.instanceUnit=instanceUnit;
		
		activitiesStack=instanceUnit.getActivitiesStack();
	}
	
	public CompensateInstance(TCompensate compensate, Bpel11InstanceUnit instanceUnit, Stack<Object>activitiesStack)
	{
		this(compensate, instanceUnit);
		
		this.activitiesStack=activitiesStack;
	}
	
	@Override
	public void run() throws Exception {
		super.start();
		
		Bpel11InstanceUnit instanceUnit=(Bpel11InstanceUnit) this.instanceUnit;
		TCompensationHandler compensationHandler=((Bpel11DeploymentUnit) instanceUnit.getDeploymentUnit()).getBpel().getCompensationHandler();
		// With no compensation handler, the activity starts and finishes with nothing pushed.
		if( compensationHandler != null )
		{
			Object activity = InstanceUtil.getSubActivity(compensationHandler);
			// Pushed before finish, so the handler runs after this activity is marked finished.
			activitiesStack.push(activity);
		}
		
		super.finish();
	}	
}
