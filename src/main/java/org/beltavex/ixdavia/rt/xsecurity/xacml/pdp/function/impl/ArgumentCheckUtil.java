/*
 * Guards functions against a wrong number of arguments by raising an Indeterminate error.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.impl;

import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

/**
 * Checks the arguments a function is called with.
 */
public class ArgumentCheckUtil {

	public static void checkArguments(Object[] params, int number) throws IndeterminateException {
		// A null array counts as zero arguments. For example, checkArguments(null, 2) reports 2
		// expected and 0 given.
		if (params == null || params.length != number)
			throw new IndeterminateException(Constants.STATUS_PROCESSINGERROR, "The function takes " + number
					+ " arguments, not " + (params == null ? 0 : params.length) + "!", null);
	}
}
