/*
 * Berkeley DB entity for one process instance, keyed by its own id, with a secondary key on its
 * type so that the instances of one deployment unit can be found together. It also keeps a state,
 * start and end times, and a count of activity instances.
 */
package org.beltavex.ixdavia.engine.rt.persistence;

import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;
import com.sleepycat.persist.model.Relationship;
import com.sleepycat.persist.model.SecondaryKey;

/**
 * A stored process instance, found by its id or by its type (the id of its
 * deployment unit).
 */
@Entity
public class ProcessInstanceRecord {

	/**
	 * This key has no sequence, so the caller must set the id before the record is put.
	 */
	@PrimaryKey
	private String id;

	/**
	 * Many instances may share one type.
	 */
	@SecondaryKey(relate = Relationship.MANY_TO_ONE)
	private String type;

	private int state;

	private String startTime;

	private String endTime;

	/**
	 * Only a count is stored here; the activities themselves are kept as ActivityInstanceRecord
	 * entities.
	 */
	private int activityInstances;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public int getActivityInstances() {
		return activityInstances;
	}

	public void setActivityInstances(int activityInstances) {
		this.activityInstances = activityInstances;
	}
}
