package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema;

import java.util.List;

/**
 * This interface represents a service in the WSDL and contains the input and output
 * message definitions for the service. It provides a set of methods to get and add 
 * to input and output messages
 * 
 * ServiceSchema stores the schema definitions (<code>SchemaType</code>) for a WSDL 
 * service. A service in a WSDL xml may contain one or more <operation> tags declared within 
 * different tags like <binding> and <port> . Each operation, representing a service operation
 * contains two messages, input message and output message. The input message represents a message 
 * received by that specific operation and the output message is the response from the operation.
 * 
 * A WSDL processor must extract all the input and output messages of a single operation separately
 * and keep them in a unified format in the ServiceSchema
 *
 */
public interface ServiceSchema {
    
    /**
     * Returns an ordered (order of declaration in wsdl) list of all the operations declared in the service.
     * @return list of all the operations declared in the scope of the service
     */
    public List<OperationSchema> getOperations();

    /**
     * Adds a new operation to the list of operations declared in a service.
     * @param operation an OperationSchema representing an operation
     */
    public void addOperation(OperationSchema operation);

    /**
     * Finds an operation in the list of operations available in a Service.
     * @param localName local name of the operation to be found
     * @return <code>OperationSchema</code> if there is an OperationSchema having the same name as the <code>localName</code> parameter
     */
    public OperationSchema findOperation(String localName);

    /**
     * Gets the input message of an operation.
     * @param opName name of the operation
     * @return the input message of the operation having name specified as parameter
     */
    public MessageSchema getInputMessage(String opName);

    /**
     * Gets the output message of an operation.
     * @param opName name of the operation
     * @return the output message of the operation having name specified as parameter
     */    
    public MessageSchema getOutputMessage(String opName);
    
    /**
     * Gets a specific message type in the collections of messages of a service
     * @param messageName request message name to be found
     * @return the messageSchema reference with the name as <code>messageName</code>
     */
    public MessageSchema getMessageSchema(String messageName);
    
    /**
     * Adds a messageSchema to the list maintained by the service
     * @param ms message schema to be added
     */
    public void addMessageSchema(MessageSchema ms);
    
    /**
     * Gets all the message definitions in a service (including both input and output messages of operations)
     * @return list of messages defined in a service
     */
    public List<MessageSchema> getMessageSchemas();
}
