/*
 * Gathers the fields shared by pick message branches and message event handlers: partner link,
 * port type, operation, message exchange, variable, correlations and from-parts mappings.
 */
package org.beltavex.ixdavia.bpel20;

import javax.xml.namespace.QName;

/**
 * Common elements of messages and events.
 */
public interface TOnMsgCommon extends TExtensibleElements {
	public TCorrelations getCorrelations();
	public void setCorrelations(TCorrelations value);

	public TFromParts getFromParts();
	public void setFromParts(TFromParts value);

	public String getMessageExchange();
	public void setMessageExchange(String value);

	public String getOperation();
	public void setOperation(String value);

	public String getPartnerLink();
	public void setPartnerLink(String value);

	public QName getPortType();
	public void setPortType(QName value);

	/**
	 * The variable is referred to by its string name, not by a TVariable object.
	 */
	public String getVariable();
	public void setVariable(String value);
} // TOnMsgCommon
