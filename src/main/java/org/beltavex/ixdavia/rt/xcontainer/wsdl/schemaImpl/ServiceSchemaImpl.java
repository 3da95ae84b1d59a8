/*
 * Holds a service's operation schemas and message schemas in two lists kept in insertion order,
 * each searched by name with a linear scan that returns the first match. Input and output lookups
 * go through findOperation and give null for an unknown operation name. The getters return the
 * internal lists themselves, so changes a caller makes show here.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl.schemaImpl;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.MessageSchema;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.OperationSchema;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ServiceSchema;

public class ServiceSchemaImpl implements ServiceSchema {

	private List<OperationSchema>  operations = new ArrayList<OperationSchema>();	
	
	private List<MessageSchema> messages = new ArrayList<MessageSchema>();
	
	public ServiceSchemaImpl(){
	}
	
	public void addOperation(OperationSchema operation) {
		this.operations.add(operation);
	}

	public MessageSchema getInputMessage(String opName) {
		OperationSchema opertation = findOperation(opName);
		return opertation == null ? null : opertation.getInputMessage();
	}

	public List<OperationSchema> getOperations() {
		return this.operations;
	}

	public MessageSchema getOutputMessage(String opName) {
		OperationSchema opertation = findOperation(opName);
		return opertation == null ? null : opertation.getOutputMessage();
	}

	/**
	 * Returns the first message whose name equals the argument; analyzeSchema adds a message once
	 * per operation that uses it, so later copies with the same name are never returned here.
	 */
	public MessageSchema getMessageSchema(String messgaeName) {
		for(MessageSchema message : this.messages){
			if(message.getName().equals(messgaeName)){
				return message;
			}
		}
		return null;
	}

	public void addMessageSchema(MessageSchema message) {
		this.messages.add(message);
	}

	public List<MessageSchema> getMessageSchemas() {
		return this.messages;
	}
	
	/**
	 * Null when no operation has this name; with duplicate names only the earliest added is found.
	 */
	public OperationSchema findOperation(String opName){
		for(OperationSchema opertation : this.operations){
			if(opertation.getName().equals(opName)){
				return opertation;
			}
		}
		return null;		
	}
}
