package javax.bpmn.exception;

/**
 * A BPMN model that cannot be read or written.
 */
public class BpmnException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Keeps the lower-level failure as the cause, with its stack trace.
	 */
	public BpmnException(String message, Throwable cause) {
		super(message, cause);
	}
}
