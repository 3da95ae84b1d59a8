/*
 * Runs a throw activity by choosing a handler from the process-level fault handlers and pushing
 * its activity onto the activity stack. With no fault variable, the first catch whose fault name
 * equals the thrown name is chosen. With a fault variable, the first catch matching both name and
 * variable is chosen; failing that, the first catch with no fault name and the same variable. If
 * no catch matches, the catchAll activity is pushed when present. With no fault handlers at all,
 * nothing is pushed and the activity finishes normally.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import java.util.Stack;

import org.beltavex.ixdavia.bpel11.TActivityOrCompensateContainer;
import org.beltavex.ixdavia.bpel11.TCatch;
import org.beltavex.ixdavia.bpel11.TFaultHandlers;
import org.beltavex.ixdavia.bpel11.TThrow;

public class ThrowInstance extends Bpel11ActivityInstance {
	
	private Stack<Object> activitiesStack;
	
	public ThrowInstance(TThrow Throw, Bpel11InstanceUnit instanceUnit){
		this.type = "Throw";
		this.name = Throw.getName();
		this.activity = Throw;
		this.instanceUnit = instanceUnit;
		this.activitiesStack = instanceUnit.getActivitiesStack();
	}
	
	public ThrowInstance(TThrow Throw, Bpel11InstanceUnit instanceUnit, Stack<Object> activitiesStack){
		this(Throw, instanceUnit);
		this.activitiesStack = activitiesStack;	
	}
	
	public void run() throws Exception{

		super.start();
		
		TThrow Throw = (TThrow)activity;
		Bpel11InstanceUnit instanceUnit = (Bpel11InstanceUnit)this.instanceUnit;
		
		Object faultName = Throw.getFaultName();
		String faultVariable = Throw.getFaultVariable();
		
		Bpel11DeploymentUnit deploymentUnit = (Bpel11DeploymentUnit)instanceUnit.getDeploymentUnit();
		// Handlers are read only from the deployment unit's process definition; the scope stack is
		// not consulted here.
		TFaultHandlers faultHandlers = deploymentUnit.getBpel().getFaultHandlers();
		
		TCatch catchHandler = null;
		
		if(faultHandlers != null){
		
			TActivityOrCompensateContainer catchAll =  faultHandlers.getCatchAll();
			
			// For example, a throw of fault F with no variable matches a catch for F whatever that
			// catch's variable is.
			if(faultVariable == null){
				for(int i=0 ; i<faultHandlers.getCatch().size() ; i++)
				{
					TCatch Catch = (TCatch)faultHandlers.getCatch().get(i);
					Object fName = Catch.getFaultName();
					// The match uses equals on the thrown name object, so both names must be of a
					// type whose equals compares them.
					if(faultName.equals(fName))
					{
						catchHandler = Catch;
						break;
					}
				}
			}
			else
			{
				for(int i=0 ; i<faultHandlers.getCatch().size() ; i++)
				{
					TCatch Catch = (TCatch)faultHandlers.getCatch().get(i);
					Object fName = Catch.getFaultName();
					String fVariable = Catch.getFaultVariable();
					if(faultName.equals(fName) && faultVariable.equals(fVariable))
					{
						catchHandler = Catch;
						break;
					}
				}
				
				// fall back to a handler matching the fault variable only
				if(catchHandler == null)
				{
					for(int i=0 ; i<faultHandlers.getCatch().size() ; i++)
					{
						TCatch Catch = (TCatch)faultHandlers.getCatch().get(i);
						String fVariable = Catch.getFaultVariable();
						if(Catch.getFaultName() == null && faultVariable.equals(fVariable))
						{
							catchHandler = Catch;
							break;
						}
					}
				}
			}
				
			// A matched catch is used even when a catchAll is also defined.
			if(catchHandler != null)
			{	
				Object activity = InstanceUtil.getSubActivity(catchHandler);
				activitiesStack.push(activity);
			}
			else if(catchAll != null)
			{
				Object activity = InstanceUtil.getSubActivity(catchAll);
				activitiesStack.push(activity);
			}
		}
		
		super.finish();
	}
	
}
