/*
 * Persistence contract for engine, process instance and activity instance records, with setup
 * through config and teardown through close. StoreUtil uses it to insert one process record and
 * then one record per activity of that instance.
 */
package org.beltavex.ixdavia.engine.rt.persistence;

import java.util.ArrayList;

public interface IDatabase {
	String getType();

	void config();

	void close();

	void insertEngineRecord(EngineRecord engineRecord);

	ArrayList<EngineRecord> getAllEngineRecords();

	void insertProcessInstanceRecord(ProcessInstanceRecord processInstanceRecord);

	ArrayList<ProcessInstanceRecord> getAllProcessInstanceRecords();

	ArrayList<ProcessInstanceRecord> getProcessInstanceRecordsByType(String type);

	void insertActivityInstanceRecord(ActivityInstanceRecord activityInstanceRecord);

	ArrayList<ActivityInstanceRecord> getAllActivityInstanceRecords();

	ArrayList<ActivityInstanceRecord> getActivityInstanceRecordsByProcessInstanceId(String processInstanceId);
}
