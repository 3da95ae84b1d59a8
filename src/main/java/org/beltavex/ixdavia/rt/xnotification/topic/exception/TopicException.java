/*
 * Checked exception for topic-related errors, extending Exception directly, with the four usual
 * constructors: none, message, cause, or message and cause.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.exception;

/**
 * @function - [入口]定义所有topic相关异常
 * @module - topic.exception
 */
public class TopicException extends Exception {

	private static final long serialVersionUID = -4595364292201646625L;

	public TopicException() {
	}


	public TopicException(String message) {
		super(message);
	}
	
	public TopicException(Throwable cause) {
		super(cause);
	}
	
	public TopicException(String message, Throwable cause) {
		super(message, cause);
	}

}
