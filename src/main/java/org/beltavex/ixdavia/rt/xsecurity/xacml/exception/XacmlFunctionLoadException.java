/*
 * Subclass of XacmlException forwarding its status URI, message and cause to the parent unchanged.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.exception;

import java.net.URI;

public class XacmlFunctionLoadException extends XacmlException {
	public XacmlFunctionLoadException(URI statusCode,String msg, Throwable t) {
		super(statusCode,msg, t);
	}
}
