/*
 * Maps XACML data type identifiers to the Java classes that hold their values and turns text into
 * an instance of such a class. Callers first resolve a type with getJavaType, then pass the class
 * with the text to getTypedValue. Both methods report failure only as DataTypeMappingException.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.util;

import java.math.BigInteger;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.x500.X500Principal;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;

/**
 * The Java class of each XACML data type, and the conversion of a value's text
 * into that class.
 */
public class DataTypeRegistry {

	private static final String XS = "http://www.w3.org/2001/XMLSchema#";
	private static final String XQUERY = "http://www.w3.org/TR/2002/WD-xquery-operators-20020816#";
	private static final String XACML = "urn:oasis:names:tc:xacml:1.0:data-type:";

	/**
	 * Several identifiers share one class: date, time and dateTime all map to
	 * XMLGregorianCalendar, and rfc822Name is held as a plain String.
	 */
	private static final Map<String, Class<?>> TYPES = new HashMap<String, Class<?>>();

	static {
		TYPES.put(XS + "string", String.class);
		TYPES.put(XS + "boolean", Boolean.class);
		TYPES.put(XS + "integer", BigInteger.class);
		TYPES.put(XS + "double", Double.class);
		TYPES.put(XS + "anyURI", URI.class);
		TYPES.put(XS + "date", XMLGregorianCalendar.class);
		TYPES.put(XS + "time", XMLGregorianCalendar.class);
		TYPES.put(XS + "dateTime", XMLGregorianCalendar.class);
		TYPES.put(XQUERY + "dayTimeDuration", Duration.class);
		TYPES.put(XQUERY + "yearMonthDuration", Duration.class);
		TYPES.put(XACML + "x500Name", X500Principal.class);
		TYPES.put(XACML + "rfc822Name", String.class);
	}

	/**
	 * An identifier not in the table, including one with different casing, raises an exception
	 * rather than returning null.
	 */
	public static Class<?> getJavaType(String dataType) throws DataTypeMappingException {
		Class<?> type = TYPES.get(dataType);
		if (type == null)
			throw new DataTypeMappingException(null, "Unknown data type: " + dataType, null);
		return type;
	}

	/**
	 * Dispatches on the exact class, so only classes that getJavaType can return are converted;
	 * any other class reaches the final throw.
	 */
	public static Object getTypedValue(Class<?> type, String value) throws DataTypeMappingException {
		try {
			if (type == String.class)
				return value;
			if (type == Boolean.class) {
				// Boolean.valueOf would turn any other text into false, so only exact "true" or
				// "false" is accepted; "TRUE" or "1" is rejected.
				if (!value.equals("true") && !value.equals("false"))
					throw new IllegalArgumentException("not a boolean");
				return Boolean.valueOf(value);
			}
			if (type == BigInteger.class)
				return new BigInteger(value);
			if (type == Double.class)
				return Double.valueOf(value);
			if (type == URI.class)
				return new URI(value);
			if (type == XMLGregorianCalendar.class)
				return DatatypeFactory.newInstance().newXMLGregorianCalendar(value);
			if (type == Duration.class)
				return DatatypeFactory.newInstance().newDuration(value);
			if (type == X500Principal.class)
				return new X500Principal(value);
		} catch (DatatypeConfigurationException | IllegalArgumentException | java.net.URISyntaxException e) {
			throw new DataTypeMappingException(null, "Invalid " + type.getSimpleName() + " value: " + value, e);
		}
		throw new DataTypeMappingException(null, "No conversion to " + type.getName(), null);
	}
}
