package org.beltavex.xservice.rt.xcontainer.wsdl2java.util;

public class Util {

	/** @return the text with its character at the index in upper case */
	public static String upperCaseStringAt(String text, int index) {
		return text.substring(0, index) + Character.toUpperCase(text.charAt(index)) + text.substring(index + 1);
	}

	/** @return the text with its character at the index in lower case */
	public static String lowerCaseStringAt(String text, int index) {
		return text.substring(0, index) + Character.toLowerCase(text.charAt(index)) + text.substring(index + 1);
	}
}
