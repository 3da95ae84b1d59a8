/*
 * Builds a service.xml deployment descriptor as text. It names the service and its WSDL, points
 * ServiceClass at the skeleton, and declares the receiver as the in-out provider. Each operation
 * then refers to that provider by the receiver's class name.
 */
package org.beltavex.xservice.rt.xcontainer.wsdl2java.gentemplate;

import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.OperationBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.WsdlBean;

/**
 * Generates the service.xml that deploys the generated skeleton with the
 * generated message receiver as the provider of every operation.
 */
public class XmlTemplate {

	private WsdlBean wb;
	private String packageName;
	private String skeletonClassName;
	private String receiverClassName;

	public XmlTemplate(WsdlBean wb, String packageName, String skeletonClassName, String receiverClassName) {
		this.wb = wb;
		this.packageName = packageName;
		this.skeletonClassName = skeletonClassName;
		this.receiverClassName = receiverClassName;
	}

	public String genServiceXml() {
		String code = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
		code += "<service serviceName=\"" + wb.getServiceName() + "\" WSDLLocation=\"" + wb.getWsdlFileName()
				+ "\" scope=\"application\">\n";
		code += "\t<parameter name=\"ServiceClass\">" + packageName + "." + skeletonClassName + "</parameter>\n";
		// The provider's type is the receiver's simple class name, the same text each operation
		// below refers to, while class gives the fully qualified name.
		code += "\t<providers>\n\t\t<provider type=\"" + receiverClassName
				+ "\" mep=\"http://www.w3.org/ns/wsdl/in-out\" class=\"" + packageName + "." + receiverClassName
				+ "\"/>\n\t</providers>\n";
		code += "\t<operations>\n";
		// Every operation is listed, including any without an output, and each uses the one
		// provider.
		for (OperationBean op : wb.getOperations()) {
			code += "\t\t<operation name=\"" + op.getOpName() + "\">\n\t\t\t<provider>" + receiverClassName
					+ "</provider>\n\t\t</operation>\n";
		}
		code += "\t</operations>\n</service>\n";
		return code;
	}
}
