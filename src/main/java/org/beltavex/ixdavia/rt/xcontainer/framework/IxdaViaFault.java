/*
 * Checked exception for framework failures, with the usual constructors taking a message, a cause,
 * both or neither.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework;

public class IxdaViaFault extends Exception{
	private static final long serialVersionUID = 1L;

	public IxdaViaFault() {
    }

    public IxdaViaFault(String message, Throwable cause) {
        super(message, cause);
    }

    public IxdaViaFault(String message) {
        super(message);
    }

    public IxdaViaFault(Throwable cause) {
        super(cause);
    }

}
