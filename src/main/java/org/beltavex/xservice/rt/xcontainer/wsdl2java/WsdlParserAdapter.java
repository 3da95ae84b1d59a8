/*
 * Turns a WSDL file into a WsdlBean for the code generator; apart from the file name set in the
 * constructor, the bean is only filled once parser has run. parser reads the file with
 * WSDL11ParserUSEWSDL4J, stores the service name and target namespace, and builds one
 * OperationBean per operation. For each input and output message, parseMsg builds an InOutTypeBean
 * of fields, and parseElement2 recursively registers each non-simple element type as its own bean.
 * analysedComplexTypes is shared across all operations and keeps a complex type from being
 * expanded twice, which also ends the recursion for types that refer to themselves.
 */
package org.beltavex.xservice.rt.xcontainer.wsdl2java;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.FieldBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.InOutTypeBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.OperationBean;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.bean.WsdlBean;
import org.slf4j.Logger;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ComplexType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ElementType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.MessageSchema;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.OperationSchema;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ServiceSchema;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.WSDLParseException;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.parser.WSDL11ParserUSEWSDL4J;
import org.apache.ws.commons.schema.XmlSchemaCollection;

public class WsdlParserAdapter {
	String wsdlFileloc;
	WsdlBean wb = new WsdlBean();
	String globTargetNamespace;
	Logger logger = Const.logger;
	XmlSchemaCollection schemaCol;
	/**
	 * Complex types already expanded; the lookup relies on ComplexType's equals.
	 */
	List<ComplexType> analysedComplexTypes;

	public WsdlBean getWsdlBean() {
		return wb;
	}

	public WsdlParserAdapter(String wsdlFileloc) {
		this.wsdlFileloc = wsdlFileloc;
		analysedComplexTypes = new ArrayList<ComplexType>();
		// Only the trimmed last path component is kept, e.g. "/wsdl/a.wsdl" gives "a.wsdl".
		wb.setWsdlFileName(new File(wsdlFileloc).getName().trim());
	}

	public void parser() {
		logger.debug("**********start parseing to get wsdlBean *************\n");

		File file = new File(wsdlFileloc);
		WSDL11ParserUSEWSDL4J parser = new WSDL11ParserUSEWSDL4J(file);
		XcService xservice = null;
		try {
			xservice = parser.parseWSDL();
		} catch (WSDLParseException e) {
			logger.error("", e);
		}

		ServiceSchema schema = xservice.getServiceSchema();
		wb.setServiceName(xservice.getServiceName());
		// Kept because parseMsg uses it as the namespace of wrapper types that it builds for
		// messages.
		globTargetNamespace = xservice.getTargetNamespace();
		wb.setTargetNameSpace(globTargetNamespace);
		logger.debug("glob target name spsce = " + globTargetNamespace);
		for (OperationSchema op : schema.getOperations()) {
			parseOp(op);
		}

		logger.debug("************* end parseing to get wsdlBean *************\n");
	}

	private void parseOp(OperationSchema op) {
		logger.debug("\n\n***************operation************************");

		String opName = op.getName();
		logger.debug("op name = " + opName);
		OperationBean opb = new OperationBean(wb);
		opb.setOpName(opName);

		MessageSchema input = op.getInputMessage();
		if (input != null) {
			logger.debug("\n\ninput msg name = " + input.getName());
			InOutTypeBean iotb = parseMsg(input);
			// The operation stores only the type's element name; the bean itself was registered by
			// parseMsg. A message with no parts leaves this unset.
			if (iotb != null)
				opb.setInClassBean(iotb.getElementName());
		}

		MessageSchema output = op.getOutputMessage();
		if (output != null) {
			logger.debug("\n\noutput msg name = " + output.getName());
			InOutTypeBean iotb = parseMsg(output);
			if (iotb != null)
				opb.setOutClassBean(iotb.getElementName());
		}

		wb.addOperation(opb);
	}

