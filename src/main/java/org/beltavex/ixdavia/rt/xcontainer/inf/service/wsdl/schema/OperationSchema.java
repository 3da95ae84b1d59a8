package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema;

/**
 * This interface represents the schema of an operation in a WSDL.
 * 
 * Every Operation in a WSDL consists of two messages, an inputMessage, the incoming 
 * message to the operation, and an outputMessage, the response to the operation.<br/>
 * Both input messages and output messages can contain complex types, simple types, element types.
 *
 */
public interface OperationSchema extends SchemaType {
    
    /**
     * Gets the schema of the input message
     * @return MessageSchema of the input message of this operation
     */
    public MessageSchema getInputMessage();
    
    /**
     * Sets the schema of the input message
     * @param input the MessageSchema defining the input message
     */
    public void setInputMessage(MessageSchema input);

    /**
     * Gets the schema of the output message
     * @return MessageSchema representing the Output message of this operation
     */
    public MessageSchema getOutputMessage();
    
    /**
     * Sets the schema of the output message
     * @param output the MessageSchema defining the output message.
     */
    public void setOutputMessage(MessageSchema output);
}
