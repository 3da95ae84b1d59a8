/*
 * Sends a fixed date to the getTime operation of a remote SimpleTypeDate service over Axis2 RPC,
 * waits for the reply, and prints the returned date in local format.
 */
package org.beltavex.ixdavia.rt.rpc.client;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;

public class SimpleTypeDateClient {
	public static void main(String[] args) throws AxisFault {
		RPCServiceClient serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		EndpointReference targetEPR = new EndpointReference(
				"http://localhost:8091/SimpleTypeDate");
		options.setTo(targetEPR);
		// Date(String) only accepts slash-separated dates, not ISO dashes
		Date time = new Date("1986/06/18");
		Object[] opArgs = new Object[] { time };
		// The namespace is the server class's package with its parts reversed, and the local name
		// matches the method getTime.
		QName opGetTime = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org",
				"getTime");
		// Tells Axis2 to turn the first reply element back into a Date, which is why response[0]
		// can be cast below.
		Class[] returnTypes = new Class[] { Date.class };
		Object[] response = serviceClient.invokeBlocking(opGetTime, opArgs,
				returnTypes);

		Date result = (Date) response[0];
		System.out.println("time:" + result.toLocaleString());
	}
}
