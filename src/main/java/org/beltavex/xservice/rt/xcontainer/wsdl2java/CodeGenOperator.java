/*
 * Writes generated Java sources and a service descriptor to disk from a parsed WSDL model
 * (WsdlBean) and generation settings (ClassInfoBean). gen picks the outputs from those settings: a
 * client stub; a test class that needs the stub's class name, so it is only produced after the
 * stub and only when client generation is on; and the service side, made up of a skeleton, a
 * message receiver, one class per collected complex type and service.xml. Each template renders a
 * source string, and write saves it as stubFoldPath/ClassName.java, while service.xml goes to the
 * source root found by stripping the package folders from stubFoldPath.
 */
package org.beltavex.xservice.rt.xcontainer.wsdl2java;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.ClassInfoBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.InOutTypeBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.WsdlBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.gentemplate.InOutTemplate;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.gentemplate.MsgRecerierInOutTomplate;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.gentemplate.SkeletonTemplate;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.gentemplate.StubTemplate;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.gentemplate.TestTemplate;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.gentemplate.XmlTemplate;

public class CodeGenOperator {
	WsdlBean wb;
	ClassInfoBean cib;
	String packageName;
	/**
	 * Folder holding the package's sources; every generated class is written straight into it.
	 */
	String stubFoldPath;

	public CodeGenOperator(WsdlBean wb, ClassInfoBean cib) {
		this.wb = wb;
		this.cib = cib;
		// Both values are read once here, so later changes to cib are not seen by this object.
		this.packageName = cib.getPackageName();
		this.stubFoldPath = cib.getStubFoldFullPath();
	}

	public void gen() {
		if (cib.isGenClient()) {
			String stubClassName = genClient();
			// Nested under client generation: with genClient off no test is written even if
			// genTest is on.
			if (cib.isGenTest()) {
				genTest(stubClassName);
			}
		}

		if (cib.isGenService()) {
			genService();
		}
	}

	private String genClient() {
		StubTemplate stubTemplate = new StubTemplate(wb, packageName);
		String context = stubTemplate.genClass();
		String className = stubTemplate.getClassName();
		// The stub folder must be given without a trailing separator or the name gets a doubled
		// one.
		String fileFullName = stubFoldPath + File.separator + className + ".java";
		write(context, fileFullName);
		return className;
	}

	private void genService() {
		SkeletonTemplate st = new SkeletonTemplate(wb, packageName);
		String context = st.genClass();
		String skeletonClassName = st.getClassName();
		String fileFullName = stubFoldPath + File.separator + skeletonClassName + ".java";
		write(context, fileFullName);

		MsgRecerierInOutTomplate msg = new MsgRecerierInOutTomplate(wb, packageName);
		context = msg.genClass();
		String msgRecerierInOutClassName = msg.getClassName();
		fileFullName = stubFoldPath + File.separator + msgRecerierInOutClassName + ".java";
		write(context, fileFullName);

		// Every type the parser registered, including the message wrapper types, gets its own
		// class file.
		for (InOutTypeBean iotb : wb.getComplexTypes().values()) {
			InOutTemplate iot = new InOutTemplate(iotb, packageName, false);
			context = iot.genClassWithImport();
			String className = iotb.getClassName();
			fileFullName = stubFoldPath + File.separator + className + ".java";
			write(context, fileFullName);
		}

		// Needs the skeleton and receiver class names, so it must run after both have been
		// generated.
		XmlTemplate xmlTemplate = new XmlTemplate(wb, packageName, skeletonClassName, msgRecerierInOutClassName);
		context = xmlTemplate.genServiceXml();
		// No separator is added because the derived source root already ends with one.
		fileFullName = getStubSrcFoldPath()+"service.xml";
		write(context, fileFullName);
	}
	
	// Strips the package directories from the stub folder path to get the source root.
	private String getStubSrcFoldPath() {
		// Example: package "org.beltavex" gives "org/beltavex/", trimmed by two characters to
		// "org/beltave", and the stub folder is cut at the last occurrence of that text.
		String[] packs = packageName.split("\\.");
		String pack = "";
		for (String s:packs){
			pack +=s+File.separator;
		}
		pack = pack.substring(0,pack.length() - 2);
		// Example: "/src/org/beltavex" with pack "org/beltave" keeps "/src/". If pack is not
		// found, lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		String path = stubFoldPath.substring(0,stubFoldPath.lastIndexOf(pack));
		return path;
	}

	private void genTest(String stubClassName) {
		TestTemplate testTemplate = new TestTemplate(wb, packageName, stubClassName);
		String context = testTemplate.genClass();
		String className = testTemplate.getTestClassName();
		String fileFullName = stubFoldPath + File.separator + className + ".java";
		write(context, fileFullName);
	}

	/**
	 * Creates or overwrites the file using the platform default charset; an IOException is only
	 * printed, so gen goes on to the next file and the caller is not told.
	 */
	private void write(String context, String fileAbsolutePath) {
		File javaFile = new File(fileAbsolutePath);
		BufferedWriter fw = null;
		try {
			fw = new BufferedWriter(new FileWriter(javaFile));
			fw.write(context);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// fw stays null when the FileWriter constructor fails; close also flushes the buffered
			// text.
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
