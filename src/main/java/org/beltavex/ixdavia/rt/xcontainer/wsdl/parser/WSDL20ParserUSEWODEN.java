/*
 * Reads a WSDL 2.0 file into the container's service model in three stages. parseWSDL parses the
 * file to DOM, hands the root to Woden's parse step and picks the first service. processService
 * takes the namespaces and inline schemas, keeps the SOAP endpoints over HTTP and builds each of
 * their bindings once. processBinding then turns the bound interface into a port type with one
 * operation per interface operation. Every model object is linked to its parent and back, and the
 * xcService field set in processService is the result.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl.parser;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.woden.WSDLFactory;
import org.apache.woden.WSDLReader;
import org.apache.woden.XMLElement;
import org.apache.woden.schema.InlinedSchema;
import org.apache.woden.types.QNameTokenUnion;
import org.apache.woden.wsdl20.enumeration.MessageLabel;
import org.apache.woden.wsdl20.xml.BindingElement;
import org.apache.woden.wsdl20.xml.BindingOperationElement;
import org.apache.woden.wsdl20.xml.DescriptionElement;
import org.apache.woden.wsdl20.xml.EndpointElement;
import org.apache.woden.wsdl20.xml.InterfaceElement;
import org.apache.woden.wsdl20.xml.InterfaceFaultReferenceElement;
import org.apache.woden.wsdl20.xml.InterfaceMessageReferenceElement;
import org.apache.woden.wsdl20.xml.InterfaceOperationElement;
import org.apache.woden.wsdl20.xml.ServiceElement;
import org.apache.woden.xml.XMLAttr;
import org.apache.ws.commons.schema.utils.NamespaceMap;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcBinding;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcBindingMessage;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcBindingOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcEndpoint;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcMessage;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcMessagePart;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcPortType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.WSDLParseException;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.schemaImpl.SchemaAnalyze;
import org.beltavex.ixdavia.rt.xom.QName;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Parser of WSDL 2.0 files on Apache Woden, building the model that
 * WSDL11ParserUSEWSDL4J builds for WSDL 1.1: the first service, its SOAP
 * endpoints over HTTP with their bindings (SOAP underlying protocol, actions),
 * the interface operations with their message exchange patterns and the
 * element of each message, and the inline schemas of the types.
 * <p>
 * Woden's component model needs XmlSchema 2, which cannot stand beside the
 * XmlSchema 1.4 that the container's schema code uses; its element model does
 * not. The document is read into that element model by the parse step of
 * Woden's reader (reached by reflection, since the reader's public readWSDL
 * always goes on to the component model), with Woden's own checks: a document
 * that it rejects gives WSDLParseException.
 */
public class WSDL20ParserUSEWODEN extends AWSDL20Parser {

	/**
	 * Serves both as the binding type that marks a SOAP binding and as the namespace of the
	 * protocol and action extension attributes below.
	 */
	private static final URI SOAP_BINDING = URI.create("http://www.w3.org/ns/wsdl/soap");

	private static final javax.xml.namespace.QName SOAP_PROTOCOL = new javax.xml.namespace.QName(
			SOAP_BINDING.toString(), "protocol");

	private static final javax.xml.namespace.QName SOAP_ACTION = new javax.xml.namespace.QName(
			SOAP_BINDING.toString(), "action");

	public WSDL20ParserUSEWODEN(File wsdlFile) {
		super(wsdlFile);
	}

