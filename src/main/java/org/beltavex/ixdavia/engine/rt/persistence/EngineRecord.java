/*
 * Berkeley DB entity recording one engine run by its startup and shutdown times, both stored as
 * strings.
 */
package org.beltavex.ixdavia.engine.rt.persistence;

import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

/**
 * One run of the engine: when it started and when it stopped.
 */
@Entity
public class EngineRecord {

	/**
	 * Taken from the "EngineRecordId" sequence on first put, and null before that.
	 */
	@PrimaryKey(sequence = "EngineRecordId")
	private Long id;

	private String startupTime;

	private String shutdownTime;

	/**
	 * The no-argument constructor is the one the store uses to rebuild records.
	 */
	public EngineRecord() {
	}

	public EngineRecord(String startupTime, String shutdownTime) {
		this.startupTime = startupTime;
		this.shutdownTime = shutdownTime;
	}

	public Long getId() {
		return id;
	}

	public String getStartupTime() {
		return startupTime;
	}

	public String getShutdownTime() {
		return shutdownTime;
	}
}
