/*
 * Subclass of XacmlException that can also hold a location type string. Only the four-argument
 * constructor sets it; the three-argument one leaves it null.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.exception;

import java.net.URI;

public class UnsuportedLocationTypeException extends XacmlException {
	
	private String locationType = null;

	public UnsuportedLocationTypeException(URI statusCode, String msg, Throwable t) {
		super(statusCode, msg, t);
	}
	public UnsuportedLocationTypeException(String locationType, URI statusCode, String msg, Throwable t) {
		super(statusCode, msg, t);
		this.locationType = locationType;
	}
}
