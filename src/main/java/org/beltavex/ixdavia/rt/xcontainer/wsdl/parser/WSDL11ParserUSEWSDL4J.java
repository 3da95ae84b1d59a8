/*
 * Turns a WSDL 1.1 file, read through wsdl4j with its imported documents loaded, into the
 * XcService model. Ports become XcEndpoints, bindings become XcBindings, and port types become
 * XcPortTypes with their operations and messages; embedded schemas are compiled and handed to
 * schema analysis. parseWSDL drives the work: setup reads the document once and gathers every
 * schema element from it and its imports, then processService builds the first service.
 * processService must build every port type into xcPortTypeMap before it handles any port, because
 * processBinding looks up each binding's port type in that map. xcBindingMap caches bindings built
 * in the current run, and getParentDefinition walks the import graph to find the document that
 * declares a port type or binding.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl.parser;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Import;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.WSDLElement;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPFault;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.extensions.soap12.SOAP12Address;
import javax.wsdl.extensions.soap12.SOAP12Binding;
import javax.wsdl.extensions.soap12.SOAP12Body;
import javax.wsdl.extensions.soap12.SOAP12Fault;
import javax.wsdl.extensions.soap12.SOAP12Operation;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.ExtenseElement;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.IAttributeExtensible;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.IElementExtensible;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcBinding;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcBindingMessage;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcBindingOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcEndpoint;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcMessage;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcMessagePart;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcPortType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ServiceSchema;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.WSDLParseException;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.schemaImpl.SchemaAnalyze;
import org.beltavex.ixdavia.rt.xom.QName;
import org.apache.ws.commons.schema.XmlSchema;
import org.apache.ws.commons.schema.XmlSchemaCollection;
import org.apache.ws.commons.schema.utils.NamespaceMap;
import org.w3c.dom.Element;

/**
 * 
 * This is the implementation of the WSDL parser that use wsdl4j
 * 
 *
 */

public class WSDL11ParserUSEWSDL4J extends AWSDL11Parser {

    /**
     * Component kinds passed to getParentDefinition. isComponetAvailable matches them by their
     * literal values 1, 2 and 3, so changing a value here without changing its switch case breaks
     * the lookup.
     */
    private static final int COMPONENT_PORT_TYPE = 1;
    private static final int COMPONENT_MESSAGE = 2;
    private static final int COMPONENT_BINDING = 3;
    
    /**
     * Set only after a definition was read and its schemas gathered. While it is false, setup runs
     * again in full.
     */
    private boolean setupComplete = false;
    /**
     * The root WSDL as read by wsdl4j, with imported documents reachable through its imports. It
     * is null until setup reads it.
     */
    protected Definition wsdl4jDefinition = null;
    /**
     * Schema DOM elements from the types sections of the root document and of every imported WSDL,
     * in the order populateSchemaMap finds them. setup rebuilds it from scratch.
     */
    private List<Element> schemaMap = null;

    /**
     * Port types built by processPortTypes, keyed by QName. processBinding resolves a binding's
     * port type here, so the map must be filled before any port is processed. Each processService
     * call replaces entries by QName but does not clear the map.
     */
    protected Map<QName, XcPortType> xcPortTypeMap = new HashMap<QName, XcPortType>();
    /**
     * Bindings already built for the service being processed, keyed by binding QName.
     * processService clears it at the start, so ports reuse only bindings from the current run.
     */
    protected Map<QName, XcBinding> xcBindingMap = new HashMap<QName, XcBinding>();

    /**
     * Create a {@link AWSDL11Parser} for the given WSDL 1.1 file.
     * 
     * @param wsdlFile
     *            the WSDL file
     */
    public WSDL11ParserUSEWSDL4J(File wsdlFile) {
        // Nothing is read here. The file is opened only when parseWSDL calls setup.
        super(wsdlFile);
    }

    /**
     * Reads the WSDL definition and collects all its schemas. Runs only once.
     * 
     * @throws WSDLException
     */
    protected void setup() throws WSDLException {
        // A completed setup is never redone, so the instance keeps the definition and schemas from
        // the first successful call.
        if (setupComplete) {
            return;
        }

        // first read in the wsdl definition file
        if (wsdl4jDefinition == null) {
            // Reading is skipped when the protected field already holds a definition.
            wsdl4jDefinition = readInTheWSDLFile(wsdlFile);
        }
        // Without a definition, setup returns with setupComplete still false, and parseWSDL then
        // returns null.
        if (wsdl4jDefinition == null) {
            return;
        }

        // then lets find out all the schemas
        schemaMap = new ArrayList<Element>();
        // Each setup starts with a fresh list and a fresh visited set, so each document's schemas
        // are gathered once, even when imports form a cycle.
        populateSchemaMap(wsdl4jDefinition, new HashSet<String>());

        setupComplete = true;
    }

    /**
     * Reads in a WSDL file and the imports are also processed. It is important
     * to note here that the wsdl4j parser will read in the entire WSDL even
     * though it is not the WSDL of the selected service.
     * 
     * @param wsdlFile
     *            the WSDL file
     * @return a WSDL4J Definition object
     * @throws WSDLException
     */
    private Definition readInTheWSDLFile(File wsdlFile) throws WSDLException {
      
    	// Verbose mode is switched off so the reader prints no progress messages. importDocuments
    	// makes wsdl4j load every wsdl:import, so the imported Definitions are reachable through
    	// getImports for the schema and component searches below.
    	WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
        reader.setFeature("javax.wsdl.verbose", false);
        reader.setFeature(("javax.wsdl.importDocuments"), true);
        Definition def = reader.readWSDL(wsdlFile.toURI().toString());
        // it might be better to override the setter/getters of the wsdl4j
        // Definition object to return the 'real'
        // documentBaseURI from the WSDLReaderImpl
        def.setDocumentBaseURI(getBaseUri());
        // The base URI set just above, not the file's URI, is what the visited-set checks in
        // populateSchemaMap and getParentDefinition record for the root document.
        return def;
    }

