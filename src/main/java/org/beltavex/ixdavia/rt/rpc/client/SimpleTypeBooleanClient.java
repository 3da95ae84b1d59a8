/*
 * Calls two remote operations through an Axis2 RPC client, sending the same false argument to each
 * and printing each reply as a Boolean.
 */
package org.beltavex.ixdavia.rt.rpc.client;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;

public class SimpleTypeBooleanClient {

	public static void main(String[] args) throws AxisFault {
		RPCServiceClient serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();

		EndpointReference targetEPR = new EndpointReference(
				"http://localhost:8091/SimpleTypeBoolean");
		options.setTo(targetEPR);
	
		
			
		boolean value = false;
		// The primitive is autoboxed to Boolean, and both calls reuse this argument array.
		Object[] opArgs = new Object[] { value };

		
		QName opboolean = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org",
				"testboolean");
		
		QName opBoolean = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org",
				"testBoolean");
	

			
		// Gives one expected type per reply element, so response[0] arrives as the Boolean cast
		// below.
		Class[] returnTypes = new Class[] { Boolean.class };
		Object[] response = serviceClient.invokeBlocking(opboolean, opArgs,
					returnTypes);

		Boolean result = (Boolean) response[0];
		System.out.println(" value = " + result);
		// Only the operation name changes; arguments and return types are reused.
		response = serviceClient.invokeBlocking(opBoolean, opArgs,
				returnTypes);
			
		result = (Boolean) response[0];
		System.out.println(" value = " + result);

	}

}
