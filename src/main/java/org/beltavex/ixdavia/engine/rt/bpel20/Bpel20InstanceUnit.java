package org.beltavex.ixdavia.engine.rt.bpel20;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.beltavex.ixdavia.bpel20.TActivity;
import org.beltavex.ixdavia.bpel20.TEventHandlers;
import org.beltavex.ixdavia.bpel20.TProcess;
import org.beltavex.ixdavia.engine.rt.InstanceUnit;
import org.beltavex.ixdavia.engine.rt.debug.Debug;
import org.beltavex.ixdavia.engine.rt.persistence.StoreUtil;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * Runs one BPEL 2.0 process instance on its own thread by popping activities off the instance's
 * stack until it is empty.
 */
public class Bpel20InstanceUnit extends InstanceUnit{

	/**
	 * The repeatUntil activities whose body is scheduled: when one comes up again, its condition
	 * is checked.
	 */
	private Set<Object> repeating = Collections.synchronizedSet(new HashSet<Object>());

	public Set<Object> getRepeating() {
		return repeating;
	}

	@Override
    public void run() {
    	try{
			
    		TProcess bpel = ((Bpel20DeploymentUnit)
					getDeploymentUnit()).getBpel();
			Object activity = InstanceUtil.getSubActivity(bpel);
			// The top scope is the process itself, so compensation and other scope lookups start
			// from it.
			getActivitiesStack().push(activity);
			getScopesStack().push(bpel);
			
			/*
             *   Install event handler
             */
			TEventHandlers eventHandlers = bpel.getEventHandlers();
			// Event handlers are timed from this moment, not from instance creation.
			long beginTime = System.currentTimeMillis();
			
			// Each activity may push child activities; the loop ends once nothing is left to
			// execute.
			while(! getActivitiesStack().isEmpty()){
				
				// state 3: suspended, state 5: terminated
				while(getState() == 3)
					Thread.sleep(5000);
				if(getState() == 5)
	                throw new Exception("Process Instance ("+getId()+
	                		") terminated by the administrator");
				
				// Event handlers are checked before every activity, so they are serviced only
				// between activities.
				if(eventHandlers != null)
					InstanceUtil.eventHandlers(eventHandlers,
                        this, beginTime);
				
				TActivity object = (TActivity) getActivitiesStack().pop();
				
				/*******************************************
				 * In debug mode, stop at the activity's "ID" attribute
				 */
				if(org.beltavex.ixdavia.engine.rt.debug.Debug.isDebug()){
					int size = object.getAnyAttribute().size();
					
					for(int i=0; i<size; i++)
						if(((FeatureMap.Entry)((FeatureMap)object.getAnyAttribute())
								.get(i)).getEStructuralFeature().getName().equals("ID")){
							String debugID = (String)((FeatureMap.Entry)((FeatureMap)
									object.getAnyAttribute())
									.get(i)).getValue();
							
							org.beltavex.ixdavia.engine.rt.debug.Debug.stop(debugID);
						}
				}
				/*
				 * End of debug part
				 *****************************************/
                
				Bpel20ActivityInstance instance = 
        			InstanceUtil.getActivityInstance(object, this);
                instance.run();
			}
			/*
			 *  finish this process instance
			 */
			super.finish();
    	}catch(Exception e){
    		// Any failure, including an administrator termination, leaves the instance terminated
    		// and persisted, and the clients that wait on it get a fault.
    		this.terminate();
    		StoreUtil.storeProcessInstance(this);
    		faultWaitingClients(e);
    		System.err.println("Process Instance ("+getId()+
		    		") terminated for the errors");
    		e.printStackTrace();
    	}
    }

}
