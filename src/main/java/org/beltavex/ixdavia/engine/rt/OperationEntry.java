package org.beltavex.ixdavia.engine.rt;

/**
 * An operation of a partner link through which messages enter a process.
 */
public class OperationEntry {

	/**
	 * Together with operation, this names one entry point of the process.
	 */
	private String partnerLink;

	private String operation;

	public String getPartnerLink() {
		return partnerLink;
	}

	public void setPartnerLink(String partnerLink) {
		this.partnerLink = partnerLink;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}
}
