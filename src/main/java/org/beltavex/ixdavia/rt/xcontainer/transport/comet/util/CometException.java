/*
 * Checked exception for the comet utilities, whose constructors that take a cause fold it into the
 * message text.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.comet.util;

public class CometException extends Exception {

    private CometException () {
    }
    
    public CometException (String aMessage, Throwable t) {
        // The cause is not passed to super, so getCause() returns null and only the cause's
        // toString text is kept.
        super(aMessage + "\n embedded exception=" + t.toString());
    }

    public CometException (String aMessage) {
        super(aMessage);
    }
    
    public CometException (Throwable t) {
        this("CometException: ", t);
    }

    public String toString () {
        return "CometException: " + getMessage();
    }
}