	private InOutTypeBean parseMsg(MessageSchema schema) {
		String msgName = schema.getName();
		InOutTypeBean iotb = new InOutTypeBean();
		List<ElementType> elements = schema.getAllElements();
		// Several parts give a wrapper named after the message with one field per part, and a
		// single simple part gives the same wrapper with one field. A single complex part reuses
		// that element's type directly, and no parts return null with nothing registered.
		if (elements.size() > 1) {
			for (ElementType e : elements)
				parseElement2(e, iotb);
			iotb.setTargetNamespace(globTargetNamespace);

			iotb.setElementName(msgName);
		} else if (elements.size() == 1) {
			ElementType element = elements.get(0);

			if (element.isSimpleType()) {
				parseElement2(element, iotb);
				iotb.setTargetNamespace(globTargetNamespace);
				iotb.setElementName(msgName);

			} else {
				iotb = parseElementOrCompleType(element);
			}

		} else
			return null;
		// Registered under its element name, which is the key the generator later reads from
		// getComplexTypes.
		wb.addType(iotb.getElementName(), iotb);
		return iotb;
	}

	private InOutTypeBean parseElementOrCompleType(ElementType element) {
		InOutTypeBean iotb = new InOutTypeBean();

		ComplexType complexType = element.getComplex();

		// An anonymous type gives a bean named after the element, e.g. "getUser"; a named type
		// gives a bean named after the type, e.g. "UserInfo".
		if (complexType == null || complexType.getName() == null) {
			List<ElementType> elementTypes = element.getComplex().getElementTypes();
			for (ElementType e : elementTypes)
				parseElement2(e, iotb);

			iotb.setElementName(element.getName());
		} else {
			for (ElementType e : complexType.getElementTypes())
				parseElement2(e, iotb);
			iotb.setElementName(complexType.getName());
		}

		element.getType();
		String nameSpace = element.getType().getNamespaceURI();

		// The namespace of the element's type is only applied when the bean has none yet.
		if (iotb.getTargetNamespace() == null) {
			iotb.setTargetNamespace(nameSpace);
		}

		logger.debug("message name space = " + nameSpace);
		logger.debug("message type  = " + element.getType().getLocalPart());

		return iotb;
	}

	/**
	 * Every element becomes a field, complex ones included; the field keeps the XML name, its Java
	 * name goes through checkName, and its type is the local part of the type QName.
	 */
	private void parseElement2(ElementType element, InOutTypeBean iotb) {
		FieldBean fb = new FieldBean();

		String name = element.getName();
		fb.setElementName(name);
		name = checkName(name);
		fb.setName(name);
		fb.setTypeName(element.getType().getLocalPart());

		iotb.addFieldBean(fb);

		if (!element.isSimpleType()) {
			InOutTypeBean iotb2 = new InOutTypeBean();
			ComplexType complexType = element.getComplex();
			// The field was already added above, so a repeated type still appears as a field; only
			// its bean is not built again.
			if (analysedComplexTypes.contains(complexType))
				return;
			analysedComplexTypes.add(complexType);
			for (ElementType e : complexType.getElementTypes())
				parseElement2(e, iotb2);

			iotb2.setElementName(complexType.getName());
			// A nested type takes the namespace of its own element's type, not the global
			// namespace.
			iotb2.setTargetNamespace(element.getType().getNamespaceURI());
			wb.addType(iotb2.getElementName(), iotb2);

		}
	}

	// "return" is a Java keyword and cannot be used as a field name.
	private String checkName(String name) {
		String temp = name;
		// Case is ignored, so "Return" becomes "ReturnArg".
		if (name.equalsIgnoreCase("return")) {
			temp +="Arg";
		}
		return temp;
	}

	/**
	 * Parses the file given as the first argument and prints the key and element name of each
	 * registered type.
	 */
	public static void main(String[] args) throws SecurityException, NoSuchMethodException {
		WsdlParserAdapter t = new WsdlParserAdapter(args[0]);
		t.parser();
		WsdlBean wBean = t.wb;

		Map<String, InOutTypeBean> complexTypes = wBean.getComplexTypes();

		for (Iterator it = complexTypes.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, InOutTypeBean> entry = (Map.Entry<String, InOutTypeBean>) it.next();

			System.out.println("complex type name = " + entry.getKey() + ";  value = "
					+ entry.getValue().getElementName());
		}
		int i = 0;
		i++;
	}

}
