/*
 * Flow activity: registers the flow's links on the instance unit, then runs each child activity on
 * its own new thread with a private activity stack, and blocks until every branch has merged.
 * merger counts branches not yet merged and is guarded by this object's monitor. Every branch
 * calls merge once, whether it ends normally or by an exception. The last merge wakes the waiting
 * run. A failing branch calls errorHandler, which terminates the whole instance and sets error, so
 * run throws after all branches have merged.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import java.util.Iterator;
import java.util.Stack;

import org.beltavex.ixdavia.bpel11.TActivity;
import org.beltavex.ixdavia.bpel11.TFlow;
import org.beltavex.ixdavia.bpel11.TLink;
import org.beltavex.ixdavia.bpel11.TLinks;

public class FlowInstance extends Bpel11ActivityInstance {
	
	// Number of branches still running
	private Integer merger;
	private boolean error;
	
	public FlowInstance(TFlow flow, Bpel11InstanceUnit instanceUnit)
	{
		merger=new Integer(0);
		error=false;
		
		type="Flow";
		name=flow.getName();
		activity=flow;
		this.instanceUnit=instanceUnit;
	}
	
	@Override
	public void run() throws Exception {
		super.start();
		
		TFlow flow = (TFlow) activity;
		Bpel11InstanceUnit instanceUnit=(Bpel11InstanceUnit) this.instanceUnit;
		
		TLinks links=flow.getLinks();
		if( links != null )
		{
			for(int i=0; i<links.getLink().size(); i++)
			{
				TLink link=(TLink) links.getLink().get(i);
				String linkName=link.getName();
				instanceUnit.addLink(linkName);
			}
		}
		
		Iterator<Object> iter=flow.getActivity().valueListIterator();
		while( iter.hasNext() )
		{
			synchronized (this) {
				// Incremented before the branch thread exists, so that branch's merge always comes
				// after its own increment.
				merger++;
			}

			final TActivity activity=(TActivity) iter.next();
			
			final FlowInstance flowInstance=this;
			Runnable runnable=new Runnable() {
				
				public void run() {
					try {
						Stack<Object> activitiesStack=new Stack<Object>();
						activitiesStack.push(activity);
						while( !activitiesStack.isEmpty() )
						{
							// Wait while the instance is suspended
							while( instanceUnit.getState() == 3 )
							{
								Thread.sleep(5000);
							}
							
							if( instanceUnit.getState() == 5 )
								throw new Exception("Error caused by one branch of flow activity or by the administrator");
							
							Object object=activitiesStack.pop();
							// Passing the branch stack makes nested activities, such as a
							// compensate, push onto this branch instead of the instance's main
							// stack.
							Bpel11ActivityInstance instance=InstanceUtil.getActivityInstance(object, instanceUnit, activitiesStack);
							instance.run();
						}
						flowInstance.merge();
					} catch (Exception e) {
						// errorHandler runs before merge, so error is already set when the last
						// merge wakes run.
						flowInstance.errorHandler();
						flowInstance.merge();
						e.printStackTrace();
					}
				}
			};
			
			new Thread(runnable).start();
		}
		
		// With no child activities merger stays 0, and run finishes without waiting.
		if( merger!=0 )
		{
			// Wait until every branch has merged
			synchronized (this) {
				// Looping re-checks the count after each notification instead of trusting a single
				// wakeup.
				while( merger!=0 )
					this.wait();
			}
			
			if( error )
				throw new Exception("Error caused by one branch of flow activity");
		}
		
		super.finish();
	}
	
	public void errorHandler()
	{
		// Terminating the instance unit affects every branch, which check the instance state
		// before each of their next activities.
		this.instanceUnit.terminate();
		error=true;
	}
	
	public void merge()
	{
		synchronized (this) {
			// When the count reaches zero, notifyAll releases run, which waits on this object's
			// monitor.
			merger--;
			
			if( merger==0 )
				this.notifyAll();
		}
	}
}
