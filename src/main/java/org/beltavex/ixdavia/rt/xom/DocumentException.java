package org.beltavex.ixdavia.rt.xom;

/**
 * Thrown when a document cannot be read.
 */
public class DocumentException extends org.dom4j.DocumentException {

	private static final long serialVersionUID = 1L;

	public DocumentException(String message) {
		super(message);
	}

	/**
	 * Wraps dom4j's exception, so readers of this model throw only this type.
	 */
	public DocumentException(Throwable cause) {
		super(cause);
	}
}