    /**
     * Use the wsdl4j Definition to populate the schemaMap
     * 
     * @param definition
     */
    private void populateSchemaMap(Definition definition, Set<String> visitedWSDLs) {
        // We are looking for all imports of type XMLSchema. This will
        // search through all XMLSchema types defined in the WSDL file. There
        // might be a case that XMLSchema types will point to other XMLSchema
        // files, in which case these are not processed.
        visitedWSDLs.add(definition.getDocumentBaseURI());
        // getTypes returns null when the document has no types section; the import walk below
        // still runs in that case.
        Types types = (Types) definition.getTypes();
        if (types != null) {
            for (Iterator iterator = types.getExtensibilityElements().iterator(); iterator.hasNext();) {
                Object extensibilityElement = iterator.next();
                // wsdl4j may deliver a schema as either a Schema or an
                // UnknownExtensibilityElement. Both branches keep only the raw DOM element.
                if (extensibilityElement instanceof Schema) {
                    Element schemaElement = ((Schema) extensibilityElement).getElement();
                    schemaMap.add(schemaElement);
                } else if (extensibilityElement instanceof UnknownExtensibilityElement) {
                    // Any UnknownExtensibilityElement under types is added, whatever element it
                    // wraps. Extension elements of other types are skipped.
                    Element schema = ((UnknownExtensibilityElement) extensibilityElement).getElement();
                    schemaMap.add(schema);
                }
            }
        }
        // process the schemas of the imported WSDL documents as well
        Iterator iter = definition.getImports().values().iterator();
        // getImports maps each imported namespace to a list of Import objects, so two loops are
        // needed: one over namespaces and one over the imports under each namespace.
        Vector values = null;
        Import wsdlImport = null;

        while (iter.hasNext()) {
            values = (Vector) iter.next();
            Iterator valuesIter = values.iterator();
            while (valuesIter.hasNext()) {
                wsdlImport = (Import) valuesIter.next();
                Definition innerDefinition = wsdlImport.getDefinition();
                // Using the absolute path to the WSDL to see if the WSDL has
                // been processed before based on the assumption that each WSDL
                // used in the import will have its absolute path resolvable
                // without using relative paths
                if (!visitedWSDLs.contains(innerDefinition.getDocumentBaseURI())) {
                    // The visited set keeps the walk finite and depth-first. With A importing B
                    // and B importing A, A is marked, B is marked and walked, and B's import of A
                    // is skipped. A document reached by two paths is walked once, so its schemas
                    // are not added twice.
                    populateSchemaMap(innerDefinition, visitedWSDLs);
                }
            }
        }
    }

    /**
     * Creates an XML schema from the given {@link Element} and the baseUri.
     * 
     * @param element
     *            the DOM tree of type {@link Element} from which we will create
     *            an xmschema
     * @param baseUri
     *            the documentBaseUri
     * @return inXmlSchema
     */
    protected XmlSchema getXMLSchema(Element element, String baseUri) {
        // A new collection on every call means schemas compiled earlier are not part of this
        // collection.
        XmlSchemaCollection schemaCollection = new XmlSchemaCollection();
        // A null base leaves the collection's default. Otherwise relative schema locations in this
        // schema's imports and includes resolve against the base.
        if (baseUri != null) {
            schemaCollection.setBaseUri(baseUri);
        }
        return schemaCollection.read(element);
    }

    /**
     * Do the main processing on the parser. This method is called only the
     * complete WSDL is available using the {@link #setup()} method. The
     * {@link #setup()} method is called in each {@link #parseWSDL()}.
     * 
     * @return a {@link XcService} representation of the {@link Service},
     *         {@link Port}, {@link PortType} and {@link Binding} elements that
     *         represent the service in the WSDL
     * @throws WSDLParseException
     */
    public XcService parseWSDL() throws WSDLParseException {
        // setup does real work only until it first succeeds. Later parseWSDL calls reuse the
        // definition and schemas but rebuild the whole service model.
        try {
            setup();
        } catch (WSDLException e) {
            // The wsdl4j exception is wrapped, so callers need to handle only WSDLParseException.
            throw new WSDLParseException(e);
        }
        // Returning null, rather than throwing, is how this method signals that no definition was
        // read.
        if (wsdl4jDefinition == null) {
            return null;
        }

        // find out how many Service's are in the wsdl4j Definition
        // TODO this could be one or more, here we treat multiple as being bad
        // (as it stands we only pick the
        // frist service listed
        if (wsdl4jDefinition.getServices().size() > 0) {
            // Only the first service the services map yields is processed, and any other services
            // are ignored. Which service comes first depends on that map's iteration order.
            Iterator wsdlServIter = wsdl4jDefinition.getServices().values().iterator();
            Service service = (Service) wsdlServIter.next();
            return processService(service);
        } else {
            // if it gets to this point then a respective wsdl4j Service element
            // was not found, so exit with an error to the user
            throw new WSDLParseException("Error: No service was not found in the WSDL at "
                    + wsdl4jDefinition.getDocumentBaseURI() + " with targetnamespace "
                    + wsdl4jDefinition.getTargetNamespace());
        }

    }

    /**
     * Process the given wsdl4j {@link Service} object so that we can create a
     * {@link XcService}.
     * 
     * @param wsdl4jService
     *            the {@link Service} to process
     * @return a {@link XcService} representation of the {@link Service},
     *         {@link Port}, {@link PortType} and {@link Binding} elements that
     *         represent the service in the WSDL
     * @throws WSDLParseException
     */
    public XcService processService(Service wsdl4jService) throws WSDLParseException {

        // processService is public and can be called without parseWSDL. Without a definition there
        // is nothing to build.
        if (wsdl4jDefinition == null) {
            return null;
        }
        // Bindings from an earlier call must not be reused, because processPortTypes is about to
        // replace their port types with fresh objects.
        xcBindingMap.clear();
        // Port types must exist before the ports below are handled, because processBinding fails
        // when a binding's port type is missing from xcPortTypeMap.
        processPortTypes(wsdl4jDefinition);
        // Create service
        xcService = new XcService(MetasetUtil.jQNameToxQName(wsdl4jService.getQName()));
        xcService.setServiceName(wsdl4jService.getQName().getLocalPart());
        // The target prefix is whatever prefix the root document declares for its target
        // namespace.
        xcService.setTargetPrefix(wsdl4jDefinition.getPrefix(wsdl4jDefinition.getTargetNamespace()));
        xcService.setTargetNamespace(wsdl4jDefinition.getTargetNamespace());
        // The namespace map carries the root document's prefix declarations only, not those of
        // imported documents.
        xcService.setNamespaceMap(new NamespaceMap(wsdl4jDefinition.getNamespaces()));
        // supporting wsdl import
        Map importsMap = wsdl4jDefinition.getImports();
        if (importsMap != null) {
            // Imported namespaces are the keys of the root document's imports map. A namespace
            // gives one entry however many documents are imported under it.
            List<String> imports = new ArrayList<String>(importsMap.keySet());
            xcService.setImportedNamespaces(imports);
        }

        // Added extensible element here
        addExtensibleElement(wsdl4jDefinition, xcService);
        addExtensibleElement(wsdl4jService, xcService);

        // Every gathered schema is compiled and added in the order populateSchemaMap found them.
        // elementFormDefault is set from each schema that declares it as qualified or unqualified,
        // so the last such schema decides. A schema without the attribute yields an empty string
        // from getAttribute and changes nothing.
        for (Element schema : schemaMap) {
            xcService.addSchema(getXMLSchema(schema, schema.getBaseURI()));
            String qualified = ((Element) schema).getAttribute("elementFormDefault");
            if (qualified.equals("qualified")) {
                xcService.setElementFormDefault(true);
            } else if (qualified.equals("unqualified")) {
                xcService.setElementFormDefault(false);
            }
        }

        // find out how many port's are in the selected service
        Map<String, Port> wsdl4jPortMap = (Map<String, Port>) wsdl4jService.getPorts();
        // Only ports with an HTTP SOAP address are kept. Ports on other protocols are dropped
        // silently, and the service fails only when no port remains.
        List<Port> wsdl4jPortsOfSOAP = filterPort(wsdl4jPortMap);

        if (wsdl4jPortsOfSOAP.size() == 0) {// no port of SOAP type is fund
            throw new WSDLParseException("Error: " + "SOAP Port was not found in the Service element: "
                    + wsdl4jService.getQName().toString());
        }

        // Each port yields its own endpoint. Ports that share a binding also share one XcBinding:
        // processEndpoint takes it from xcBindingMap, which this loop fills after the first port
        // that uses the binding.
        for (Port wsdl4jPort : wsdl4jPortsOfSOAP) {

            // creat endpoint
            XcEndpoint xcEndpoint = processEndpoint(wsdl4jPort);
            xcEndpoint.setXcService(xcService);
            xcService.addXcEndpoint(xcEndpoint);

            // creat all XcOperations
            final boolean isXcbindingExist = xcBindingMap.get(xcEndpoint.getXcBinding().getQName()) != null;
            if (!isXcbindingExist) {
                xcBindingMap.put(xcEndpoint.getXcBinding().getQName(), xcEndpoint.getXcBinding());
                for (XcOperation xcop : xcEndpoint.getXcBinding().getXcPortType().getAllXcOperations()) {
                    xcop.setXcService(xcService);
                    xcService.addXcOperation(xcop);
                }
            }

        }

        // Schema analysis runs last, after every schema has been added and every operation linked,
        // and its result is stored on the service.
        SchemaAnalyze analyze = new SchemaAnalyze(xcService.getSchema());
        ServiceSchema serviceSchema = analyze.analyzeSchema(xcService);
        xcService.setServiceSchema(serviceSchema);

        return xcService;
    }

