package org.beltavex.ixdavia.rt.xnotification.client.http;

/**
 * A checked exception for failures in the HTTP call client.
 */
public class HttpCallClientException extends Exception {

	/**
	 * Fixed serial version so serialized instances stay compatible while fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/** Constructor */
	public HttpCallClientException() {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param message
	 *            The message associated with the exception.
	 */
	public HttpCallClientException(String message) {
		super(message);
	}

	/**
	 * Constructor
	 * 
	 * @param cause
	 *            The cause, typically another exception, that caused the
	 *            exception being thrown.
	 */
	public HttpCallClientException(Throwable cause) {
		super(cause);
	}

	/**
	 * Constructor
	 * 
	 * @param message
	 *            The message associated with the exception.
	 * @param cause
	 *            The cause, typically another exception, that caused the
	 *            exception being thrown.
	 */
	public HttpCallClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
