/*
 * Checked exception for topic expression errors, extending Exception directly rather than
 * TopicException, with empty, message, cause, and message-and-cause constructors.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.exception;

/**
 * @module - Notification.Topic
 */
public class TopicExpressionException extends Exception {

	private static final long serialVersionUID = 1L;

	public TopicExpressionException() {
		super();
	}

	public TopicExpressionException(String message) {
		super(message);
	}
	
	public TopicExpressionException(Throwable cause) {
		super(cause);
	}

	public TopicExpressionException(String message, Throwable cause) {
		super(message,cause);
	}


}
