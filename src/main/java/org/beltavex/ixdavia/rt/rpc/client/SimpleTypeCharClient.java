/*
 * Calls the remote testChar and testCharacter operations over blocking RPC and prints each reply,
 * reusing one client, one argument array and one return-type list for both.
 */
package org.beltavex.ixdavia.rt.rpc.client;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;

public class SimpleTypeCharClient {

	public static void main(String[] args) throws AxisFault {
		RPCServiceClient serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		EndpointReference targetEPR = new EndpointReference(
				"http://localhost:8091/SimpleTypeChar");
		options.setTo(targetEPR);

		// The char literal is autoboxed to Character, so both operations get the same boxed
		// argument.
		Object[] opArgs = new Object[] { 'a' };
		QName opTestChar = new QName(
				"http://simpletype.pojo.rt.ixdavia.beltavex.org", "testChar");
		QName opTestCharacter = new QName(
		"http://simpletype.pojo.rt.ixdavia.beltavex.org", "testCharacter");
		// Both replies are mapped to Character, which keeps the cast on the first element valid
		// for each call.
		Class[] returnTypes = new Class[] { Character.class };
		Object[] response = serviceClient.invokeBlocking(opTestChar, opArgs,
				returnTypes);
		Character result = (Character) response[0];
		System.out.println(result);
		
		// Reuses the options and endpoint set on the client above.
		response = serviceClient.invokeBlocking(opTestCharacter, opArgs,
				returnTypes);
		result = (Character) response[0];
		System.out.println(result);
	}
}
