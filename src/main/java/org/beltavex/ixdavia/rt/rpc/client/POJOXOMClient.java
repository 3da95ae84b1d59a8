/*
 * Calls a remote add operation once through Axis2 RPC, sending one boolean to a fixed local
 * endpoint and printing the raw XML reply.
 */
package org.beltavex.ixdavia.rt.rpc.client;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;

public class POJOXOMClient {


	public static void main(String[] args)throws AxisFault {

		RPCServiceClient serviceClient = new RPCServiceClient();
		// These options belong to the client, so setting the target below changes where the call
		// goes.
		Options options = serviceClient.getOptions();


		EndpointReference targetEPR = new EndpointReference(
                "http://localhost:8091/POJOOM");

		options.setTo(targetEPR);

boolean value = true;
// The boolean is boxed as the only argument of add.
Object[] opArgs = new Object[] {value};

		QName opboolean = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org", "add");

		// Each entry gives the type used to read the matching reply element, so response[0] is an
		// OMElement.
		Class[] returnTypes = new Class[] {OMElement.class};
		// Blocks until the reply arrives; a failure surfaces as an AxisFault thrown from main.
		Object[] response = serviceClient.invokeBlocking(opboolean, opArgs, returnTypes);		
				 
  OMElement result = (OMElement)response[0];      
  System.out.println(" value = " + result);
	}

}
