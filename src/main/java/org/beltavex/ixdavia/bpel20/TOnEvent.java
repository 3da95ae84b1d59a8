/*
 * Message event handler that inherits the shared message fields and adds the scope to run, plus
 * element and message-type qualified names.
 */
package org.beltavex.ixdavia.bpel20;

import javax.xml.namespace.QName;

public interface TOnEvent extends TOnMsgCommon {
	public TScope getScope();
	public void setScope(TScope value);

	public QName getElement();
	public void setElement(QName value);

	public QName getMessageType();
	public void setMessageType(QName value);
} // TOnEvent