	public XcService parseWSDL() throws WSDLParseException {
		DescriptionElement description;
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness is needed for getPrefix and getLocalName on the root's
			// attributes, which processService uses to read the xmlns declarations.
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(wsdlFile).getDocumentElement();
			WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
			// getDeclaredMethod finds only methods declared on the very class asked, so
			// parseDescription is looked up on the reader's superclass; setAccessible lets both be
			// invoked whatever their access.
			Method createXMLElement = reader.getClass().getDeclaredMethod("createXMLElement", Object.class);
			createXMLElement.setAccessible(true);
			Method parseDescription = reader.getClass().getSuperclass().getDeclaredMethod("parseDescription",
					String.class, XMLElement.class, Map.class);
			parseDescription.setAccessible(true);
			// The canonical file URI is the base for relative imports; createXMLElement turns the
			// DOM root into the XMLElement that parseDescription takes.
			description = (DescriptionElement) parseDescription.invoke(reader, getBaseUri(),
					createXMLElement.invoke(reader, root), null);
		} catch (InvocationTargetException e) {
			// An error thrown inside Woden arrives wrapped by reflection, so its cause is passed
			// on instead of the wrapper.
			throw new WSDLParseException("Error: Woden does not read the WSDL 2.0 file " + wsdlFile, e.getCause());
		} catch (Exception e) {
			throw new WSDLParseException("Error: the WSDL 2.0 file " + wsdlFile + " is not read", e);
		}
		// Only the first service is built; any further services in the file are ignored.
		ServiceElement[] services = description.getServiceElements();
		if (services.length == 0)
			throw new WSDLParseException("Error: No service was found in the WSDL at " + wsdlFile);
		return processService(services[0], description, root);
	}

	private XcService processService(ServiceElement service, DescriptionElement description, Element root)
			throws WSDLParseException {
		String targetNamespace = root.getAttribute("targetNamespace");
		xcService = new XcService(MetasetUtil.jQNameToxQName(service.getName()));
		xcService.setServiceName(service.getName().getLocalPart());
		xcService.setTargetNamespace(targetNamespace);
		// Only prefixed declarations on the root element are collected; a default xmlns="..." has
		// no xmlns prefix and is skipped. When several prefixes name the target namespace, the
		// last one met becomes the target prefix.
		Map<String, String> namespaces = new HashMap<String, String>();
		NamedNodeMap attributes = root.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			if ("xmlns".equals(attribute.getPrefix())) {
				namespaces.put(attribute.getLocalName(), attribute.getNodeValue());
				if (attribute.getNodeValue().equals(targetNamespace))
					xcService.setTargetPrefix(attribute.getLocalName());
			}
		}
		xcService.setNamespaceMap(new NamespaceMap(namespaces));
		// Schemas without a definition are skipped. Of the rest, the last one whose
		// elementFormDefault is qualified or unqualified sets the service's flag, and any other
		// value leaves the flag as it was.
		if (description.getTypesElement() != null) {
			for (InlinedSchema schema : description.getTypesElement().getInlinedSchemas()) {
				if (schema.getSchemaDefinition() == null)
					continue;
				xcService.addSchema(schema.getSchemaDefinition());
				String qualified = schema.getSchemaDefinition().getElementFormDefault().getValue();
				if (qualified.equals("qualified"))
					xcService.setElementFormDefault(true);
				else if (qualified.equals("unqualified"))
					xcService.setElementFormDefault(false);
			}
		}
		// Keyed by binding name, so endpoints sharing one binding share one XcBinding, and its
		// operations join the service only once.
		Map<javax.xml.namespace.QName, XcBinding> bindings = new HashMap<javax.xml.namespace.QName, XcBinding>();
		for (EndpointElement endpoint : service.getEndpointElements()) {
			BindingElement binding = endpoint.getBindingElement();
			// An endpoint is skipped if it has no binding, a non-SOAP binding type, or no address
			// starting with "http:"; this also excludes "https:" addresses, since their fifth
			// character is 's'.
			if (binding == null || !SOAP_BINDING.equals(binding.getType()) || endpoint.getAddress() == null
					|| !endpoint.getAddress().toString().trim().startsWith("http:"))
				continue;
			XcEndpoint xcEndpoint = new XcEndpoint(new QName(targetNamespace, endpoint.getName().toString()));
			xcEndpoint.setEndpointURL(endpoint.getAddress().toString());
			XcBinding xcBinding = bindings.get(binding.getName());
			if (xcBinding == null) {
				xcBinding = processBinding(binding, targetNamespace);
				bindings.put(binding.getName(), xcBinding);
				for (XcOperation xcOperation : xcBinding.getXcPortType().getAllXcOperations()) {
					xcOperation.setXcService(xcService);
					xcService.addXcOperation(xcOperation);
				}
			}
			xcEndpoint.setXcBinding(xcBinding);
			xcEndpoint.setXcService(xcService);
			xcService.addXcEndpoint(xcEndpoint);
		}
		// At least one endpoint must survive the filter above, or the service is refused.
		if (bindings.isEmpty())
			throw new WSDLParseException("Error: SOAP endpoint over HTTP was not found in the service "
					+ service.getName());
		// Runs last, once every schema has been added to the service.
		xcService.setServiceSchema(new SchemaAnalyze(xcService.getSchema()).analyzeSchema(xcService));
		return xcService;
	}

	/** The binding, with the interface it binds as the port type of its operations. */
	private XcBinding processBinding(BindingElement binding, String targetNamespace) throws WSDLParseException {
		// The interface gives the port type and all its operations; a binding without one cannot
		// be built.
		InterfaceElement bound = binding.getInterfaceElement();
		if (bound == null)
			throw new WSDLParseException("Error: no interface for binding " + binding.getName());
		XcPortType xcPortType = new XcPortType(MetasetUtil.jQNameToxQName(bound.getName()));
		XcBinding xcBinding = new XcBinding(MetasetUtil.jQNameToxQName(binding.getName()));
		// Every binding and binding operation is marked document style, and every binding message
		// literal use.
		xcBinding.setSoapb_Style("document");
		XMLAttr protocol = binding.getExtensionAttribute(SOAP_PROTOCOL);
		// The SOAP protocol attribute, when present, becomes the binding's transport URI; without
		// it the transport is left unset.
		if (protocol != null)
			xcBinding.setSoapb_Transport(protocol.toExternalForm());
		// Each binding operation must name an operation of the interface; its SOAP action, or null
		// when it has none, is stored under that name for the loop below.
		Map<javax.xml.namespace.QName, String> actions = new HashMap<javax.xml.namespace.QName, String>();
		for (BindingOperationElement bindingOperation : binding.getBindingOperationElements()) {
			if (bound.getInterfaceOperationElement(bindingOperation.getRef()) == null)
				throw new WSDLParseException("Error: no such operation " + bindingOperation.getRef() + " in interface "
						+ bound.getName() + " for binding " + binding.getName());
			XMLAttr action = bindingOperation.getExtensionAttribute(SOAP_ACTION);
			actions.put(bindingOperation.getRef(), action == null ? null : action.toExternalForm());
		}
		// Every interface operation is built, bound or not; one with no binding operation gets a
		// null SOAP action from the map.
		for (InterfaceOperationElement operation : bound.getInterfaceOperationElements()) {
			String name = operation.getName().getLocalPart();
			XcOperation xcOperation = new XcOperation(new QName(targetNamespace, name));
			if (operation.getPattern() == null)
				throw new WSDLParseException("Error: no message exchange pattern for operation " + operation.getName());
			xcOperation.setMepURI(operation.getPattern().toString());
			XcBindingOperation xcBindingOperation = new XcBindingOperation(new QName(targetNamespace, name));
			xcBindingOperation.setOperationStyle("document");
			xcBindingOperation.setSoapAction(actions.get(operation.getName()));
			xcOperation.setOperationStyle(xcBindingOperation.getOperationStyle());
			xcOperation.setSoapAction(xcBindingOperation.getSoapAction());
			xcOperation.setXcBindingOperation(xcBindingOperation);
			xcBindingOperation.setXcOperation(xcOperation);
			for (InterfaceMessageReferenceElement reference : operation.getInterfaceMessageReferenceElements()) {
				// The In label makes the input message; any other label is taken as output, so
				// with two output references the last one wins.
				boolean in = MessageLabel.IN.equals(reference.getMessageLabel());
				XcMessage xcMessage = creatXcMessage(reference.getElement(), operation, in ? "In" : "Out");
				XcBindingMessage xcBindingMessage = bindingMessage(xcMessage, xcBindingOperation);
				if (in) {
					xcOperation.setInputXcMessage(xcMessage);
					xcBindingOperation.setInputMessage(xcBindingMessage);
				} else {
					xcOperation.setOutputXcMessage(xcMessage);
					xcBindingOperation.setOutputMessage(xcBindingMessage);
				}
				xcMessage.setXcOperation(xcOperation);
			}
			for (InterfaceFaultReferenceElement reference : operation.getInterfaceFaultReferenceElements()) {
				// Each fault reference must resolve to a fault declared on the interface; its
				// message is named by the fault's element, or else by the operation and the
				// fault's local name.
				if (reference.getInterfaceFaultElement() == null)
					throw new WSDLParseException("Error: no such fault " + reference.getRef() + " in interface "
							+ bound.getName());
				XcMessage xcMessage = creatXcMessage(reference.getInterfaceFaultElement().getElement(), operation,
						reference.getRef().getLocalPart());
				xcBindingOperation.addFaultMessage(bindingMessage(xcMessage, xcBindingOperation));
				xcMessage.setXcOperation(xcOperation);
				xcOperation.addFaultXcMessage(xcMessage);
			}
			// The links to the binding and the port type are set only after the operation's
			// messages and faults are complete.
			xcBindingOperation.setXcBinding(xcBinding);
			xcBinding.addXcBindingOperation(xcBindingOperation);
			xcOperation.setXcPortType(xcPortType);
			xcPortType.addXcOperation(xcOperation);
		}
		// Binding and port type point at each other, closing the links built above.
		xcBinding.setXcPortType(xcPortType);
		xcPortType.setXcBinding(xcBinding);
		return xcBinding;
	}

	/**
	 * A message named after its element, with that element as its one part; a message of the
	 * #any, #none or #other content model is named after the operation and label and has no part.
	 */
	private XcMessage creatXcMessage(QNameTokenUnion element, InterfaceOperationElement operation, String label) {
		// For example, operation "getQuote" with label "In" gives a message named "getQuoteIn".
		if (element == null || !element.isQName())
			return new XcMessage(new QName(operation.getName().getNamespaceURI(), operation.getName().getLocalPart()
					+ label));
		QName elementName = MetasetUtil.jQNameToxQName(element.getQName());
		XcMessage xcMessage = new XcMessage(elementName);
		// The single part takes the element's name as its own and refers to that element.
		XcMessagePart part = new XcMessagePart(new QName(elementName.getNamespaceURI(), elementName.getName()),
				elementName);
		part.setXcMessage(xcMessage);
		xcMessage.addXcMessagePart(part);
		return xcMessage;
	}

	private XcBindingMessage bindingMessage(XcMessage xcMessage, XcBindingOperation xcBindingOperation) {
		// The binding message shares the message's name, always uses literal use, and links both
		// ways to the message and to its binding operation.
		XcBindingMessage xcBindingMessage = new XcBindingMessage(xcMessage.getQName());
		xcBindingMessage.setMesUSE("literal");
		xcBindingMessage.setXcMessage(xcMessage);
		xcBindingMessage.setXcBindingOperation(xcBindingOperation);
		xcMessage.setXcBindingMessage(xcBindingMessage);
		return xcBindingMessage;
	}
}
