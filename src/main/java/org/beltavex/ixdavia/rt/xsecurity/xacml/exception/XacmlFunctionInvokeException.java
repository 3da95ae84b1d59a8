/*
 * Subclass of XacmlException that hands its status URI, message and cause to the parent.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.exception;

import java.net.URI;

public class XacmlFunctionInvokeException extends XacmlException {
	public XacmlFunctionInvokeException(URI statusCode,String msg, Throwable t) {
		super(statusCode,msg, t);
	}
}
