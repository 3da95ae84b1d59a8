/*
 * Maps XML Schema built-in type names to SDO built-in types, looking the result up by name in the
 * commonj.sdo namespace.
 */
package org.beltavex.ixdavia.engine.rt.utils;

import commonj.sdo.Type;
import commonj.sdo.helper.TypeHelper;

public class XSDUtil {
	
	/**
	 * The result comes from the default TypeHelper. The input must be a bare local name, for
	 * example "int" gives the SDO type Int.
	 */
	public static Type getType(String xsdType) {
		String sdoType = xsd2sdo(xsdType);
		return TypeHelper.INSTANCE.getType("commonj.sdo",
				sdoType);
	}
	
	private static String xsd2sdo(String xsdType) {
		// Unmatched names fall back to Object, including prefixed ones such as "xsd:int" and names
		// in another letter case. anySimpleType maps to Object as well.
		String sdoType = "Object";
		if (xsdType.equals("boolean")) {
			sdoType = "Boolean";
		} else if (xsdType.equals("byte")) {
			sdoType = "Byte";
		} else if (xsdType.equals("hexBinary")) {
			sdoType = "Bytes";
		} else if (xsdType.equals("string")) {
			sdoType = "String";
		} else if (xsdType.equals("anyType")) {
			// anyType maps to the DataObject type, the only complex result here.
			sdoType = "DataObject";
		} else if (xsdType.equals("dateTime")) {
			sdoType = "DateTime";
		} else if (xsdType.equals("gDay")) {
			sdoType = "Day";
		} else if (xsdType.equals("decimal")) {
			sdoType = "Decimal";
		} else if (xsdType.equals("double")) {
			sdoType = "Double";
		} else if (xsdType.equals("duration")) {
			sdoType = "Duration";
		} else if (xsdType.equals("float")) {
			sdoType = "Float";
		} else if (xsdType.equals("int")) {
			sdoType = "Int";
		} else if (xsdType.equals("integer")) {
			sdoType = "Integer";
		} else if (xsdType.equals("long")) {
			sdoType = "Long";
		} else if (xsdType.equals("gMonth")) {
			sdoType = "Month";
		} else if (xsdType.equals("gMonthDay")) {
			sdoType = "MonthDay";
		} else if (xsdType.equals("anySimpleType")) {
			sdoType = "Object";
		} else if (xsdType.equals("short")) {
			sdoType = "Short";
		} else if (xsdType.equals("time")) {
			sdoType = "Time";
		} else if (xsdType.equals("gYear")) {
			sdoType = "Year";
		} else if (xsdType.equals("gYearMonth")) {
			sdoType = "YearMonth";
		} else if (xsdType.equals("date")) {
			// The XSD name date is mapped to YearMonthDay.
			sdoType = "YearMonthDay";
		} else if (xsdType.equals("anyURI")) {
			sdoType = "URI";
		} else {
			sdoType = "Object";
		}
		return sdoType;
	}
	
	
}
