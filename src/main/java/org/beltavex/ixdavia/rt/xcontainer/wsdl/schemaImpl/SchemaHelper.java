/*
 * Static factories that create the package's implementation of each schema interface, so
 * SchemaAnalyze builds its results through the interfaces alone. Every call returns a new object;
 * the overloads taking a name pass it to the implementation's constructor, and the service schema
 * has only an unnamed factory.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl.schemaImpl;

import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ComplexType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ElementType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.MessageSchema;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.OperationSchema;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ServiceSchema;

/**
 * Holds no state; the no-argument overloads leave the name to whatever the implementation's
 * default constructor sets.
 */
public class SchemaHelper {

	public static ComplexType newComplexTypeSchema(){
		return new ComplexTypeImpl();
	}
	
	public static ComplexType newComplexTypeSchema(String name){
		return new ComplexTypeImpl(name);
	}
	
	public static ElementType newElementSchema(){
		return new ElementTypeImpl();
	}
	
	public static ElementType newElementSchema(String name){
		return new ElementTypeImpl(name);
	}
	
	public static MessageSchema newMessageSchema(){
		return new MessageSchemaImpl();
	}
	
	public static MessageSchema newMessageSchema(String name){
		return new MessageSchemaImpl(name);
	}
	
	public static OperationSchema newOperationSchema(){
		return new OperationSchemaImpl();
	}
	
	public static OperationSchema newOperationSchema(String name){
		return new OperationSchemaImpl(name);
	}
	
	public static ServiceSchema newServiceSchema(){
		return new ServiceSchemaImpl();
	}
}
