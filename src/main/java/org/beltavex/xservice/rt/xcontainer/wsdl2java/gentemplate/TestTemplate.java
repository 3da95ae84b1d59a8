/*
 * Builds the source text of a test class for a described service. genClass writes a main method
 * and then one method per operation with an output message. Each such method creates the stub for
 * the service address and calls the operation, passing an input built by reflection when the
 * operation takes one. main calls each of these methods and prints the XML of every reply.
 */
package org.beltavex.xservice.rt.xcontainer.wsdl2java.gentemplate;

import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.OperationBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.WsdlBean;

/**
 * Generates a test class that calls each operation with an output through the
 * stub at http://localhost:8091/ and the WSDL file name, and prints the reply.
 */
public class TestTemplate {

	private WsdlBean wb;
	private String packageName;
	private String stubClassName;
	private String testClassName;

	public TestTemplate(WsdlBean wb, String packageName, String stubClassName) {
		this.wb = wb;
		this.packageName = packageName;
		this.stubClassName = stubClassName;
		// The test class is named after the service, e.g. service Counter gives CounterTest.
		this.testClassName = wb.getServiceName() + "Test";
	}

	public String getTestClassName() {
		return testClassName;
	}

	public String genClass() {
		String fileName = wb.getWsdlFileName();
		String uri = "http://localhost:8091/" + fileName.substring(0, fileName.lastIndexOf('.') < 0 ? fileName.length() : fileName.lastIndexOf('.'));
		String code = "package " + packageName + ";\n\n";
		code += "public class " + testClassName + " {\n";
		code += "public static void main(String args[]) throws Exception {\n" + testClassName + " test = new "
				+ testClassName + "();\n";
		for (OperationBean op : wb.getOperations()) {
			// Operations without an output get neither a call in main nor a method below.
			if (op.isOutExist()) {
				String out = stubClassName + "." + op.getOutClassBean().getClassName();
				code += out + " " + op.getOpName() + " = test." + op.getOpName() + "();\n";
				code += "System.out.println(" + op.getOpName() + ".serialize(" + op.getOpName()
						+ ".getMyQName()).asXML());\n";
			}
		}
		code += "}\n\n";
		for (OperationBean op : wb.getOperations()) {
			if (!op.isOutExist())
				continue;
			code += "public " + stubClassName + "." + op.getOutClassBean().getClassName() + " " + op.getOpName()
					+ "() throws Exception {\n";
			code += "String uri = \"" + uri + "\";\n";
			code += stubClassName + " stub = new " + stubClassName + "(uri);\n";
			if (op.isInExist()) {
				String in = stubClassName + "." + op.getInClassBean().getClassName();
				// The generated input comes from getTestObject, so every input class needs a
				// no-argument constructor the test can reach.
				code += in + " in = (" + in + ") this.getTestObject(" + in + ".class);\n";
				code += "return stub." + op.getOpName() + "(in);\n";
			} else {
				code += "return stub." + op.getOpName() + "();\n";
			}
			code += "}\n\n";
		}
		code += "public Object getTestObject(Class<?> type) throws Exception {\n"
				+ "return type.getDeclaredConstructor().newInstance();\n}\n";
		code += "}\n";
		return code;
	}
}
