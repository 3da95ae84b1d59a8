package org.beltavex.xservice.rt.xcontainer.wsdl2java;

import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.ClassInfoBean;

/**
 * Parses one WSDL file and hands the result to CodeGenOperator, which decides what to write from
 * the ClassInfoBean flags.
 */
public class Wsdl2JavaGenerator {
	private ClassInfoBean cib;
	private String wsdlFileloc;

	public Wsdl2JavaGenerator(String wsdlFileLoc, ClassInfoBean cib) {
		this.wsdlFileloc = wsdlFileLoc;
		this.cib = cib;
	}

	/**
	 * Parsing must finish before the generator is built, since it takes the filled WsdlBean.
	 */
	public void process() {
		WsdlParserAdapter parser = new WsdlParserAdapter(wsdlFileloc);
		parser.parser();
		CodeGenOperator op = new CodeGenOperator(parser.getWsdlBean(), cib);
		op.gen();
	}

	public static void main(String[] args) {
		String wsdlFileLoc = "F:\\XserviceRuntime\\XServicesWSRuntime\\org.beltavex.ixdavia.rt.xcontainer.codegen.wsdl2java\\src\\main\\resources\\SayHello.wsdl";
		// This path ends with a backslash, while CodeGenOperator adds another one before each file
		// name.
		String packageLoca = "F:\\XserviceRuntime\\XServicesWSRuntime\\org.beltavex.ixdavia.rt.xcontainer.codegen.wsdl2java\\src\\test\\java\\";
		 
		ClassInfoBean cib = new ClassInfoBean();
		cib.setGenClient(true);
		cib.setGenService(true);
		cib.setGenTest(true);
		cib.setPackageName("org.beltavex");
		cib.setStubFoldFullPath(packageLoca);

		Wsdl2JavaGenerator generator = new Wsdl2JavaGenerator(wsdlFileLoc, cib);
		generator.process();

	}
}
