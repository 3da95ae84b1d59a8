/*
 * Checked exception whose constructors print a line to standard output; the given text is printed,
 * not stored as the message.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http.mina;

public class UnSupportedHttpException extends Exception {
    private static final long serialVersionUID = 1L;
    public UnSupportedHttpException(){     
        System.out.println("UnSupportedHttpException...");
    }
    public UnSupportedHttpException(String exception){     
        System.out.println(exception + ":UnSupportedHttpException...");
    }
}
