/*
 * Holds the suffixes used to name generated classes, the logger shared by the parser, and wrappers
 * that ask SimpleTypeMapper whether a schema type is simple and which Java class it maps to. main
 * prints one line of Java source per listed type name.
 */
package org.beltavex.xservice.rt.xcontainer.wsdl2java;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.typemapping.SimpleTypeMapper;

public final class Const {
	public static final String STUB = "Stub";
	public static final String SKELETON = "Skeleton";
	public static final String MSG_RECERIER_IN_OUT = "MessageRecerierInOut";
	public static final String TEST = "Test";
	public static final String RESPONSE = "Response";

	public static Logger logger = LoggerFactory.getLogger(Const.class);

	public static boolean isSimpleType(String type) {
		return SimpleTypeMapper.isSchemaSimpleType(type);
	}

	public static String getSimpleTypeClassName(String type) {
		return SimpleTypeMapper.getSimpleTypeClassName(type);
	}

	public static void main(String[] args) {
		genTypeClass();
	}

	private static void genTypeClass() {
		String[] types = { "boolean", "byte", "char", "double", "float", "int", "long", "short", "string", "integer" ,""};
		for (String tt : types) {
			// Capitalises the first letter, so "int" prints simpleTypeMap.put("int", "Int");
			String s = tt.substring(0, 1).toUpperCase();
			s += tt.substring(1);
			System.out.println("simpleTypeMap.put(\"" + tt + "\", \"" + s + "\");");
		}
	}
}
