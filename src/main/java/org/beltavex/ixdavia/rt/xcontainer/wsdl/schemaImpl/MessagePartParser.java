/*
 * Parses a WSDL 1.1 file with WSDL4J into an XcService. parseWSDL reads the definition with
 * imports followed, then populateSchemaMap gathers the embedded schema elements of that definition
 * and of every imported one into schemaList. processService loads each of those into an Apache
 * XmlSchema, builds the service, and turns each message part into an ElementType through
 * SchemaAnalyze, grouping them into MessageSchemas under one ServiceSchema. schemaList and
 * wsdl4jDefinition are shared state filled by parseWSDL, so processService depends on parseWSDL
 * having run first.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl.schemaImpl;

import com.ibm.wsdl.MessageImpl;
import com.ibm.wsdl.PartImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ElementType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.MessageSchema;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ServiceSchema;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.WSDLParseException;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.parser.AWSDL11Parser;
import org.apache.ws.commons.schema.XmlSchema;
import org.apache.ws.commons.schema.XmlSchemaCollection;
import org.w3c.dom.Element;

public class MessagePartParser extends AWSDL11Parser{

	/** the schema elements collected from the wsdl and its imports */
	private List<Element> schemaList = null;
	
	/** the raw wsdl4j definition */
	protected Definition wsdl4jDefinition = null;
	
	
	public MessagePartParser(String wsdlfile){
		this(new File(wsdlfile));
	}
	
	public MessagePartParser(File file) {
		super(file);
	}

	/**
	 * Verbose output is off and importDocuments is on, so imported WSDLs are loaded and their
	 * Definitions are reachable from getImports; the document base URI is then replaced with
	 * getBaseUri().
	 */
	public Definition readWSDL(File file) throws WSDLException{
		WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
		reader.setFeature("javax.wsdl.verbose", false);
		reader.setFeature("javax.wsdl.importDocuments", true);
		Definition def = reader.readWSDL(file.toURI().toString());
		def.setDocumentBaseURI(this.getBaseUri());
		return def;
	}
	
	@Override
	public XcService parseWSDL() throws WSDLParseException {
		try {
			wsdl4jDefinition = readWSDL(wsdlFile);
		} catch (WSDLException e) {
			throw new WSDLParseException(e);
		}
		
		/** prepare schema list */
		schemaList = new ArrayList<Element>();
		// A new visited set is used for each parse, and the list is rebuilt on every call, so a
		// second parse does not add to the schemas of the first.
		populateSchemaMap(wsdl4jDefinition,new HashSet<String>());
		/** parse service*/
		
		if(wsdl4jDefinition == null)
			return null;
		
		// Only the first service given by the map's iterator is processed; a WSDL with no service
		// is reported as an error.
		if (wsdl4jDefinition.getServices().size() > 0) {
			Iterator wsdlServIter = wsdl4jDefinition.getServices().values().iterator();
			Service service = (Service) wsdlServIter.next();
			return processService(service);
		} else {
			throw new WSDLParseException("Error: No service was not found in the WSDL at "
					+ wsdl4jDefinition.getDocumentBaseURI() + " with targetnamespace "
					+ wsdl4jDefinition.getTargetNamespace());
		}
	}
	
	public XcService processService(Service wsdl4jService) throws WSDLParseException{
		// new rt service
		this.xcService = new XcService(MetasetUtil.jQNameToxQName(wsdl4jService.getQName()));
		xcService.setServiceName(wsdl4jService.getQName().getLocalPart());
		
		// Each schema sets elementFormDefault in turn, so the last one saying qualified or
		// unqualified wins; a missing attribute gives an empty string and leaves the flag as it
		// was.
		for (Element schema : schemaList){		    
		    xcService.addSchema(getXMLSchema(schema, schema.getBaseURI()));
		    String qualified = schema.getAttribute("elementFormDefault");
		    if(qualified.equals("qualified") ) {
		    	xcService.setElementFormDefault(true);
		    } else if(qualified.equals("unqualified") ) {
		    	xcService.setElementFormDefault(false);
		    }
		}

		wsdl4jDefinition.getMessages();
	    
		//1. generate type
		SchemaAnalyze analyze = new SchemaAnalyze(xcService.getSchema());
		
		ServiceSchema serviceSchema = SchemaHelper.newServiceSchema();
		for (Object obj: wsdl4jDefinition.getMessages().values()) {
			MessageImpl message = (MessageImpl)obj;
			
			String name = message.getQName().getLocalPart();
			MessageSchema messageSchema = SchemaHelper.newMessageSchema(name);
			// getOrderedParts(null) returns parts in declaration order, so element order in each
			// MessageSchema follows the WSDL.
			for (Object partObj: message.getOrderedParts(null)) {
				PartImpl part = (PartImpl) partObj;
				
				String partname = part.getName();
				// A part names either a type or an element; the element QName is the fallback when
				// no type is set.
				QName type = part.getTypeName();
				if (type == null) {
					type = part.getElementName();
				}
				
				ElementType element = analyze.analyzeType(partname, type);
				messageSchema.addElement(element);
			}		
			
			serviceSchema.addMessageSchema(messageSchema);
		}

		xcService.setServiceSchema(serviceSchema);
		
		return xcService;
	}
	
	protected XmlSchema getXMLSchema(Element element, String baseUri) {
		// A new collection per schema keeps schemas apart; the base URI lets relative includes and
		// imports resolve against the schema's own document.
		XmlSchemaCollection schemaCollection = new XmlSchemaCollection();
		if (baseUri != null) {
			schemaCollection.setBaseUri(baseUri);
		   }
		return schemaCollection.read(element);
	}
	
	private void populateSchemaMap(Definition definition, Set<String> visitedWSDLs) {
		// Marking the URI before recursing stops cycles: if A imports B and B imports A, A is
		// skipped on the second visit.
		visitedWSDLs.add(definition.getDocumentBaseURI());
		// Read all the top level schemas
		Types types = definition.getTypes();
		if (types != null) {
			for (Iterator iterator = types.getExtensibilityElements().iterator(); iterator.hasNext();) {
				Object extensibilityElement = iterator.next();
				// Elements recognised by the WSDL4J schema extension and unrecognised
				// extensibility elements are both kept as raw DOM elements, whatever the latter
				// contain.
				if (extensibilityElement instanceof Schema) {
					Element schemaElement = ((Schema)extensibilityElement).getElement();
					schemaList.add(schemaElement);
				} else if (extensibilityElement instanceof UnknownExtensibilityElement) {
					Element schema = ((UnknownExtensibilityElement)extensibilityElement).getElement();
					schemaList.add(schema);
				}
			}
		}
		// Recurse into any imported Definitions
		Iterator iter = definition.getImports().values().iterator();
		Vector values = null;
		Import wsdlImport = null;
		while (iter.hasNext()) {
			// Each import map value is a Vector of Import entries for one imported namespace.
			values = (Vector)iter.next();
			Iterator valuesIter = values.iterator();
			while (valuesIter.hasNext()) {
				wsdlImport = (Import)valuesIter.next();

				Definition innerDefinition = wsdlImport.getDefinition();
				if(!visitedWSDLs.contains(innerDefinition.getDocumentBaseURI()))
					populateSchemaMap(innerDefinition, visitedWSDLs);
			}
		}
	}
	

	
}
