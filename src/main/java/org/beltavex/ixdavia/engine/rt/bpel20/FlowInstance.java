/*
 * Runs a BPEL flow activity: each child activity gets its own thread and private activities stack,
 * so activities pushed inside a branch stay in that branch. The calling thread waits on a counter
 * of unfinished branches, and links declared on the flow are registered with the instance unit
 * before any branch starts. A failing branch terminates the instance unit and sets an error flag,
 * which makes run throw once all branches are done.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import java.util.Iterator;
import java.util.Stack;

import org.beltavex.ixdavia.bpel20.TActivity;
import org.beltavex.ixdavia.bpel20.TFlow;
import org.beltavex.ixdavia.bpel20.TLink;
import org.beltavex.ixdavia.bpel20.TLinks;

public class FlowInstance extends Bpel20ActivityInstance{
	
	// number of branches still running
	private Integer merger = new Integer(0);
	/**
	 * Set by errorHandler from a branch thread and read by run only after the counter reaches
	 * zero.
	 */
	private boolean error = false;

	public FlowInstance(TFlow flow, Bpel20InstanceUnit instanceUnit) {
		this.type = "Flow";
		this.name = flow.getName();
		this.activity = flow;
		this.instanceUnit = instanceUnit;
	}

	@Override
	public void run() throws Exception {
		super.start();
		
		TFlow flow = (TFlow) this.activity;
		Bpel20InstanceUnit instanceUnit = (Bpel20InstanceUnit) this.instanceUnit;
		
		TLinks links = flow.getLinks();
		if(links != null){
			for(int i=0; i<links.getLink().size(); i++){
				TLink link = (TLink)links.getLink().get(i);
				String linkName = link.getName();
				instanceUnit.addLink(linkName);
			}
		}
		
		for(Iterator<Object> iter=flow.getActivity().valueListIterator();
				iter.hasNext(); ){
			// The counter is raised before the branch thread starts, so a fast branch cannot bring
			// it to zero while later branches are still being launched.
			synchronized(this){
				this.merger = this.merger.intValue()+1;
			}
			
			final TActivity activity = (TActivity)iter.next();
			final FlowInstance flowInstance = this;
			Runnable runnable = new Runnable(){
				public void run() {
					try{
						Stack<Object> activitiesStack = new Stack<Object>();
						activitiesStack.push(activity);
						while(! activitiesStack.isEmpty()){
							
							// state 3: suspended, state 5: terminated
							while(instanceUnit.getState() == 3)
									Thread.sleep(5000);
							if(instanceUnit.getState() == 5)
				    			throw new Exception(
				    		"Error caused by one branch of flow activity " +
				    		"or by the administrator");
							
							Object object = activitiesStack.pop();
		        			Bpel20ActivityInstance instance = InstanceUtil.getActivityInstance(object, instanceUnit, activitiesStack);
		                    instance.run();
						}
						
						flowInstance.merge();
					}catch(Exception e){
						// The error is recorded before merge so the waiting thread sees the flag
						// when it wakes; merge still runs, otherwise the count would never reach
						// zero.
						flowInstance.errorHandler();
						flowInstance.merge();
						
						e.printStackTrace();
					}
				}
			};
			new Thread(runnable).start();
		}
		
		if(this.merger.intValue() != 0){
			synchronized(this){
				while(this.merger.intValue() != 0)
					this.wait();
			}	
			
			if(this.error)
				throw new Exception
					("Error caused by one branch of flow activity");
		}
		
		super.finish();
	}

	public void errorHandler() {
		instanceUnit.terminate();
		this.error = true;
	}

	public void merge() {
		synchronized(this){
			this.merger = this.merger.intValue()-1;
			
			if(this.merger.intValue() == 0){
				notifyAll();
			}
		}
	}

}
