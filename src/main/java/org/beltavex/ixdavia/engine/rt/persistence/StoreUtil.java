/*
 * Persists an instance unit on its way out of the engine: it settles the instance's state, writes
 * one process record, drops the instance from its deployment unit's pool, then writes one record
 * per activity instance. Everything is reached through the adapter in BPELManageUtil, which must
 * be set first.
 */
package org.beltavex.ixdavia.engine.rt.persistence;

import java.util.ArrayList;

import org.beltavex.ixdavia.engine.rt.ActivityInstance;
import org.beltavex.ixdavia.engine.rt.InstanceUnit;
import org.beltavex.ixdavia.engine.rt.adapter.BPELAdapter;
import org.beltavex.ixdavia.engine.rt.deploy.DeploymentUnit;
import org.beltavex.ixdavia.engine.rt.deploy.DeploymentUnitRegistry;
import org.beltavex.ixdavia.engine.rt.management.BPELManageUtil;
import org.beltavex.ixdavia.engine.rt.utils.TimeUtil;

public class StoreUtil {
	public static void storeProcessInstance(InstanceUnit instanceUnit) {
		BPELAdapter bpelProcessor = BPELManageUtil.getBpelProcessor();
		IDatabase database = bpelProcessor.getDatabase();
		DeploymentUnitRegistry registry = bpelProcessor.getDeploymentUnitRegistry();
		// The deployment unit must be registered under the instance's unit id; otherwise the pool
		// removal below fails after the process record is already inserted.
		DeploymentUnit deploymentUnit = registry.get(instanceUnit.getDeploymentUnit().getId());
		// Instances in state 3 or 4 keep their state; any other is suspended first, so the record
		// below stores the state after suspension.
		if (instanceUnit.getState() != 4
				&& instanceUnit.getState() != 3) {
			instanceUnit.suspend();
		}
		ProcessInstanceRecord processInstanceRecord = new ProcessInstanceRecord();
		processInstanceRecord.setId(instanceUnit.getId());
		processInstanceRecord.setType(instanceUnit.getDeploymentUnit().getId());
		processInstanceRecord.setState(instanceUnit.getState());
		processInstanceRecord.setStartTime(instanceUnit.getStartTime());
		processInstanceRecord.setEndTime(instanceUnit.getEndTime());
		processInstanceRecord.setActivityInstances(instanceUnit.getActivityInstances().size());
		database.insertProcessInstanceRecord(processInstanceRecord);
		deploymentUnit.getInstanceUnitPool().delete(instanceUnit);

		// store the ActivityInstances of the instanceUnit
		ArrayList<ActivityInstance> instances = instanceUnit.getActivityInstances();
		int i;
		ActivityInstance instance;
		for (i = 0; i < instances.size(); i++) {
			instance = instances.get(i);
			// Activities still in state 1 are suspended and stamped with the current time so their
			// record carries an end time.
			if (instance.getState() == 1) {
				instance.suspend();
				instance.setEndTime(TimeUtil.getNowTime());
			}
			ActivityInstanceRecord activityInstanceRecord = new ActivityInstanceRecord();
			activityInstanceRecord.setProcessInstanceId(instance.getInstanceUnit().getId());
			activityInstanceRecord.setType(instance.getType());
			activityInstanceRecord.setState(instance.getState());
			activityInstanceRecord.setStartTime(instance.getStartTime());
			activityInstanceRecord.setEndTime(instance.getEndTime());
			database.insertActivityInstanceRecord(activityInstanceRecord);
		}
	}
}
