/*
 * Runs one process instance by interpreting a stack of activities depth first. run pushes the
 * process's top sub-activity, and it pushes the process as the outermost scope. Then, until the
 * stack is empty, it pops an activity, builds its activity instance and runs it; activity
 * instances can push more work onto the same stack. Before each activity it waits while the state
 * is 3, stops on state 5 and gives the event handlers a turn. Any exception terminates the
 * instance, stores it and faults the clients still waiting.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import org.beltavex.ixdavia.bpel11.TActivity;
import org.beltavex.ixdavia.bpel11.TEventHandlers;
import org.beltavex.ixdavia.bpel11.TProcess;
import org.beltavex.ixdavia.engine.rt.InstanceUnit;
import org.beltavex.ixdavia.engine.rt.aspect.evolution.DynamicEvolution;
import org.beltavex.ixdavia.engine.rt.aspect.evolution.EvolutionJudgment;
import org.beltavex.ixdavia.engine.rt.debug.Debug;
import org.beltavex.ixdavia.engine.rt.persistence.StoreUtil;
import org.eclipse.emf.ecore.util.FeatureMap;

public class Bpel11InstanceUnit extends InstanceUnit {

	public Bpel11InstanceUnit() {
		super();
	}
	
	@Override
	public void run()
	{
		try {
			TProcess bpel=((Bpel11DeploymentUnit)this.getDeploymentUnit()).getBpel();

			Object activity = InstanceUtil.getSubActivity(bpel);
			getActivitiesStack().push(activity);
			getScopesStack().push(bpel);
			
			TEventHandlers eventHandlers=bpel.getEventHandlers();
			// Taken once before the loop, so every event handler check measures time from the
			// start of run, not from the current activity.
			long beginTime=System.currentTimeMillis();
			
			while( !getActivitiesStack().isEmpty() )
			{
				// Wait while the instance is suspended
				while( this.getState() == 3 )
				{
					// Polled every five seconds; a suspension takes effect only between
					// activities, never inside one.
					Thread.sleep(5000);
				}
				
				// Checked once per activity, so an activity already running completes before this
				// exception is raised; the catch below handles it like any other failure.
				if( this.getState() == 5 )
					throw new Exception("Process Instance ("+this.getId()+") terminated by the administrator");
				
				if( eventHandlers != null )
				{
					InstanceUtil.eventHandlers(eventHandlers, this, beginTime);
				}
				
				TActivity object=(TActivity) getActivitiesStack().pop();
				
				// For each any-attribute named "ID", its value is passed to Debug.stop before the
				// activity runs.
				if(Debug.isDebug())
				{
					int size=object.getAnyAttribute().size();
					for(int i=0; i<size; i++)
					{
						if( ((FeatureMap.Entry) object.getAnyAttribute().get(i)).getEStructuralFeature().getName().equals("ID") )
						{
							String debugID=(String) ((FeatureMap.Entry) object.getAnyAttribute().get(i)).getValue();
							Debug.stop(debugID);
						}
					}
				}
				
				Bpel11ActivityInstance instance=InstanceUtil.getActivityInstance(object, this);
				instance.setActivity(object);
				// An activity that a registered aspect's pointcut matches runs with its advice.
				if( EvolutionJudgment.isNeedEvolution(this, instance) )
					DynamicEvolution.executeActivityInstance(this, instance);
				else
					instance.run();
			}
			// Reached only when the stack empties without an exception.
			super.finish();
		} catch (Exception e) {
			// The instance is terminated before it is stored, so the stored copy carries the
			// terminated state when clients are faulted.
			this.terminate();
			StoreUtil.storeProcessInstance(this);
			faultWaitingClients(e);
			System.err.println("Process Instance ("+this.getId()+") terminated for the errors");
			e.printStackTrace();
		}
	}
}