    private XcEndpoint processEndpoint(Port wsdl4jPort) throws WSDLParseException {

        // The endpoint QName combines the root document's target namespace, as stored on the
        // service, with the port name, whatever document declares the port.
        XcEndpoint xcEndpoint = new XcEndpoint(new QName(xcService.getTargetNamespace(), wsdl4jPort.getName()));
        // Added extensible element here
        addExtensibleElement(wsdl4jPort, xcEndpoint);

        // Set EndpointURL
        List<ExtensibilityElement> extElementArray = wsdl4jPort.getExtensibilityElements();
        // Each SOAP 1.1 or 1.2 address sets the URL in turn, so the last one in the list wins. A
        // port with no such address leaves the URL unset here.
        for (ExtensibilityElement extTm : extElementArray) {
            if (extTm instanceof SOAPAddress) {
                SOAPAddress soap11AddressT = (SOAPAddress) extTm;
                xcEndpoint.setEndpointURL(soap11AddressT.getLocationURI());
            } else if (extTm instanceof SOAP12Address) {
                SOAP12Address soap12AddressT = (SOAP12Address) extTm;
                xcEndpoint.setEndpointURL(soap12AddressT.getLocationURI());
            }
        }

        // creat XcBinding Element
        XcBinding xcBinding = xcBindingMap.get(MetasetUtil.jQNameToxQName(wsdl4jPort.getBinding().getQName()));
        // On a cache miss, the binding is taken from the document that declares it. That document
        // is found by searching imports depth-first before the root, and its target namespace then
        // names the binding's operations.
        if (xcBinding == null) { // It means can not find the same binding
                                 // element
            Definition currentBindingWSDL = getParentDefinition(wsdl4jDefinition,
                    MetasetUtil.jQNameToxQName(wsdl4jPort.getBinding().getQName()), COMPONENT_BINDING,
                    new HashSet<String>());
            Binding currentBinding = currentBindingWSDL.getBinding(wsdl4jPort.getBinding().getQName());
            xcBinding = processBinding(currentBinding, currentBindingWSDL);
        }

        xcEndpoint.setXcBinding(xcBinding);

        return xcEndpoint;
    }

