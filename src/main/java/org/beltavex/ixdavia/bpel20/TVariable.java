/*
 * Declares a variable by name, with element, message type and type slots as qualified names, and
 * an initial from-spec.
 */
package org.beltavex.ixdavia.bpel20;

import javax.xml.namespace.QName;

public interface TVariable extends TExtensibleElements {
	public TFrom getFrom();
	public void setFrom(TFrom value);

	public QName getElement();
	public void setElement(QName value);

	public QName getMessageType();
	public void setMessageType(QName value);

	public String getName();
	public void setName(String value);

	public QName getType();
	public void setType(QName value);
} // TVariable
