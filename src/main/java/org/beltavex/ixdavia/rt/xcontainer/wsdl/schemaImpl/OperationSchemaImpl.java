/*
 * Named operation schema pairing an input and an output MessageSchema; both start null and are
 * replaced by their setters, so an operation given only one direction leaves the other null.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl.schemaImpl;

import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.MessageSchema;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.OperationSchema;

public class OperationSchemaImpl extends SchemaTypeImpl implements OperationSchema {

	private MessageSchema inputMessage;
	private MessageSchema outputMessage;
	
	public OperationSchemaImpl() {

	}
	
	public OperationSchemaImpl(String name) {
		super(name);
	}

	public MessageSchema getInputMessage() {
		return inputMessage;
	}

	public void setInputMessage(MessageSchema input) {
		this.inputMessage = input;
	}
	
	public MessageSchema getOutputMessage() {
		return outputMessage;
	}

	public void setOutputMessage(MessageSchema output) {
		this.outputMessage = output;
	}
}