    private XcBinding processBinding(Binding wsdl4jBinding, Definition currentBindingWSDL) throws WSDLParseException {

        // wsdl4j marks a binding as undefined when it is referenced but never declared. Such a
        // binding cannot be built.
        if (wsdl4jBinding.isUndefined()) {
            throw new WSDLParseException("Error: Error Binding element: " + wsdl4jBinding.getQName());
        }

        QName bindingQName = MetasetUtil.jQNameToxQName(wsdl4jBinding.getQName());
        PortType portTypeForBinding = wsdl4jBinding.getPortType();

        // A binding whose type attribute names no declared port type is rejected here.
        if (bindingQName == null || portTypeForBinding.isUndefined()) {
            throw new WSDLParseException("Error: no name or type attribute in binding element");
        }

        // The port type must come from xcPortTypeMap, so processPortTypes must already have run in
        // this processService call.
        XcPortType xcPortTypeOfBinding = xcPortTypeMap.get(MetasetUtil.jQNameToxQName(portTypeForBinding.getQName()));
        if (xcPortTypeOfBinding == null) {
            throw new WSDLParseException("Error: no such portType " + portTypeForBinding.getQName()
                    + " for binding element " + wsdl4jBinding.getQName());
        }
        // check the uniqueness
        if (xcPortTypeOfBinding.getXcBinding() != null) {
            // A port type can back only one binding: once processBinding has linked one, a second
            // binding over the same port type is an error. This is why processEndpoint reuses
            // cached bindings instead of building the same binding twice.
            throw new WSDLParseException("Error: multi Binding for PortType: " + portTypeForBinding.getQName());
        }

        XcBinding xcBinding = new XcBinding(MetasetUtil.jQNameToxQName(wsdl4jBinding.getQName()));
        addExtensibleAttribute(wsdl4jBinding, xcBinding);
        addExtensibleElement(wsdl4jBinding, xcBinding);

        List<ExtensibilityElement> extElementList = wsdl4jBinding.getExtensibilityElements();
        ExtensibilityElement soapBingT = null;
        // Only the first SOAP 1.1 or SOAP 1.2 binding element is used, and any later one is
        // ignored.
        for (ExtensibilityElement extTm : extElementList) {
            if (extTm instanceof SOAPBinding || extTm instanceof SOAP12Binding) {
                soapBingT = extTm;
                break;
            }
        }

        // Style normalisation: a missing style becomes document, and rpc or document in any letter
        // case become lower case. For example, RPC becomes rpc. Any other value leaves the style
        // unset. Without a SOAP binding element, neither style nor transport is set.
        if (soapBingT != null && soapBingT instanceof SOAPBinding) {
            SOAPBinding soap11BingTT = (SOAPBinding) soapBingT;
            String soapb_Style = soap11BingTT.getStyle();
            if (soapb_Style == null) {
                xcBinding.setSoapb_Style("document");
            } else {
                if (soapb_Style.equalsIgnoreCase("rpc")) {
                    xcBinding.setSoapb_Style("rpc");
                } else if (soapb_Style.equalsIgnoreCase("document")) {
                    xcBinding.setSoapb_Style("document");
                }
            }
            // The transport URI is copied unchanged.
            xcBinding.setSoapb_Transport(soap11BingTT.getTransportURI());
        } else if (soapBingT != null && soapBingT instanceof SOAP12Binding) {
            // Follows the same style rules as the SOAP 1.1 branch above.
            SOAP12Binding soap12BingTT = (SOAP12Binding) soapBingT;
            String soapb_Style = soap12BingTT.getStyle();
            if (soapb_Style == null) {
                xcBinding.setSoapb_Style("document");
            } else {
                if (soapb_Style.equalsIgnoreCase("rpc")) {
                    xcBinding.setSoapb_Style("rpc");
                } else if (soapb_Style.equalsIgnoreCase("document")) {
                    xcBinding.setSoapb_Style("document");
                }
            }
            xcBinding.setSoapb_Transport(soap12BingTT.getTransportURI());
        }

        // creat xcBindingOperation for this xcBinding
        List<BindingOperation> wsdl4jBindingOperations = wsdl4jBinding.getBindingOperations();
        // A binding without operations is rejected, so every XcBinding built here has at least one
        // XcBindingOperation.
        if (wsdl4jBindingOperations.isEmpty()) {
            throw new WSDLParseException("Error: No operation found for the binding: " + wsdl4jBinding.getQName());
        }
        for (BindingOperation wsdl4jBindingOperation : wsdl4jBindingOperations) {
            // Binding operation QNames take the target namespace of the document that declares the
            // binding, which may differ from the root's.
            XcBindingOperation xcBindingOperation = new XcBindingOperation(new QName(currentBindingWSDL
                    .getTargetNamespace(), wsdl4jBindingOperation.getName()));
            addExtensibleAttribute(wsdl4jBindingOperation, xcBindingOperation);
            addExtensibleElement(wsdl4jBindingOperation, xcBindingOperation);

            // add XcOperation
            final String operationName = wsdl4jBindingOperation.getOperation().getName();
            // The name comes from the port type operation that the binding operation refers to. It
            // is matched by name only, within this binding's port type.
            if (operationName == null) {
                throw new WSDLParseException("Error: no name attribute in operation element in binding element "
                        + wsdl4jBinding.getQName());
            }
            XcOperation xcOperationOfBinding = xcPortTypeOfBinding.getXcOperationByName(operationName);
            // A binding operation that names an operation missing from the port type stops the
            // whole parse.
            if (xcOperationOfBinding == null) {
                throw new WSDLParseException("Error: no such operation " + operationName + " in PortType "
                        + xcPortTypeOfBinding.getQName() + " For Binding: " + wsdl4jBinding.getQName());
            }

            // process extensibllity element
            ExtensibilityElement soapOperationT = null;
            List<ExtensibilityElement> extElementBOList = wsdl4jBindingOperation.getExtensibilityElements();
            // As with the binding element, the first SOAP 1.1 or 1.2 operation element wins.
            for (ExtensibilityElement extTm : extElementBOList) {
                if (extTm instanceof SOAPOperation || extTm instanceof SOAP12Operation) {
                    soapOperationT = extTm;
                    break;
                }
            }

            // Operation style precedence: an explicit style on the SOAP operation element,
            // normalised as for the binding; otherwise the binding's style; otherwise document.
            // For example, binding style rpc with no operation style gives rpc. When there is no
            // SOAP operation element at all, neither style nor SOAP action is set.
            if (soapOperationT != null && soapOperationT instanceof SOAPOperation) {
                SOAPOperation soap11OperTT = (SOAPOperation) soapOperationT;
                xcBindingOperation.setSoapAction(soap11OperTT.getSoapActionURI());
                String operationStyle = soap11OperTT.getStyle();
                if (operationStyle == null) { // use soapb_Style in current
                                              // soapb_Style
                    if (xcBinding.getSoapb_Style() == null) {
                        xcBindingOperation.setOperationStyle("document");
                    } else {
                        xcBindingOperation.setOperationStyle(xcBinding.getSoapb_Style());
                    }

                } else { // use operationStyle in current Element
                    if (operationStyle.equalsIgnoreCase("rpc")) {
                        xcBindingOperation.setOperationStyle("rpc");
                    } else if (operationStyle.equalsIgnoreCase("document")) {
                        xcBindingOperation.setOperationStyle("document");
                    }
                }
            } else if (soapOperationT != null && soapOperationT instanceof SOAP12Operation) {
                // Follows the same precedence as the SOAP 1.1 branch.
                SOAP12Operation soap12OperTT = (SOAP12Operation) soapOperationT;
                xcBindingOperation.setSoapAction(soap12OperTT.getSoapActionURI());
                String operationStyle = soap12OperTT.getStyle();
                if (operationStyle == null) { // use soapb_Style in current
                                              // soapb_Style
                    if (xcBinding.getSoapb_Style() == null) {
                        xcBindingOperation.setOperationStyle("document");
                    } else {
                        xcBindingOperation.setOperationStyle(xcBinding.getSoapb_Style());
                    }
                } else { // use operationStyle in current Element
                    if (operationStyle.equalsIgnoreCase("rpc")) {
                        xcBindingOperation.setOperationStyle("rpc");
                    } else if (operationStyle.equalsIgnoreCase("document")) {
                        xcBindingOperation.setOperationStyle("document");
                    }
                }
            }

            // Style and SOAP action are copied to the port type operation, so code holding the
            // service-level XcOperation can read them without going through the binding. Both may
            // be null.
            xcOperationOfBinding.setOperationStyle(xcBindingOperation.getOperationStyle());
            xcOperationOfBinding.setSoapAction(xcBindingOperation.getSoapAction());

            // point to each other
            xcBindingOperation.setXcOperation(xcOperationOfBinding);
            // The two-way link lets code move from an operation to its binding details and back.
            xcOperationOfBinding.setXcBindingOperation(xcBindingOperation);

            // process input element XcBindingMessage
            BindingInput bind_in = wsdl4jBindingOperation.getBindingInput();

            // Input is processed unconditionally, so a port type operation without an input
            // message makes the binding fail.
            processBindingMessage(bind_in, xcBindingOperation, xcOperationOfBinding.getInputXcMessage(), "input");

            // XcBindingOutput if there is , point to message element,
            // xcBindingOperation and its childElement
            BindingOutput bind_out = wsdl4jBindingOperation.getBindingOutput();
            // Output is optional; a binding operation without an output element simply gets no
            // output binding message.
            if (bind_out != null) {
                processBindingMessage(bind_out, xcBindingOperation, xcOperationOfBinding.getOutputXcMessage(),
                        "output");
            }

            // XcBindingFault if there is , point to message element,
            // xcBindingOperation and its childElement
            Map<String, BindingFault> bind_faultMap = wsdl4jBindingOperation.getBindingFaults();
            // Each binding fault is matched by name to a fault message of the port type operation.
            // An unnamed or unmatched fault is an error.
            for (BindingFault bindingFault : bind_faultMap.values()) {
                if (bindingFault.getName() == null) {
                    throw new WSDLParseException(
                            "Error: Binding name is null for the binding fault in binding operation:"
                                    + wsdl4jBindingOperation.getName());
                }
                XcMessage faultMes = xcOperationOfBinding.getFaultMessageByName(bindingFault.getName());
                if (faultMes == null) {
                    throw new WSDLParseException("Error: no such fault message " + bindingFault.getName());
                }
                processBindingMessage(bindingFault, xcBindingOperation, faultMes, "fault");
            }

            // The binding operation is linked and added only after all its messages are processed,
            // so one that throws midway is never added.
            xcBindingOperation.setXcBinding(xcBinding);
            xcBinding.addXcBindingOperation(xcBindingOperation);

        }

        // The port type is linked only after every operation succeeded, so a failure earlier
        // leaves the port type without a binding.
        xcBinding.setXcPortType(xcPortTypeOfBinding);
        xcPortTypeOfBinding.setXcBinding(xcBinding);

        return xcBinding;
    }

