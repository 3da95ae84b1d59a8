/*
 * Models an inbound message activity. It names the partner link, port type, operation, message
 * exchange and variable, and can carry correlations, from-parts mappings and an unsettable
 * create-instance flag.
 */
package org.beltavex.ixdavia.bpel20;

import javax.xml.namespace.QName;

public interface TReceive extends TActivity {
	public TCorrelations getCorrelations();
	public void setCorrelations(TCorrelations value);

	public TFromParts getFromParts();
	public void setFromParts(TFromParts value);

	/**
	 * Unsettable: isSetCreateInstance separates an omitted flag from one that was explicitly set.
	 */
	public TBoolean getCreateInstance();
	public void setCreateInstance(TBoolean value);
	public void unsetCreateInstance();
	public boolean isSetCreateInstance();

	public String getMessageExchange();
	public void setMessageExchange(String value);

	public String getOperation();
	public void setOperation(String value);

	public String getPartnerLink();
	public void setPartnerLink(String value);

	public QName getPortType();
	public void setPortType(QName value);

	public String getVariable();
	public void setVariable(String value);
} // TReceive
