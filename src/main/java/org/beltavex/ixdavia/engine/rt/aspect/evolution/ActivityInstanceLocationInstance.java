/*
 * Builds an ActivityInstanceLocation for an instance unit from its deployment's process name and
 * the parent chain of its finished activity.
 */
package org.beltavex.ixdavia.engine.rt.aspect.evolution;

import org.beltavex.ixdavia.engine.rt.InstanceUnit;
import org.beltavex.ixdavia.engine.rt.bpel11.Bpel11ActivityInstance;
import org.beltavex.ixdavia.engine.rt.bpel11.Bpel11DeploymentUnit;

public class ActivityInstanceLocationInstance {
	public static ActivityInstanceLocation getActivityInstanceLocation(InstanceUnit instanceUnit){
		ActivityInstanceLocation location = new ActivityInstanceLocation();
		// Assumes the unit belongs to a BPEL 1.1 deployment; any other deployment type fails this
		// cast.
		Bpel11DeploymentUnit deploymentUnit = (Bpel11DeploymentUnit)instanceUnit.getDeploymentUnit();
		String processName = deploymentUnit.getName();
		location.setProcessName(processName);
		// With no finished activity, the location carries only the process name and an empty
		// chain.
		if( instanceUnit.getActivityInstanceFinished() != null ){
			Bpel11ActivityInstance ai = (Bpel11ActivityInstance)instanceUnit.getActivityInstanceFinished();
			location.addFistActivity(ai);
			Boolean need = true;
			// Climbs parents until none is left, inserting each at the front; for a finished
			// invoke inside a flow inside a sequence, the chain becomes [sequence, flow, invoke].
			while(need){
				need = false;
				if(ai.getActivityInstanceOfFather() != null ){
					need = true;
					Bpel11ActivityInstance parent = (Bpel11ActivityInstance)ai.getActivityInstanceOfFather();
					location.addFistActivity(parent);
					ai = parent;
				}
			}
		}
		return location;
	}
}
