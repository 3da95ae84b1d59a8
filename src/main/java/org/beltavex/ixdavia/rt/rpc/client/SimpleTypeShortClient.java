/*
 * Calls a remote add and a remote sub operation through Axis2 RPC with the same two shorts, then
 * blocks for each reply and prints it. Both calls share one client, whose options send them to a
 * local endpoint.
 */
package org.beltavex.ixdavia.rt.rpc.client;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;

public class SimpleTypeShortClient {
	
	public static void main(String[] args) throws AxisFault {
		RPCServiceClient serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		EndpointReference targetEPR =
                new EndpointReference("http://localhost:8091/SimpleTypeShort");
		options.setTo(targetEPR);

		short a = 21474; // max 32767
		short b = 1300;
		Object[] opArgs = new Object[]{a, b};
		QName opAdd = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org", "add");
		QName opSub = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org", "sub");
		Class[] returnTypes = new Class[]{Short.class};
		// invokeBlocking waits for the reply and converts it to the types in returnTypes; here
		// 21474 + 1300 = 22774, which fits in a short.
		Object[] response = serviceClient.invokeBlocking(opAdd, opArgs, returnTypes);
		Short result = (Short)response[0];
		System.out.println(a + " + " + b + " = " + result);
		
		// Reuses opArgs and returnTypes, so the expected reply is 21474 - 1300 = 20174.
		response = serviceClient.invokeBlocking(opSub, opArgs, returnTypes);
		result = (Short)response[0];
		System.out.println(a + " - " + b + " = " + result);
	}

}
