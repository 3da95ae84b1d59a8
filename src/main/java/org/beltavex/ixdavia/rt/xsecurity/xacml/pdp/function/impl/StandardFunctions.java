/*
 * Implements standard XACML functions that the registry finds through their annotations. Each
 * method checks its argument count, unwraps its AttributeValue arguments through value, and
 * returns either a shared boolean constant or a new AttributeValue. The time comparisons share
 * compareTimes, which turns a time order that cannot be decided into an Indeterminate error. An
 * argument of an unexpected type fails with a ClassCastException, which XacmlFunction turns into
 * an invoke exception.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.impl;

import java.math.BigInteger;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.XMLGregorianCalendar;

import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.XacmlFunctionAnnotation;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.XacmlFunctionProviderAnnotation;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.AttributeValue;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

/**
 * The XACML functions the policies call besides the higher-order bag ones:
 * equality, the one-and-only bag functions, integer subtraction and the
 * integer and time comparisons. A boolean result is AttributeValue.TRUE or
 * FALSE; a bag is an AttributeValue[].
 */
@XacmlFunctionProviderAnnotation
public class StandardFunctions {

	/**
	 * The prefix shared by every identifier this class registers.
	 */
	private static final String FUNCTION = "urn:oasis:names:tc:xacml:1.0:function:";

	@XacmlFunctionAnnotation(funcURIs = { FUNCTION + "string-equal", FUNCTION + "anyURI-equal" })
	public static AttributeValue equal(IRequest request, Object[] params) throws IndeterminateException {
		ArgumentCheckUtil.checkArguments(params, 2);
		// The unwrapped values are compared with equals, so two strings match only when their
		// characters are identical. The data types themselves are not compared.
		return bool(value(params[0]).equals(value(params[1])));
	}

	@XacmlFunctionAnnotation(funcURIs = { FUNCTION + "string-one-and-only", FUNCTION + "integer-one-and-only",
			FUNCTION + "time-one-and-only" })
	public static AttributeValue oneAndOnly(IRequest request, Object[] params) throws IndeterminateException {
		ArgumentCheckUtil.checkArguments(params, 1);
		// The single argument must be a bag, which is an AttributeValue array.
		AttributeValue[] bag = (AttributeValue[]) params[0];
		// An empty bag, or a bag of two values, is Indeterminate rather than false.
		if (bag.length != 1)
			throw new IndeterminateException(Constants.STATUS_PROCESSINGERROR,
					"A bag of " + bag.length + " values where one was expected!", null);
		return bag[0];
	}

	@XacmlFunctionAnnotation(funcURIs = { FUNCTION + "integer-subtract" })
	public static AttributeValue integerSubtract(IRequest request, Object[] params) throws IndeterminateException {
		ArgumentCheckUtil.checkArguments(params, 2);
		AttributeValue first = (AttributeValue) params[0];
		try {
			// The result keeps the data type of the first argument, so 7 minus 10 gives an integer
			// value of -3. BigInteger arithmetic cannot overflow.
			return AttributeValue.newInstance(first.getDataType(),
					(Object) ((BigInteger) value(first)).subtract((BigInteger) value(params[1])));
		} catch (DataTypeMappingException e) {
			throw new IndeterminateException(Constants.STATUS_PROCESSINGERROR, e.getMessage(), e);
		}
	}

	@XacmlFunctionAnnotation(funcURIs = { FUNCTION + "integer-greater-than-or-equal" })
	public static AttributeValue integerGreaterThanOrEqual(IRequest request, Object[] params)
			throws IndeterminateException {
		ArgumentCheckUtil.checkArguments(params, 2);
		// compareTo >= 0 includes equality, so 5 against 5 gives TRUE.
		return bool(((BigInteger) value(params[0])).compareTo((BigInteger) value(params[1])) >= 0);
	}

	@XacmlFunctionAnnotation(funcURIs = { FUNCTION + "time-greater-than-or-equal" })
	public static AttributeValue timeGreaterThanOrEqual(IRequest request, Object[] params)
			throws IndeterminateException {
		int order = compareTimes(params);
		// EQUAL counts as well, so 12:00:00 against 12:00:00 gives TRUE.
		return bool(order == DatatypeConstants.GREATER || order == DatatypeConstants.EQUAL);
	}

	@XacmlFunctionAnnotation(funcURIs = { FUNCTION + "time-less-than-or-equal" })
	public static AttributeValue timeLessThanOrEqual(IRequest request, Object[] params)
			throws IndeterminateException {
		int order = compareTimes(params);
		// EQUAL counts as well, so 09:00:00 against 09:00:00 gives TRUE.
		return bool(order == DatatypeConstants.LESSER || order == DatatypeConstants.EQUAL);
	}

	private static int compareTimes(Object[] params) throws IndeterminateException {
		ArgumentCheckUtil.checkArguments(params, 2);
		int order = ((XMLGregorianCalendar) value(params[0])).compare((XMLGregorianCalendar) value(params[1]));
		// XMLGregorianCalendar.compare answers INDETERMINATE for example when one time has a
		// timezone, the other has none, and they lie close together. That case becomes an error
		// rather than false.
		if (order == DatatypeConstants.INDETERMINATE)
			throw new IndeterminateException(Constants.STATUS_PROCESSINGERROR, "Times that cannot be ordered!", null);
		return order;
	}

	private static Object value(Object argument) {
		// Every argument is assumed to be an AttributeValue, and its Java value is returned for
		// the comparison.
		return ((AttributeValue) argument).getValue();
	}

	private static AttributeValue bool(boolean value) {
		// The same two shared objects are returned on every call.
		return value ? AttributeValue.TRUE : AttributeValue.FALSE;
	}
}
