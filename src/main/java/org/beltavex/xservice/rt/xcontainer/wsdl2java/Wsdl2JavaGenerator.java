package org.beltavex.xservice.rt.xcontainer.wsdl2java;

import java.io.File;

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

	/**
	 * Arguments: the WSDL file, the package of the generated classes and the
	 * source folder they are written into (under the folders of the package;
	 * service.xml goes into the source folder).
	 */
	public static void main(String[] args) {
		String wsdlFileLoc = args[0];
		File packageFolder = new File(args[2], args[1].replace('.', File.separatorChar));
		packageFolder.mkdirs();
		ClassInfoBean cib = new ClassInfoBean();
		cib.setGenClient(true);
		cib.setGenService(true);
		cib.setGenTest(true);
		cib.setPackageName(args[1]);
		cib.setStubFoldFullPath(packageFolder.getPath());

		Wsdl2JavaGenerator generator = new Wsdl2JavaGenerator(wsdlFileLoc, cib);
		generator.process();

	}
}
