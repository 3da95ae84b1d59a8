/*
 * Checked exception for failures raised while invoking the service method itself;
 * AbstractProvider.process converts it into a Server SOAP fault instead of rethrowing it.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.provider;

/**
 * Service Process Exception
 * 
 */
public class ServiceProcessException extends Exception {

	private static final long serialVersionUID = 3110995431028445197L;

	public ServiceProcessException() {
		super();
	}

	public ServiceProcessException(String message) {
		super(message);
	}

	public ServiceProcessException(Throwable cause) {
		super(cause);
	}

	public ServiceProcessException(String message, Throwable cause) {
		super(message, cause);
	}

}