    /**
     * Builds one XcBindingMessage for an input, output or fault of a binding operation. It links
     * the message both ways to the port type's XcMessage and to the binding operation. mes_Type
     * chooses the branch and the SOAP element sought: soap:body for input and output, soap:fault
     * for faults. Any other mes_Type value does nothing past the null check.
     */
    private void processBindingMessage(WSDLElement wsdlElement, XcBindingOperation xcBindingOperation,
            XcMessage xcMessage, String mes_Type) throws WSDLParseException {
        // A missing port type message means the binding refers to an input, output or fault that
        // the operation lacks.
        if (xcMessage == null) {
            throw new WSDLParseException("Error: no XcMessage for " + wsdlElement.toString());
        }
        if (mes_Type.equals("input")) {
            XcBindingMessage xcBindingInMessage = new XcBindingMessage(xcMessage.getQName());
            ExtensibilityElement soapBodyT = null;
            final List<ExtensibilityElement> extElementList = wsdlElement.getExtensibilityElements();
            // Only the first SOAP 1.1 or 1.2 body element is read. Without one, use, encoding
            // style and namespace stay unset.
            for (ExtensibilityElement extTm : extElementList) {
                if (extTm instanceof SOAPBody || extTm instanceof SOAP12Body) {
                    soapBodyT = extTm;
                    break; // it should be only one element we need to process
                }
            }
            // SOAP 1.1 allows a list of encoding styles, which is joined here with a space after
            // each entry: a list of a and b gives "a b " with a trailing space. SOAP 1.2 has a
            // single encoding style, which is copied unchanged.
            if (soapBodyT != null && soapBodyT instanceof SOAPBody) {
                SOAPBody soap11BodyTT = (SOAPBody) soapBodyT;
                xcBindingInMessage.setMesUSE(soap11BodyTT.getUse());
                if (soap11BodyTT.getEncodingStyles() != null) {
                    StringBuffer encStyle = new StringBuffer();
                    for (Object styT : soap11BodyTT.getEncodingStyles()) {
                        encStyle.append(styT);
                        encStyle.append(" ");
                    }
                    xcBindingInMessage.setMesEncordingStyle(encStyle.toString());
                }
                xcBindingInMessage.setMesNamespace(soap11BodyTT.getNamespaceURI());
            } else if (soapBodyT != null && soapBodyT instanceof SOAP12Body) {
                SOAP12Body soap12BodyTT = (SOAP12Body) soapBodyT;
                xcBindingInMessage.setMesUSE(soap12BodyTT.getUse());
                xcBindingInMessage.setMesEncordingStyle(soap12BodyTT.getEncodingStyle());
                xcBindingInMessage.setMesNamespace(soap12BodyTT.getNamespaceURI());
            }

            // Unknown extensions on the input element are kept alongside the SOAP details.
            addExtensibleElement(wsdlElement, xcBindingInMessage);
            xcBindingInMessage.setXcMessage(xcMessage);
            xcBindingInMessage.setXcBindingOperation(xcBindingOperation);

            // The binding operation holds a single input, so a later input call would replace this
            // one.
            xcBindingOperation.setInputMessage(xcBindingInMessage);
            // Each XcMessage was created for one operation alone by creatXcMessage, so its
            // back-link points to exactly this binding message.
            xcMessage.setXcBindingMessage(xcBindingInMessage);
        } else if (mes_Type.equals("output")) {
            // Same steps as the input branch, but the result is stored as the operation's output.
            XcBindingMessage xcBindingOutMessage = new XcBindingMessage(xcMessage.getQName());
            ExtensibilityElement soapBodyT = null;
            final List<ExtensibilityElement> extElementList = wsdlElement.getExtensibilityElements();
            for (ExtensibilityElement extTm : extElementList) {
                if (extTm instanceof SOAPBody || extTm instanceof SOAP12Body) {
                    soapBodyT = extTm;
                    break; // it should be only one element we need to process
                }
            }
            if (soapBodyT != null && soapBodyT instanceof SOAPBody) {
                SOAPBody soap11BodyTT = (SOAPBody) soapBodyT;
                xcBindingOutMessage.setMesUSE(soap11BodyTT.getUse());
                if (soap11BodyTT.getEncodingStyles() != null) {
                    StringBuffer encStyle = new StringBuffer();
                    for (Object styT : soap11BodyTT.getEncodingStyles()) {
                        encStyle.append(styT);
                        encStyle.append(" ");
                    }
                    xcBindingOutMessage.setMesEncordingStyle(encStyle.toString());
                }
                xcBindingOutMessage.setMesNamespace(soap11BodyTT.getNamespaceURI());
            } else if (soapBodyT != null && soapBodyT instanceof SOAP12Body) {
                SOAP12Body soap12BodyTT = (SOAP12Body) soapBodyT;
                xcBindingOutMessage.setMesUSE(soap12BodyTT.getUse());
                xcBindingOutMessage.setMesEncordingStyle(soap12BodyTT.getEncodingStyle());
                xcBindingOutMessage.setMesNamespace(soap12BodyTT.getNamespaceURI());
            }

            addExtensibleElement(wsdlElement, xcBindingOutMessage);
            xcBindingOutMessage.setXcMessage(xcMessage);
            xcBindingOutMessage.setXcBindingOperation(xcBindingOperation);

            xcBindingOperation.setOutputMessage(xcBindingOutMessage);
            xcMessage.setXcBindingMessage(xcBindingOutMessage);
        } else if (mes_Type.equals("fault")) {
            // Faults look for a SOAP fault element instead of a body element. They are appended to
            // the operation's fault list rather than filling a single slot.
            XcBindingMessage xcBindingFaultMessage = new XcBindingMessage(xcMessage.getQName());
            ExtensibilityElement soapFaultT = null;
            final List<ExtensibilityElement> extElementList = wsdlElement.getExtensibilityElements();
            for (ExtensibilityElement extTm : extElementList) {
                if (extTm instanceof SOAPFault || extTm instanceof SOAP12Fault) {
                    soapFaultT = extTm;
                    break; // it should be only one element we need to process
                }
            }

            // The SOAP 1.1 encoding styles are joined with a trailing space, as for bodies; the
            // SOAP 1.2 fault carries a single style.
            if (soapFaultT != null && soapFaultT instanceof SOAPFault) {
                SOAPFault soap11FaultTT = (SOAPFault) soapFaultT;
                xcBindingFaultMessage.setMesUSE(soap11FaultTT.getUse());
                if (soap11FaultTT.getEncodingStyles() != null) {
                    StringBuffer encStyle = new StringBuffer();
                    for (Object styT : soap11FaultTT.getEncodingStyles()) {
                        encStyle.append(styT);
                        encStyle.append(" ");
                    }
                    xcBindingFaultMessage.setMesEncordingStyle(encStyle.toString());
                }
                xcBindingFaultMessage.setMesNamespace(soap11FaultTT.getNamespaceURI());
            } else if (soapFaultT != null && soapFaultT instanceof SOAP12Fault) {
                SOAP12Fault soap12FaultTT = (SOAP12Fault) soapFaultT;
                xcBindingFaultMessage.setMesUSE(soap12FaultTT.getUse());
                xcBindingFaultMessage.setMesEncordingStyle(soap12FaultTT.getEncodingStyle());
                xcBindingFaultMessage.setMesNamespace(soap12FaultTT.getNamespaceURI());
            }

            addExtensibleElement(wsdlElement, xcBindingFaultMessage);
            xcBindingFaultMessage.setXcMessage(xcMessage);
            xcBindingFaultMessage.setXcBindingOperation(xcBindingOperation);

            xcBindingOperation.addFaultMessage(xcBindingFaultMessage);
            xcMessage.setXcBindingMessage(xcBindingFaultMessage);
        }
    }

