/*
 * Checked exception thrown by AMessageFormatter when no response bytes can be produced;
 * MessageSerializeHandler catches it and sends the transport context with null content.
 */
package org.beltavex.ixdavia.rt.xcontainer.message.formatter;

public class SOAPFormatException extends Exception {

    private static final long serialVersionUID = 1L;

    public SOAPFormatException() {
        super();
    }
    
    public SOAPFormatException(String message) {
        super(message);
    }
    
    public SOAPFormatException(Throwable cause) {
        super(cause);
    }
    
    public SOAPFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
