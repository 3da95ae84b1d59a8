package org.beltavex.ixdavia.bpel20;

import javax.xml.namespace.QName;

public interface TThrow extends TActivity {
	/**
	 * Fault name is required; faultVariable below may be null.
	 */
	public QName getFaultName();
	public void setFaultName(QName value);

	/**
	 * The variable holding the fault message.
	 */
	public String getFaultVariable();
	public void setFaultVariable(String value);
} // TThrow