    /**
     * Keeps ports with a SOAP 1.1 or 1.2 address whose location, after trimming, starts with
     * "http:". A null location is skipped, and a location starting "https:" does not match because
     * its fifth character is "s". The break stops at the first matching address, so each port is
     * added at most once, and output order follows the port map's iteration order.
     */
    private List<Port> filterPort(Map<String, Port> wsdl4jPortMap) {
        List<Port> portList = new ArrayList<Port>();
        for (Port port : wsdl4jPortMap.values()) {
            List extensibilityElements = port.getExtensibilityElements();
            for (int i = 0; i < extensibilityElements.size(); i++) {
                Object extElement = extensibilityElements.get(i);
                if (extElement instanceof javax.wsdl.extensions.soap12.SOAP12Address) {
                    String location = ((javax.wsdl.extensions.soap12.SOAP12Address) extElement).getLocationURI();
                    if (location != null && location.trim().startsWith("http:")) {
                        portList.add(port);
                        break;
                    }
                }
                if (extElement instanceof javax.wsdl.extensions.soap.SOAPAddress) {
                    String location = ((javax.wsdl.extensions.soap.SOAPAddress) extElement).getLocationURI();
                    if (location != null && location.trim().startsWith("http:")) {
                        portList.add(port);
                        break;
                    }
                }
            }
        }
        return portList;
    }

    private void processPortTypes(Definition wsdlDefinition) throws WSDLParseException {
        // getAllPortTypes also covers imported documents, so port types declared in any imported
        // WSDL are built too.
        Map<QName, PortType> portTypeMap = (Map<QName, PortType>) wsdlDefinition.getAllPortTypes();
        // Failing here means no document at all declares a port type.
        if (portTypeMap.isEmpty()) {
            throw new WSDLParseException("Error: no portType element in all WSDL file ");
        }
        for (PortType portTypeTemp : portTypeMap.values()) {
            // Undefined port types are referenced but never declared. They are skipped rather than
            // failing the parse.
            if (portTypeTemp.isUndefined()) {
                continue;
            }

            // find the defintion of current portType
            Definition portTypeWSDL = getParentDefinition(wsdlDefinition,
                    MetasetUtil.jQNameToxQName(portTypeTemp.getQName()), COMPONENT_PORT_TYPE, new HashSet<String>());
            // The declaring document is found so that operation QNames take its target namespace.
            // Imports are searched before the root.
            processPortType(portTypeTemp, portTypeWSDL);
        }
    }

    private void processPortType(PortType wsdl4jPortType, Definition portTypeWSDL) throws WSDLParseException {
        // Every call builds a fresh XcPortType, so its binding link starts empty for this run.
        XcPortType xcPortType = new XcPortType(MetasetUtil.jQNameToxQName(wsdl4jPortType.getQName()));
        addExtensibleAttribute(wsdl4jPortType, xcPortType);
        addExtensibleElement(wsdl4jPortType, xcPortType);

        List<Operation> wsdl4jOperationList = wsdl4jPortType.getOperations();
        // A port type without operations is rejected before any XcOperation is built.
        if (wsdl4jOperationList.isEmpty()) {
            throw new WSDLParseException("Error: no operation element in portType element "
                    + wsdl4jPortType.getQName());
        }

        for (Operation wsdl4jOperation : wsdl4jOperationList) {
            // Undefined operations are referenced but never declared, and they are left out of the
            // port type.
            if (wsdl4jOperation.isUndefined()) {
                continue;
            }
            XcOperation xcOperation = processOperation(wsdl4jOperation, wsdl4jPortType, portTypeWSDL);
            xcOperation.setXcPortType(xcPortType);
            xcPortType.addXcOperation(xcOperation);
        }

        // The port type is registered last, so one whose operation fails never enters the map. An
        // entry with the same QName is replaced.
        xcPortTypeMap.put(xcPortType.getQName(), xcPortType);
    }

