/*
 * Berkeley DB entity for one activity instance, with a generated id and a secondary key on the id
 * of its process instance, so that the activities of one instance can be looked up together. State
 * is kept as an int and times as strings.
 */
package org.beltavex.ixdavia.engine.rt.persistence;

import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;
import com.sleepycat.persist.model.Relationship;
import com.sleepycat.persist.model.SecondaryKey;

/**
 * A stored activity instance, found by the process instance it ran in.
 */
@Entity
public class ActivityInstanceRecord {

	/**
	 * Taken from the "ActivityInstanceRecordId" sequence when the record is first put; with no
	 * setter it stays null until then.
	 */
	@PrimaryKey(sequence = "ActivityInstanceRecordId")
	private Long id;

	/**
	 * Many records may share one process instance id.
	 */
	@SecondaryKey(relate = Relationship.MANY_TO_ONE)
	private String processInstanceId;

	private String type;

	private int state;

	private String startTime;

	private String endTime;

	public Long getId() {
		return id;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
