/*
 * A plain pair of an OperationEntry and a string kept in set, each read and written through its
 * own accessor.
 */
package org.beltavex.ixdavia.engine.rt;

public class CorrelatedOperation {
	private OperationEntry operationEntry;
	private String set;
	public OperationEntry getOperationEntry() {
		return operationEntry;
	}
	public void setOperationEntry(OperationEntry operationEntry) {
		this.operationEntry = operationEntry;
	}
	public String getSet() {
		return set;
	}
	public void setSet(String set) {
		this.set = set;
	}
	
}
