/*
 * Models an outbound service call. It names the partner link, port type and operation, and the
 * input and output variables. It can also carry correlations, to-parts and from-parts mappings,
 * catch handlers, a catch-all and a compensation handler.
 */
package org.beltavex.ixdavia.bpel20;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface TInvoke extends TActivity {

	public TCorrelationsWithPattern getCorrelations();
	public void setCorrelations(TCorrelationsWithPattern value);

	/**
	 * Catch handlers are a live list with no setter, so edit them in place.
	 */
	public EList<TCatch> getCatch();

	public TActivityContainer getCatchAll();
	public void setCatchAll(TActivityContainer value);

	public TActivityContainer getCompensationHandler();
	public void setCompensationHandler(TActivityContainer value);

	public TToParts getToParts();
	public void setToParts(TToParts value);

	public TFromParts getFromParts();
	public void setFromParts(TFromParts value);

	public String getInputVariable();
	public void setInputVariable(String value);

	public String getOperation();
	public void setOperation(String value);

	public String getOutputVariable();
	public void setOutputVariable(String value);

	public String getPartnerLink();
	public void setPartnerLink(String value);

	/**
	 * The port type is a qualified name, unlike the plain-string partner link and operation.
	 */
	public QName getPortType();
	public void setPortType(QName value);
} // TInvoke
