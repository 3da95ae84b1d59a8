/*
 * Generates the source of a message receiver class extending MessageReceiveInOut for a WsdlBean.
 * Its invokeBusinessLogic casts the implementation object to the skeleton class and maps the
 * operation QName to a Java method name. It then compares that name with each operation name in
 * order. The matching branch deserializes the input bean, calls the skeleton, wraps the response
 * in an envelope and stores it as the out message.
 */
package org.beltavex.xservice.rt.xcontainer.wsdl2java.gentemplate;

import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.OperationBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.WsdlBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.util.Util;

public class MsgRecerierInOutTomplate {

	private WsdlBean wb;

	public String getClassName() {
		return className;
	}

	private String packageName;
	private String className;

	public MsgRecerierInOutTomplate(WsdlBean wb, String packageName) {
		this.wb = wb;
		this.packageName = packageName;
		// The generated class name is the service name passed through Util.upperCaseStringAt, plus
		// a fixed suffix.
		this.className = Util.upperCaseStringAt(wb.getServiceName(), 0)
				+ "MessageRecerierInOut";
	}

	public String genInvokeBusinessLogic() {
		// Built the same way as SkeletonTemplate's class name, so the cast in the generated code
		// names the class that template emits.
		String skeletonClassName = Util
				.upperCaseStringAt(wb.getServiceName(), 0) + "Skeleton";
		String code = "";

		code += "protected IServiceContext invokeBusinessLogic(IServiceContext serviceContext)\n"
				+ "throws ProviderProcessException, ServiceProcessException {\n"
				+ "Object implClass = getImplementationObject(serviceContext.getXcService());\n"
				+ skeletonClassName
				+ " skel = ("
				+ skeletonClassName
				+ ") implClass;\n"
				+ "ISOAPEnvelope envelope = null;\n"
				+ "XcOperation xcOperation = serviceContext.getXcOperation();\n"
				+ "if (xcOperation == null) {\n"
				+ "\tthrow new ProviderProcessException(\n"
				+ "\t\t\"Operation is not located, if this is doclit style the SOAP-ACTION should specified via the SOAP Action to use the RawXMLProvider\");\n"
				+ "}\n" + "java.lang.String methodName;\n"
				+ "if (xcOperation.getQName() != null\n"
				+ "\t&& (methodName = JavaUtils.xmlNameToJava(xcOperation.getQName().getName())) != null) {\n"
				+ "Metaset content = serviceContext.getInMessageBody().getFirstElement();\n";

		for (OperationBean op : wb.getOperations()) {
			code += "if(\"" + op.getOpName() + "\".equals(methodName)) {\n";
			// Operations without an output get an empty branch, so the envelope stays null for
			// them.
			if (op.isOutExist()) {
				code += op.getOutClassBean().getClassName()
						+ " response = null;\n" + "try{";
				if (op.isInExist()) {
					// Every skeleton method is called NewOperation, so the call picks the method
					// by its argument type alone.
					code += op.getInClassBean().getClassName()
							+ " newOperation = new "
							+ op.getInClassBean().getClassName()
							+ "().deserialize(content);\n"
							+ "response = skel.NewOperation(newOperation);\n";
					
				} else {
					code += "response = skel.NewOperation();\n";
				}
				code += "envelope = toEnvelope(getSOAPFactory(serviceContext),\tresponse);\n"
						+ "} catch (SerializationException e) {\n"
						+ "\tthrow new ServiceProcessException(e);\n"
						+ "}\n";
				// Only the input path calls deserialize, and Java rejects a catch of a checked
				// exception that the try body cannot throw, so this catch is emitted only then.
				if(op.isInExist()){
					code+=" catch (DeserializationException e) {\n\tthrow new ServiceProcessException(e);\n}";
				}

			}
			code += "}\n";
		}
		code += "}\n";

		// Also reached when no branch matched, in which case the out message is set to null.
		code += "serviceContext.setOutMessage(envelope);\n"
				+ "return serviceContext;\n" + "}\n";

		return code;
	}

	private String genPackImport() {
		String code = "";
		code += "package " + packageName + ";\n\n";

		code += "import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ProviderProcessException;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ServiceProcessException;\n"
				+ "import org.apache.axis2.util.JavaUtils;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.rpc.DeserializationException;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.rpc.SerializationException;\n"
				+ "import org.beltavex.ixdavia.rt.xcontainer.xdb.MessageReceiveInOut;\n"
				+ "import org.beltavex.ixdavia.rt.xom.Metaset;\n\n";
		return code;
	}

	public String genClass() {
		String code = "";
		code += genPackImport();
		code += "public class " + className
				+ " extends MessageReceiveInOut{\n";

		code += genInvokeBusinessLogic();

		code += "}\n";

		return code;
	}

}
