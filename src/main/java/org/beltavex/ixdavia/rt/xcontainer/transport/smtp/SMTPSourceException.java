/*
 * Checked exception raised when a mail source cannot be set up from its configuration.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.smtp;

public class SMTPSourceException extends Exception {
	private static final long serialVersionUID = 1L;

	public SMTPSourceException() {
		super();
	}

	public SMTPSourceException(String exception) {
		super(exception);
	}
}
