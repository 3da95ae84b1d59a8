package org.beltavex.ixdavia.rt.xcontainer.wsdl.typemapping;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the XML Schema simple types to Java classes; primitives are given by
 * their wrapper classes.
 */
public class SimpleTypeMapper {

	/**
	 * Keys are bare XSD local names, so a prefixed name such as "xsd:int" is not mapped.
	 */
	private static final Map<String, String> simpleTypeMap = new HashMap<String, String>();

	private static final Map<String, String> primitiveMap = new HashMap<String, String>();

	static {
		simpleTypeMap.put("string", String.class.getName());
		simpleTypeMap.put("normalizedString", String.class.getName());
		simpleTypeMap.put("token", String.class.getName());
		simpleTypeMap.put("anyURI", String.class.getName());
		simpleTypeMap.put("boolean", Boolean.class.getName());
		simpleTypeMap.put("byte", Byte.class.getName());
		simpleTypeMap.put("short", Short.class.getName());
		simpleTypeMap.put("int", Integer.class.getName());
		simpleTypeMap.put("long", Long.class.getName());
		simpleTypeMap.put("float", Float.class.getName());
		simpleTypeMap.put("double", Double.class.getName());
		simpleTypeMap.put("integer", BigInteger.class.getName());
		simpleTypeMap.put("decimal", BigDecimal.class.getName());
		simpleTypeMap.put("dateTime", Calendar.class.getName());
		simpleTypeMap.put("date", Date.class.getName());
		// anyType is mapped here, but isSimpleType still reports Object as not simple.
		simpleTypeMap.put("anyType", Object.class.getName());

		primitiveMap.put("boolean", Boolean.class.getName());
		primitiveMap.put("byte", Byte.class.getName());
		// char has no XSD counterpart, so it appears only in this map.
		primitiveMap.put("char", Character.class.getName());
		primitiveMap.put("short", Short.class.getName());
		primitiveMap.put("int", Integer.class.getName());
		primitiveMap.put("long", Long.class.getName());
		primitiveMap.put("float", Float.class.getName());
		primitiveMap.put("double", Double.class.getName());
	}

	/**
	 * @param xsdLocalName the local name of an XML Schema type, e.g. "int"
	 * @return the Java class name, e.g. "java.lang.Integer", or null for a type
	 *         that is not mapped
	 */
	public static String getSimpleTypeClassName(String xsdLocalName) {
		return simpleTypeMap.get(xsdLocalName);
	}

	public static boolean isSchemaSimpleType(String xsdLocalName) {
		return simpleTypeMap.containsKey(xsdLocalName);
	}

	/**
	 * @return the wrapper class name of a primitive type name, any other name as
	 *         given
	 */
	public static String convertToObject(String className) {
		// For example, "int" gives "java.lang.Integer", and "java.lang.String" is returned
		// unchanged.
		String wrapper = primitiveMap.get(className);
		return wrapper == null ? className : wrapper;
	}

	public static boolean isSimpleType(Class<?> type) {
		// && binds tighter than ||, so the Object check applies only to the last test. Object
		// passes neither earlier test, so Object.class gives false, while int.class and
		// Integer.class give true. A null type throws.
		return type.isPrimitive() || primitiveMap.containsValue(type.getName())
				|| simpleTypeMap.containsValue(type.getName()) && !Object.class.equals(type);
	}
}
