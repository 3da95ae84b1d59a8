/*
 * Checked exception for failures in locating or preparing a service implementation; makeFault
 * turns reflective wrappers into one of these.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.provider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;

/**
 * Provider Process Exception
 * 
 */
public class ProviderProcessException extends Exception {

	private static final long serialVersionUID = -8603093903331327995L;

	public ProviderProcessException() {
		super();
	}

	public ProviderProcessException(String message) {
		super(message);
	}

	public ProviderProcessException(String message, Throwable cause) {
		super(message, cause);
	}

    public ProviderProcessException(Throwable cause) {
        super(cause);
    }

    /**
     * Unwraps before wrapping. An InvocationTargetException is unwrapped recursively to its
     * target. An UndeclaredThrowableException whose cause is an Exception is replaced by that
     * cause. An existing ProviderProcessException is returned as is. For example, an
     * InvocationTargetException around a ProviderProcessException returns the inner exception
     * unchanged.
     */
    public static ProviderProcessException makeFault(Throwable e) {
        if (e instanceof InvocationTargetException) {
            return makeFault(((InvocationTargetException)e).getTargetException());
        }
        if (e instanceof UndeclaredThrowableException) {
            Throwable t = ((UndeclaredThrowableException)e).getCause();
            if (t instanceof Exception) {
                e = (Exception)t;
            }
        }
        if (e instanceof ProviderProcessException) {
            return (ProviderProcessException)e;
        }
        return new ProviderProcessException(e);
    }
}
