/*
 * Base checked exception carrying a status URI next to message and cause; StatusCode.newStatusCode
 * reads that URI to choose a status.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.exception;

import java.net.URI;

public class XacmlException extends Exception {
	
	private URI statusCode = null;

	public XacmlException(URI statusCode, String msg, Throwable t) {
		super(msg, t);
		this.statusCode = statusCode;
	}

	public URI getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(URI statusCode) {
		this.statusCode = statusCode;
	}
	
	
}
