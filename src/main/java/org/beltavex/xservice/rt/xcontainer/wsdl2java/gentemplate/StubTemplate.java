/*
 * Generates the source of a client stub class: constructors that create a ServiceClient for a URI,
 * one method per operation that has an output, and a static nested bean class for every complex
 * type. Each method serializes the request, sends it through sendReceive and deserializes the
 * response into a new output bean, wrapping a DeserializationException in IxdaViaFault.
 */
package org.beltavex.xservice.rt.xcontainer.wsdl2java.gentemplate;

import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.InOutTypeBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.OperationBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.WsdlBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.util.Util;

public class StubTemplate {

	private WsdlBean wb;
	private String packageName;
	private String stubClassName;

	public StubTemplate(WsdlBean wb, String packageName) {
		super();
		this.wb = wb;
		this.packageName = packageName;
		stubClassName = Util.upperCaseStringAt(wb.getServiceName(), 0) + "Stub";
	}

	public String getClassName() {
		return stubClassName;
	}

	public String genConstruct() {
		String code = "";
		// The no-argument constructor delegates to a fixed default URI.
		code += "private ServiceClient serverClient;\npublic "
				+ stubClassName
				+ "() {\n"
				+ "\tthis(\"http://www.example.org/\");\n"
				+ "}\n" + "public " + stubClassName
				+ "(String uri) {\n" + "\tserverClient = new ServiceClient(uri);\n"
				+ "}\n";
		for (OperationBean op : wb.getOperations()) {
			// Operations without an output produce no stub method at all.
			if (op.isOutExist()) {
				boolean inExist = op.isInExist();
				code += "public " + op.getOutClassBean().getClassName() + " "
						+ op.getOpName() + "(";
				if (inExist) {
					code += op.getInClassBean().getClassName() + " in";
				}

				code += ")\nthrows SerializationException,IxdaViaFault {\n";

				if (inExist) {
					// With input, the request element is named by the bean's own QName. Without
					// input, a QName is built from the WSDL target namespace and the operation
					// name, and an empty argument array is serialized under it.
					code += "Metaset request = in.serialize(in.getMyQName());\n"
							+ "Metaset response = serverClient.sendReceive(request);\n";
				} else {
					code += "QName opname=new QName(\""
							+ wb.getTargetNameSpace()
							+ "\",\""
							+ op.getOpName()
							+ "\");\n"
							+ "Metaset playload=JavaObjectSerializeUtil.serializeJavaObject(opname, new Object[]{}, null, false);\n"
							+ "Metaset response = serverClient.sendReceive(playload);\n";
				}

				code += "Object obj ;\n" + "try {\n" + "\tobj = new "
						+ op.getOutClassBean().getClassName()
						+ "().deserialize(response);\n"
						+ "} catch (DeserializationException e) {\n"
						+ "\tthrow new IxdaViaFault(e);\n" + "}\n"
						+ "return (" + op.getOutClassBean().getClassName()
						+ ") obj;\n" + "}\n";

			}

		}
		return code;
	}

	public String genInnerClass() {

		String code = "";

		// Types come from a HashMap, so the order of the nested classes is unspecified.
		for (InOutTypeBean iotb : wb.getComplexTypes().values()) {
			InOutTemplate iot = new InOutTemplate(iotb, packageName, true);
			code += iot.genClassWithoutImport();
		}

		return code;
	}

	private String genPackImport() {
		String code = "";
		code += "package " + packageName + ";\n";

		// These imports also cover the nested bean classes, which are emitted without imports of
		// their own.
		code += "import java.util.List;\n"
				+ "import org.beltavex.ixdavia.rt.client.ServiceClient;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.framework.IxdaViaFault;\n"
				+ "import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.rpc.DeserializationException;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.rpc.SerializationException;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.util.JavaObjectDeserializeUtil;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.util.JavaObjectSerializeUtil;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.xdb.XDBBean;\n"
				+ "import org.beltavex.ixdavia.rt.xom.Metaset;\n"
				+ "import org.beltavex.ixdavia.rt.xom.QName;\n";
		return code;
	}

	public String genClass() {
		String code = "";
		code += genPackImport();
		code += "public class " + stubClassName + "{\n";
		code += genConstruct();
		code += genInnerClass();
		code += "}\n";

		return code;
	}

}
