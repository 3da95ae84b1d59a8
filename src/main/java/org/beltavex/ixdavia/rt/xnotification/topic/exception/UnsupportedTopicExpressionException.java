/*
 * Checked exception for topic expression syntax the engine does not support; every
 * ITopicCompileEngine operation declares it, though the compilers shown never throw it.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.exception;

/**
 * @function - TopicExpression语法异常
 */
public class UnsupportedTopicExpressionException extends Exception {

	private static final long serialVersionUID = -6732533191839071913L;

	public UnsupportedTopicExpressionException() {
		super();
	}

	public UnsupportedTopicExpressionException(String message) {
		super(message);
	}
	
	public UnsupportedTopicExpressionException(Throwable cause) {
		super(cause);
	}

	public UnsupportedTopicExpressionException(String message, Throwable cause) {
		super(message,cause);
	}

}
