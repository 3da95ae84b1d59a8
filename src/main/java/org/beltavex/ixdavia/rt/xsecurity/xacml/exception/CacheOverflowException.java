/*
 * Subclass of XacmlException that passes status URI, message and cause upward.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.exception;

import java.net.URI;

public class CacheOverflowException extends XacmlException {

	public CacheOverflowException(URI statusCode, String msg, Throwable t) {
		super(statusCode,msg, t);
	}

}
