/*
 * Calls the remote operations add and sub with Axis2 RPC at the endpoint at localhost:8091 and
 * prints each result. Both calls block until the reply arrives and share one client, argument
 * array and return type list.
 */
package org.beltavex.ixdavia.rt.rpc.client;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;

public class SimpleTypeLongClient {
	public static void main(String[] args) throws AxisFault {
		RPCServiceClient serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		EndpointReference targetEPR = new EndpointReference("http://localhost:8091/SimpleTypeInteger");
		options.setTo(targetEPR);
		int a = 10;
		int b = 13;
		// The ints are autoboxed to Integer, and both calls send them in this order.
		Object[] opArgs = { a, b };
		QName opAdd = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org",
				"add");
		QName opSub = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org",
				"sub");
		// One entry, so each reply is read as a single Integer, hence the casts below.
		Class[] returnTypes = new Class[] { Integer.class };

		Object[] response = serviceClient.invokeBlocking(opAdd, opArgs,
				returnTypes);
		Integer result = (Integer) response[0];
		System.out.println(a + " + " + b + " = " + result);

		// With 10 and 13, a subtracting service answers -3.
		response = serviceClient.invokeBlocking(opSub, opArgs, returnTypes);
		result = (Integer) response[0];
		System.out.println(a + " - " + b + " = " + result);
	}

}
