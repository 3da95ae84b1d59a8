/*
 * Sends the current time to a getTime operation at a local endpoint through an Axis2 RPC client,
 * waits for the reply, and prints the Calendar that comes back.
 */
package org.beltavex.ixdavia.rt.rpc.client;

import java.text.ParseException;
import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;

public class SimpleTypeCalendarClient {
	public static void main(String args[]) throws AxisFault, ParseException {
		RPCServiceClient serviceClient = new RPCServiceClient();
		
		Options options = serviceClient.getOptions();
		EndpointReference targetEPR = new EndpointReference(
				"http://localhost:8091/SimpleTypeCalendar");
		options.setTo(targetEPR);

		Calendar time=Calendar.getInstance();

		Object[] opArgs = new Object[] { time };

		// Operation name qualified by a namespace that is the service class's package name
		// reversed.
		QName opGetTime = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org", "getTime");

		// Axis2 converts the reply to these types, so response[0] holds a Calendar.
		Class[] returnTypes = new Class[] { Calendar.class };
		
		// Blocks until the reply arrives.
		Object[] response = serviceClient.invokeBlocking(opGetTime, opArgs,
				returnTypes);
		
		Calendar result = (Calendar) response[0];
		
		System.out.println(new StringBuilder().append("time:")
				.append(result.toString()).toString());
	}
}
