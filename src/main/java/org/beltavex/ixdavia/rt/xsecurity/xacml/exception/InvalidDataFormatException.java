/*
 * Subclass of XacmlException that passes its status URI, message and cause upward.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.exception;

import java.net.URI;

public class InvalidDataFormatException extends XacmlException {
	public InvalidDataFormatException(URI statusCode, String msg, Throwable t) {
		super(statusCode, msg, t);
	}
}
