/*
 * Subclass of XacmlException forwarding its status URI, message and cause to the parent.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.exception;

import java.net.URI;

public class PolicySyntaxErrorException extends XacmlException {
	public PolicySyntaxErrorException(URI statusCode, String msg, Throwable t) {
		super(statusCode, msg, t);
	}
}