    private XcOperation processOperation(Operation wsdl4jOperation, PortType wsdl4jPortType, Definition portTypeDif)
            throws WSDLParseException {

        // Operation QNames use the target namespace of the document that declares the port type.
        XcOperation xcOperation = new XcOperation(new QName(portTypeDif.getTargetNamespace(), wsdl4jOperation.getName()));
        addExtensibleAttribute(wsdl4jOperation, xcOperation);
        addExtensibleElement(wsdl4jOperation, xcOperation);

        // The MEP is derived from the operation's wsdl4j style. An operation whose MEP cannot be
        // determined makes the whole parse fail.
        String mepuri = getMEPURI(wsdl4jOperation);
        xcOperation.setMepURI(mepuri);

        // parameterOrder is stored as the names, each followed by a space: a and b give "a b ". An
        // operation with no parameter ordering leaves it unset.
        List<String> parameterList = wsdl4jOperation.getParameterOrdering();
        if (parameterList != null) {
            StringBuffer paraS = new StringBuffer();
            for (String parT : parameterList) {
                paraS.append(parT);
                paraS.append(" ");
            }
            xcOperation.setParameterOrder(paraS.toString());
        }

        addMessageToOperation(wsdl4jOperation, xcOperation);

        return xcOperation;
    }

    private void addMessageToOperation(Operation wsdl4jOperation, XcOperation xcOperation) throws WSDLParseException {

        // Each input, output and fault becomes a new XcMessage from creatXcMessage. Operations
        // that share a wsdl:message therefore still get separate objects with their own
        // back-links.
        Input wsdl4jInput = wsdl4jOperation.getInput();
        if (wsdl4jInput != null) {
            XcMessage inMes = creatXcMessage(wsdl4jInput.getMessage());
            // Add extensible attributes here
            Object wsaActionObj = wsdl4jInput.getExtensionAttribute(new javax.xml.namespace.QName(
                    "http://www.w3.org/2006/02/addressing/wsdl", "Action"));

            // The WS-Addressing Action attribute, when present, is cast to a QName and only its
            // local part is kept as the action.
            if (wsaActionObj != null) {
                inMes.setWSA_Action(((javax.xml.namespace.QName) wsaActionObj).getLocalPart());
            }
            // All extension attributes, including that Action attribute, are also copied onto the
            // message.
            addExtensibleAttribute(wsdl4jInput, inMes);
            addExtensibleElement(wsdl4jInput, inMes);

            inMes.setXcOperation(xcOperation);
            xcOperation.setInputXcMessage(inMes);
        }
        Output wsdl4jOutput = wsdl4jOperation.getOutput();
        // Output handling mirrors input. An operation without output, such as a one-way one,
        // leaves the output message unset.
        if (wsdl4jOutput != null) {
            XcMessage outMes = creatXcMessage(wsdl4jOutput.getMessage());
            Object wsaActionObj = wsdl4jOutput.getExtensionAttribute(new javax.xml.namespace.QName(
                    "http://www.w3.org/2006/02/addressing/wsdl", "Action"));
            if (wsaActionObj != null) {
                outMes.setWSA_Action(((javax.xml.namespace.QName) wsaActionObj).getLocalPart());
            }
            addExtensibleAttribute(wsdl4jOutput, outMes);
            addExtensibleElement(wsdl4jOutput, outMes);

            outMes.setXcOperation(xcOperation);
            xcOperation.setOutputXcMessage(outMes);
        }
        Map<String, Fault> faultMap = wsdl4jOperation.getFaults();
        // Faults are appended in the order the faults map yields them. An operation without faults
        // gets an empty fault list.
        if (!faultMap.isEmpty()) {
            for (Fault wsdl4jFault : faultMap.values()) {
                XcMessage faultMes = creatXcMessage(wsdl4jFault.getMessage());
                Object wsaActionObj = wsdl4jFault.getExtensionAttribute(new javax.xml.namespace.QName(
                        "http://www.w3.org/2006/02/addressing/wsdl", "Action"));
                if (wsaActionObj != null) {
                    faultMes.setWSA_Action(((javax.xml.namespace.QName) wsaActionObj).getLocalPart());
                }
                addExtensibleAttribute(wsdl4jFault, faultMes);
                addExtensibleElement(wsdl4jFault, faultMes);

                faultMes.setXcOperation(xcOperation);
                xcOperation.addFaultXcMessage(faultMes);
            }
        }
    }

    private XcMessage creatXcMessage(Message wsdl4jMessage) throws WSDLParseException {
        // The message keeps its wsdl4j QName, converted to the model's QName type.
        XcMessage xcMessage = new XcMessage(MetasetUtil.jQNameToxQName(wsdl4jMessage.getQName()));

        // in document order, the order of the arguments of an rpc operation
        List<Part> msgParts = (List<Part>) wsdl4jMessage.getOrderedParts(null);
        if (!msgParts.isEmpty()) {
            for (Part msgPartTemp : msgParts) {
                String partName = msgPartTemp.getName();
                QName partType = null;
                // The type attribute wins over element, so a part carrying both gets the type
                // name. Either way the result is stored as the part's parameter type, so later
                // code cannot tell which attribute it came from.
                if (msgPartTemp.getTypeName() != null) { // use type attribute
                    partType = MetasetUtil.jQNameToxQName(msgPartTemp.getTypeName());
                } else {
                    if (msgPartTemp.getElementName() != null) {
                        partType = MetasetUtil.jQNameToxQName(msgPartTemp.getElementName());
                    }
                }
                // A part with no name, or with neither type nor element, fails the whole message.
                if (partName == null || partType == null) {
                    throw new WSDLParseException("Error: error part element in message element "
                            + wsdl4jMessage.getQName());
                } else {
                    // Part QNames combine the message's namespace with the part name.
                    final XcMessagePart mesPart = new XcMessagePart(new QName(
                            wsdl4jMessage.getQName().getNamespaceURI(), partName));
                    mesPart.setParameterType(partType);
                    mesPart.setXcMessage(xcMessage);
                    xcMessage.addXcMessagePart(mesPart);
                }
            }
        }

        // Add extensibility elements
        addExtensibleAttribute(wsdl4jMessage, xcMessage);
        addExtensibleElement(wsdl4jMessage, xcMessage);
        return xcMessage;
    }

