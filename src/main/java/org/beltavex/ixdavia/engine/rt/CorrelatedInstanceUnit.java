/*
 * A plain pair of a correlation set instance and an instance id string, each read and written
 * through its own accessor with no checks.
 */
package org.beltavex.ixdavia.engine.rt;

public class CorrelatedInstanceUnit {
	private CorrelationSetInstance correlationSetInstance;
	private String instanceId;
	public CorrelationSetInstance getCorrelationSetInstance() {
		return correlationSetInstance;
	}
	public void setCorrelationSetInstance(
			CorrelationSetInstance correlationSetInstance) {
		this.correlationSetInstance = correlationSetInstance;
	}
	public String getInstanceId() {
		return instanceId;
	}
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}
	
}
