package org.beltavex.xserives.rt.rpc;

/**
 * A IxdaVia rt rpc example.
 * 
 */

public class Message
{

	/**
	 * Returns a fixed string on every call, so a client can check the round trip.
	 */
	public String showMessage() {
        return "hello";
    }

}
