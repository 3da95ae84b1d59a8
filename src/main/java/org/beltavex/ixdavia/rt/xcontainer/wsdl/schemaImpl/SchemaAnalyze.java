/*
 * Turns each operation's input and output messages into a tree of ElementType and ComplexType
 * objects by resolving qualified type names against a list of XmlSchema objects. analyzeSchema
 * drives analyzeOperation, analyzeMessage and analyzeType, and analyzeReferenceType sends a
 * resolved name to element, complex type or group analysis. Those recurse through particles and
 * complex content back into analyzeElement and analyzeReferenceType. Two per-instance maps are
 * shared by all calls: one caches found schema objects by name, the other holds the built
 * ComplexType of named complex types and groups, so repeated names give the same object. The
 * schema list must be set by a constructor, setSchemaList or analyzeSchema before any name is
 * resolved.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl.schemaImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcMessage;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcMessagePart;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ComplexType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ElementType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.MessageSchema;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.OperationSchema;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.SchemaType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ServiceSchema;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.WSDLParseException;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.utils.SchemaUtil;
import org.apache.ws.commons.schema.XmlSchema;
import org.apache.ws.commons.schema.XmlSchemaAll;
import org.apache.ws.commons.schema.XmlSchemaAny;
import org.apache.ws.commons.schema.XmlSchemaChoice;
import org.apache.ws.commons.schema.XmlSchemaComplexContent;
import org.apache.ws.commons.schema.XmlSchemaComplexContentExtension;
import org.apache.ws.commons.schema.XmlSchemaComplexContentRestriction;
import org.apache.ws.commons.schema.XmlSchemaComplexType;
import org.apache.ws.commons.schema.XmlSchemaContent;
import org.apache.ws.commons.schema.XmlSchemaContentModel;
import org.apache.ws.commons.schema.XmlSchemaElement;
import org.apache.ws.commons.schema.XmlSchemaGroup;
import org.apache.ws.commons.schema.XmlSchemaGroupBase;
import org.apache.ws.commons.schema.XmlSchemaGroupRef;
import org.apache.ws.commons.schema.XmlSchemaObject;
import org.apache.ws.commons.schema.XmlSchemaObjectCollection;
import org.apache.ws.commons.schema.XmlSchemaParticle;
import org.apache.ws.commons.schema.XmlSchemaSequence;
import org.apache.ws.commons.schema.XmlSchemaSimpleContent;
import org.apache.ws.commons.schema.XmlSchemaSimpleContentExtension;
import org.apache.ws.commons.schema.XmlSchemaSimpleContentRestriction;
import org.apache.ws.commons.schema.XmlSchemaSimpleType;
import org.apache.ws.commons.schema.XmlSchemaSimpleTypeContent;
import org.apache.ws.commons.schema.XmlSchemaSimpleTypeList;
import org.apache.ws.commons.schema.XmlSchemaSimpleTypeRestriction;
import org.apache.ws.commons.schema.XmlSchemaSimpleTypeUnion;
import org.apache.ws.commons.schema.XmlSchemaType;

public class SchemaAnalyze {

	/**
	 * Searched in list order by findSchema; analyzeSchema overwrites it with the service's own
	 * schemas.
	 */
	private List<XmlSchema> schemaList = null;
	
	/**
	 * Names already resolved by findSchema; a hit skips the scan of schemaList, and names that
	 * were not found are never stored.
	 */
	private Map<QName, XmlSchemaObject> schemaSearchMap = new HashMap<QName, XmlSchemaObject>();
	
	/**
	 * Keyed by the qualified name of a named complex type or group; anonymous complex types are
	 * never stored, so each use of one builds a new object.
	 */
	private Map<QName, ComplexType> complexTypeMap = new HashMap<QName, ComplexType>();
	
	public SchemaAnalyze(){
		
	}
	
	/**
	 * Wraps the single schema in a one-element list.
	 */
	public SchemaAnalyze(XmlSchema schema) {
		List<XmlSchema> list = new ArrayList<XmlSchema>();
		list.add(schema);
		this.setSchemaList(list);
	}
	
	public SchemaAnalyze(List<XmlSchema> schemaList){
		this.setSchemaList(schemaList);
	}
	
	public void setSchemaList(List<XmlSchema> schemaList){
		this.schemaList = schemaList;
	}
	
	/**
	 * Each operation is added in the order getAllXcOperation returns it, and its input and output
	 * message schemas are also registered on the result when present, so the service can find
	 * messages by name as well as through their operation.
	 */
	public ServiceSchema analyzeSchema(XcService service)throws WSDLParseException{
		if(service == null){
			throw new WSDLParseException("The service is null.");
		}
		this.schemaList = service.getSchema();
		ServiceSchema serviceSchema = SchemaHelper.newServiceSchema();
		for(XcOperation operation:service.getAllXcOperation()){
			OperationSchema operationSchema = analyzeOperation(operation);
			serviceSchema.addOperation(operationSchema);
			MessageSchema input = operationSchema.getInputMessage();
			if(input != null){
				serviceSchema.addMessageSchema(input);
			}
			MessageSchema output = operationSchema.getOutputMessage();
			if(output != null){
				serviceSchema.addMessageSchema(output);
			}
		}		
		return serviceSchema;		
	}
	
	/**
	 * The schema is named by the operation's local name; a missing input or output message leaves
	 * that side unset, as for a one-way operation.
	 */
	public OperationSchema analyzeOperation(XcOperation operation){
		String opName = operation.getQName().getName();
		OperationSchema operationSchema = SchemaHelper.newOperationSchema(opName);
		XcMessage inputMsg = operation.getInputXcMessage();
		if(inputMsg != null){
			MessageSchema input = analyzeMessage(inputMsg);
			operationSchema.setInputMessage(input);
		}
		XcMessage outputMsg = operation.getOutputXcMessage();
		if(outputMsg != null){
			MessageSchema output = analyzeMessage(outputMsg);
			operationSchema.setOutputMessage(output);
		}
		return operationSchema;		
	}
	
	/**
	 * Each part becomes one element named by the part's local name and typed by its parameter type
	 * converted to a javax QName, added in the part map's iteration order.
	 */
	public MessageSchema analyzeMessage(XcMessage msg) {
		String msgName = msg.getQName().getName();					
		MessageSchema  msgSchema = SchemaHelper.newMessageSchema(msgName);
		for(XcMessagePart part : msg.getXcMessagePartMap().values()){		
			String name = part.getQName().getName();
			QName type = MetasetUtil.xQNameTojQName(part.getParameterType());				
			ElementType element = analyzeType(name, type);
			msgSchema.addElement(element);
		}
		return msgSchema;
	}
	
	/**
	 * For an XSD simple type the element only records the type. Otherwise the name is resolved: a
	 * global element replaces the fresh one, so the part name gives way to the element's own name;
	 * a complex type or group becomes the element's content; an unresolved name leaves a plain
	 * element. The type name is added in every case.
	 */
	public ElementType analyzeType(String name, QName type){
		ElementType element = SchemaHelper.newElementSchema(name);		
		if(!SchemaUtil.isXSDSimpleType(type)){			
			SchemaType schema = analyzeReferenceType(type);		
			if(schema instanceof ElementType){
				element = (ElementType)schema;				
			}else if(schema instanceof ComplexType){
				element.setComplex((ComplexType)schema);
			}
		}			
		element.addType(type);
		return element;		
	}
	
	/**
	 * Returns null when the name is not found or resolves to a simple type, since only elements,
	 * complex types and groups are handled.
	 */
	public SchemaType analyzeReferenceType(QName type){
		XmlSchemaObject schemaobj = findSchema(type);
		if(schemaobj != null){
			if(schemaobj instanceof XmlSchemaElement){
				return analyzeElement((XmlSchemaElement)schemaobj);
			}else if(schemaobj instanceof XmlSchemaComplexType){
				return analyzeComplexType((XmlSchemaComplexType)schemaobj);
			}else if(schemaobj instanceof XmlSchemaGroup){
				return analyzeGroupType((XmlSchemaGroup)schemaobj);
			}
		}
		return null;	
	}
	
	/**
	 * The resolved schema type is tried first, then the declared type name, then a reference to a
	 * global element; returns null for a null argument.
	 */
	public ElementType analyzeElement(XmlSchemaElement schemaElement){	
		if(schemaElement != null){
			XmlSchemaType schema = schemaElement.getSchemaType();						
			String name = schemaElement.getName();
			ElementType element = SchemaHelper.newElementSchema(name);
			if(schema instanceof XmlSchemaComplexType){			
				XmlSchemaComplexType complexType = (XmlSchemaComplexType)schema;
				ComplexType complexSchema = analyzeComplexType(complexType);
				element.setComplex(complexSchema);
			}else if(schema instanceof XmlSchemaSimpleType){
				XmlSchemaSimpleType simpleType = (XmlSchemaSimpleType)schema;
				QName type = simpleType.getQName();
				if(type == null){
					// anonymous simple type: use the type it is derived from
					XmlSchemaSimpleTypeContent content = simpleType.getContent();
					if(content instanceof XmlSchemaSimpleTypeList){
						XmlSchemaSimpleTypeList list = (XmlSchemaSimpleTypeList)content;
						type = list.getItemTypeName();
					}else if(content instanceof XmlSchemaSimpleTypeRestriction){
						XmlSchemaSimpleTypeRestriction restriction = (XmlSchemaSimpleTypeRestriction)content;
						type = restriction.getBaseTypeName();
					}else if(content instanceof XmlSchemaSimpleTypeUnion){
						XmlSchemaSimpleTypeUnion union = (XmlSchemaSimpleTypeUnion)content;
						QName[] types = union.getMemberTypesQNames();
						// Only the first member type of a union is kept; an empty or absent member
						// list leaves the type null.
						if(types != null && types.length > 0){
							type = types[0];
						}
					}
				}
				element.addType(type);
			}else if(schemaElement.getSchemaTypeName() != null){
				QName type = schemaElement.getSchemaTypeName();
				// anyType is not looked up, so such an element keeps only its type name and no
				// complex content.
				if(!type.getLocalPart().equals("anyType")){
					SchemaType refSchema = analyzeReferenceType(type);				
					if(refSchema instanceof ComplexType){
						element.setComplex((ComplexType)refSchema);					
					}
				}					
				element.addType(type);								
			}else if(schemaElement.getRefName() != null){
				// A reference that resolves to neither a complex type nor an element adds no type
				// at all.
				QName type = schemaElement.getRefName();				
				SchemaType refSchema = analyzeReferenceType(type);
				if(refSchema instanceof ComplexType){						
					element.setComplex((ComplexType)refSchema);
					element.addType(type);
				}else if(refSchema instanceof ElementType){
					// The referenced element replaces this one, and the occurrence settings below
					// still come from the referring declaration.
					element = (ElementType)refSchema;
				}
			}
			// Applied after any replacement, so a referenced element takes the maxOccurs and
			// nillable of this declaration.
			long max =schemaElement.getMaxOccurs();
			element.setMaxOccurs(max);
			element.setIsNillable(schemaElement.isNillable());
			return element;
		}
		return null;
	}
	
	/**
	 * A group seen before returns its cached object; a new group is stored only after its particle
	 * has been analyzed.
	 */
	public ComplexType analyzeGroupType(XmlSchemaGroup groupType){
		QName type = groupType.getName();
		ComplexType schemaType = complexTypeMap.get(type);
		if(schemaType != null){
			return schemaType;
		}			
		String name =  type.getLocalPart();							
		ComplexType complex = SchemaHelper.newComplexTypeSchema(name);
		XmlSchemaParticle particle = groupType.getParticle();
		String particleName = null;
		if(particle != null){		
			particleName = analyzeParticle(particle,complex);			
		}
		complex.setComplexParticle(particleName);
		complexTypeMap.put(type, complex);
		return complex;
	}
	
	/**
	 * Named types come back from the cache; a particle is analyzed if present, otherwise the
	 * content model: simple content records only its base type, complex content goes through
	 * analyzeComplexContent.
	 */
	public ComplexType analyzeComplexType(XmlSchemaComplexType complexType){
		String name = complexType.getName();
		if(name != null){
			ComplexType complex = complexTypeMap.get(complexType.getQName());
			if(complex != null){
				return complex;
			}
		}		
		ComplexType complex = SchemaHelper.newComplexTypeSchema(name);
		// Named types are cached before analysis, so a type that refers to itself gets this entry.
		if(name != null){
			complexTypeMap.put(complexType.getQName(),complex);
		}
		XmlSchemaParticle particle = complexType.getParticle();
		String particleName = null;
		if(particle != null){		
			particleName = analyzeParticle(particle,complex);
		}else{
			XmlSchemaContentModel model = complexType.getContentModel();
			if(model != null){
				if(model instanceof XmlSchemaSimpleContent){
					XmlSchemaSimpleContent simpleModel = (XmlSchemaSimpleContent)model;
					XmlSchemaContent content = simpleModel.getContent();
					if(content instanceof XmlSchemaSimpleContentExtension){
						XmlSchemaSimpleContentExtension simpleContent = (XmlSchemaSimpleContentExtension)content;
						complex.setType(simpleContent.getBaseTypeName());
					}else if(content instanceof XmlSchemaSimpleContentRestriction){
						XmlSchemaSimpleContentRestriction simpleRes = (XmlSchemaSimpleContentRestriction)content;
						complex.setType(simpleRes.getBaseTypeName());
					}
				}else if(model instanceof XmlSchemaComplexContent){
					XmlSchemaComplexContent complexModel = (XmlSchemaComplexContent)model;
					XmlSchemaContent content = complexModel.getContent();
					particleName = analyzeComplexContent(content,complex);
				}
			}
		}
		// Stays null for simple content or a type with no content at all.
		complex.setComplexParticle(particleName);
		return complex;
	}	  
	
	/**
	 * Adds the particle's items to the list from complex.getElementTypes and returns "sequence",
	 * "all" or "choice"; any other particle adds nothing and returns null. Only elements,
	 * wildcards and group references are handled, other items are skipped.
	 */
	public String analyzeParticle(XmlSchemaParticle particle,ComplexType complex){
		List<ElementType> elements = complex.getElementTypes();
		Object o = null;
		String particleName = null;
		if(particle instanceof XmlSchemaSequence){
			o = (XmlSchemaSequence)particle;
			particleName = "sequence";
		}else if(particle instanceof XmlSchemaAll){
			o = (XmlSchemaAll)particle;
			particleName = "all";
		}else if(particle instanceof XmlSchemaChoice){
			o = (XmlSchemaChoice)particle;
			particleName = "choice";
		}		
		if(o != null){			
			XmlSchemaObjectCollection collection = ((XmlSchemaGroupBase)o).getItems();
			for(int i = 0; i < collection.getCount(); i ++){
				XmlSchemaObject obj = collection.getItem(i);
				if(obj instanceof XmlSchemaElement){
					ElementType element = analyzeElement((XmlSchemaElement)obj);
					elements.add(element);
				}else if(obj instanceof XmlSchemaAny){
					XmlSchemaAny any = (XmlSchemaAny)obj;
					String namespace = any.getNamespace();
					QName type = new QName("http://www.w3.org/2001/XMLSchema",namespace == null ? "":namespace);
					ElementType element = SchemaHelper.newElementSchema("any");
					element.setMaxOccurs(any.getMaxOccurs());
					element.addType(type);
					elements.add(element);
				}else if(obj instanceof XmlSchemaGroupRef){
					XmlSchemaGroupRef groupRef = (XmlSchemaGroupRef)obj;
					QName type = groupRef.getRefName();
					// A group reference that does not resolve to a ComplexType is skipped; one
					// that does becomes an unnamed element flagged as a group.
					SchemaType schema = analyzeReferenceType(type);
					if(schema instanceof ComplexType){
						ElementType element = SchemaHelper.newElementSchema();
						element.addType(type);
						element.setComplex((ComplexType)schema);
						element.setMaxOccurs(groupRef.getMaxOccurs());
						element.setGroupType(true);
						elements.add(element);		
					}
				}
			}
		}
		return particleName;
	}
	
	/**
	 * For an extension the base type's elements are copied first and the extension's own particle
	 * appends after them, so order is base then derived, and the extension's compositor name
	 * replaces the base's. For a restriction only the base name is recorded through setType; its
	 * elements are not copied.
	 */
	public String analyzeComplexContent(XmlSchemaContent content,ComplexType complex){
		List<ElementType> elements = complex.getElementTypes();
		String particleName = null;
		if(content != null){	 
			XmlSchemaParticle particle = null;
			QName type = null;
			if(content instanceof XmlSchemaComplexContentExtension){
				XmlSchemaComplexContentExtension complexContent = (XmlSchemaComplexContentExtension)content;
				type = complexContent.getBaseTypeName();
				particle = complexContent.getParticle();				
			}else if(content instanceof XmlSchemaComplexContentRestriction){
				XmlSchemaComplexContentRestriction complexRes = (XmlSchemaComplexContentRestriction)content;
				complex.setType(complexRes.getBaseTypeName());;
				particle = complexRes.getParticle();
			}
			if(type != null){				
				// copy the elements of the extended base type
				SchemaType schemaType = analyzeReferenceType(type);
				// An element base contributes itself as a single item and counts as a sequence.
				if(schemaType instanceof ElementType){
					elements.add((ElementType)schemaType);
					particleName = "sequence";
				}else if(schemaType instanceof ComplexType){
					ComplexType complexType = (ComplexType)schemaType;
					for(ElementType element : complexType.getElementTypes()){
						elements.add(element);
					}
					// The base compositor is kept unless the extension has its own particle.
					particleName = complexType.getComplexParticle();
				}				
			}
			if( particle != null){				
				particleName = analyzeParticle(particle,complex);				
			}
		}
		return particleName;
	}
	
	/**
	 * Checks the cache, then each schema in list order whose target namespace is absent, empty or
	 * equal to the name's namespace. Within a schema, types are tried before groups and groups
	 * before elements, so a type and an element with the same name resolve to the type. A null
	 * name returns null.
	 */
	private XmlSchemaObject findSchema(QName type){
		if(type != null){
			XmlSchemaObject schemaObj = schemaSearchMap.get(type);
			if(schemaObj != null){
				return schemaObj;
			}
			for(XmlSchema schema : schemaList){
				String target = schema.getTargetNamespace();
				if(target == null || target.equals("") || target.equals(type.getNamespaceURI())){
					XmlSchemaType schemaType = schema.getTypeByName(type);
					if(schemaType != null){
						schemaSearchMap.put(type, schemaType);
						return schemaType;
					}
					XmlSchemaObject group = schema.getGroups().getItem(type);
					if(group != null){
						schemaSearchMap.put(type, group);
						return group;
					}
					XmlSchemaElement element = schema.getElementByName(type);
					if(element != null){
						schemaSearchMap.put(type, element);
						return element;
					}
				}
			}
		}
		return null;
	}
}
