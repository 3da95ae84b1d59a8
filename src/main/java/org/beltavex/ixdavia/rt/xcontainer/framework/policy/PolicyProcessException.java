package org.beltavex.ixdavia.rt.xcontainer.framework.policy;

/**
 * Thrown when a policy processor fails to process a message.
 * 
 */
public class PolicyProcessException extends Exception {
	/**
	 * Fixed serialization id; changing it breaks the deserialization of instances that were
	 * serialized earlier.
	 */
	private static final long serialVersionUID = 6984362857478521215L;

	public PolicyProcessException(){
		super();
	}
	
	public PolicyProcessException(String message){
		super(message);
	}
	
	/**
	 * Wraps a lower-level failure as its cause, using the cause's message.
	 */
	public PolicyProcessException(Throwable cause){
		super(cause);
	}
	
	public PolicyProcessException(String message,Throwable cause){
		super(message,cause);
	}

}
