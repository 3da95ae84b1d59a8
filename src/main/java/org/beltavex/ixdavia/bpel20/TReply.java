/*
 * Models a response activity: partner link, port type, operation, message exchange and variable,
 * with correlations and to-parts mappings. A qualified fault name sits beside these fields.
 */
package org.beltavex.ixdavia.bpel20;

import javax.xml.namespace.QName;

public interface TReply extends TActivity {

	public TCorrelations getCorrelations();
	public void setCorrelations(TCorrelations value);

	public TToParts getToParts();
	public void setToParts(TToParts value);

	public QName getFaultName();
	public void setFaultName(QName value);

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
} // TReply