    /**
     * Maps the wsdl4j operation type to a WSDL 2.0 MEP URI. Request-response gives in-out; one-way
     * gives in-only, or robust-in-only when the operation declares any fault; notification gives
     * out-only; solicit-response gives out-in. A null type or any other value throws.
     */
    private String getMEPURI(Operation operation) throws WSDLParseException {
        OperationType operationType = operation.getStyle();
        if (operationType != null) {
            if (operationType.equals(OperationType.REQUEST_RESPONSE)) {
                return "http://www.w3.org/ns/wsdl/in-out";
            } else if (operationType.equals(OperationType.ONE_WAY)) {
                // A single fault is enough to choose robust-in-only.
                if (operation.getFaults().size() > 0) {// multi fault element --
                                                       // is that right, if
                                                       // there is one element
                                                       // ?
                    return "http://www.w3.org/ns/wsdl/robust-in-only";
                } else {
                    return "http://www.w3.org/ns/wsdl/in-only";
                }
            } else if (operationType.equals(OperationType.NOTIFICATION)) {
                return "http://www.w3.org/ns/wsdl/out-only";
            } else if (operationType.equals(OperationType.SOLICIT_RESPONSE)) {
                return "http://www.w3.org/ns/wsdl/out-in";
            }
        }
        throw new WSDLParseException("Cannot Determine the MEP");
    }

    /**
     * Copies every extension attribute of the wsdl4j element. Keys are converted to model QNames,
     * and each value is cast to a QName with only its local part stored, so the value's namespace
     * is dropped.
     */
    private void addExtensibleAttribute(WSDLElement wsdlElement, IAttributeExtensible objectEle) {
        Map extAttributeMap = wsdlElement.getExtensionAttributes();
        for (Object temp : extAttributeMap.keySet()) {
            objectEle.setExtensionAttribute(MetasetUtil.jQNameToxQName((javax.xml.namespace.QName) temp),
                    ((javax.xml.namespace.QName) extAttributeMap.get(temp)).getLocalPart());
        }
    }

    /**
     * Copies only UnknownExtensibilityElements, wrapping each DOM element with its element type
     * and required flag. SOAP elements recognised by wsdl4j are skipped, because the methods above
     * read them directly. Returns how many elements the target accepted; the callers here ignore
     * the count.
     */
    private int addExtensibleElement(WSDLElement wsdlElement, IElementExtensible objectEle) {
        int num = 0;
        for (ExtensibilityElement extEm : (List<ExtensibilityElement>) wsdlElement.getExtensibilityElements()) {
            if (extEm instanceof UnknownExtensibilityElement) {
                UnknownExtensibilityElement unExtEle = (UnknownExtensibilityElement) extEm;
                ExtenseElement extEle = new ExtenseElement();
                extEle.setElementType(MetasetUtil.jQNameToxQName(unExtEle.getElementType()));
                // A null required flag leaves the ExtenseElement's own value in place.
                if (unExtEle.getRequired() != null) {
                    extEle.setRequired(unExtEle.getRequired());
                }
                extEle.setExtElement(unExtEle.getElement());
                if (objectEle.addExtensibilityElement(extEle))
                    num++;
            }
        }

        return num;
    }

    /**
     * Find the WSDL document that contains the component of the given qname
     * and component type.
     * 
     * @param definition
     * @return the {@link Definition} that contains the component, or null
     */
    private Definition getParentDefinition(Definition definition, QName qname, int componentType, Set<String> visitedWSDLs) {
        // The current document is marked before descending, so an import cycle cannot lead back
        // into it.
        visitedWSDLs.add(definition.getDocumentBaseURI());
        // first we look on the imports
        Definition newParentDefinition = null;

        Iterator iter = definition.getImports().values().iterator();
        List values = null;
        Import wsdlImport = null;

        // Imports are searched depth-first before the current document, so when a QName is
        // declared both in an import and in the importer, the import's document is returned.
        // Example: the root imports A, and A declares the binding; the search recurses into A,
        // finds the binding there and stops without checking the root.
        while (iter.hasNext()) {
            values = (List) iter.next();
            Iterator valuesIter = values.iterator();
            while (valuesIter.hasNext()) {
                wsdlImport = (Import) valuesIter.next();
                Definition innerDefinition = wsdlImport.getDefinition();
                // Using the absolute path to the WSDL to see if the WSDL has
                // been processed before based on the assumption that each WSDL
                // will have its absolute path resolvable without using relative
                // paths
                if (!visitedWSDLs.contains(innerDefinition.getDocumentBaseURI())) {
                    // check the internal children first
                    newParentDefinition = getParentDefinition(innerDefinition, qname, componentType, visitedWSDLs);
                    // The first hit ends both loops.
                    if (newParentDefinition != null) {
                        break;
                    }
                }
            }
            if (newParentDefinition != null) {
                break;
            }
        }

        // if component was not found in the imports then check the current
        // definition
        if (newParentDefinition == null && isComponetAvailable(definition, qname, componentType)) {
            // Falls back to this document only when no import had the component. When no document
            // has it, null is returned.
            newParentDefinition = definition;
        }
        return newParentDefinition;
    }

    /**
     * Check the given {@link Definition} for the component of the given
     * {@link QName} of the type componentType. The componentType indicates the
     * type of component represented by the qname. It can be one of portType,
     * message, or binding.
     * 
     * @param definition
     *            the wsdl definition in which the component is to be searched
     * @param qname
     *            the qname of the component that is to be searched
     * @param componentType
     *            the type of component that is to be searched in the wsdl. This
     *            could be one of portType, message or binding
     * @return true if component is found
     */
    private boolean isComponetAvailable(Definition definition, QName qname, int componentType) {
        boolean isAvailable = false;
        // Case values 1, 2 and 3 correspond to COMPONENT_PORT_TYPE, COMPONENT_MESSAGE and
        // COMPONENT_BINDING. A binding counts only when it also names a port type, and any other
        // componentType reports false.
        switch (componentType) {
        case 1:
            isAvailable = (definition.getPortType(MetasetUtil.xQNameTojQName(qname)) != null);
            break;
        case 2:
            isAvailable = (definition.getMessage(MetasetUtil.xQNameTojQName(qname)) != null);
            break;
        case 3:
            isAvailable = (definition.getBinding(MetasetUtil.xQNameTojQName(qname)) != null
                    && definition.getBinding(MetasetUtil.xQNameTojQName(qname)).getPortType() != null);
            break;
        default:
            break;
        }

        return isAvailable;
    }

    /**
     * Prints the components of a fixed sample URI to standard output. It reads and writes no
     * parser state.
     */
    public static void main(String[] args) throws Exception {

        URI uri1 = new URI("http://localhost:8091/a/b/c/Prospect?pl=client");
        System.out.println(" 1 : " + uri1.getFragment());
        System.out.println(" 2 : " + uri1.getHost());
        System.out.println(" 3 : " + uri1.getPath());
        System.out.println(" 4 : " + uri1.getQuery());
        System.out.println(" 5 : " + uri1.getPort());
        System.out.println(" 6 : " + uri1.getRawPath());
        System.out.println(" 7 : " + uri1.getUserInfo());
        System.out.println(" 8 : " + uri1.getFragment());

        System.out.println(" 9 : " + uri1.getFragment());
    }

}
