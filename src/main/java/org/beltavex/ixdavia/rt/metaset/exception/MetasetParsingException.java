package org.beltavex.ixdavia.rt.metaset.exception;

/**
 * Thrown when XML cannot be parsed into a Metaset.
 */
public class MetasetParsingException extends Exception {

	private static final long serialVersionUID = 1L;

	public MetasetParsingException(String message) {
		super(message);
	}

	/**
	 * The message becomes cause.toString(), as Throwable(Throwable) sets it. A null cause gives a
	 * null message.
	 */
	public MetasetParsingException(Throwable cause) {
		super(cause);
	}
}
