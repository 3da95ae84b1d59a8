/*
 * Calls two remote operations over Axis2 RPC with the same byte argument and prints each returned
 * Byte. Both calls share one client whose options point at a local endpoint, so the target address
 * must be set before either blocking call.
 */
package org.beltavex.ixdavia.rt.rpc.client;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;

public class SimpleTypeByteClient {
	
	public static void main(String[] args) throws AxisFault {
		
		// 设置目的EPR
		RPCServiceClient serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		EndpointReference targetEPR = new EndpointReference("http://localhost:8091/SimpleTypeByte");
		options.setTo(targetEPR);
		
		// 设置参数
		byte c = 'b';
		// The char literal 'b' fits in a byte, so c holds 98, the value sent and expected back.
		Object[] opArgs = new Object[] { c };
		QName opTestChar = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org", "testChar");
		QName opTestCharacter = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org", "testCharacter");
		// Both calls reuse this array, since each operation returns a single Byte.
		Class[] returnTypes = new Class[] { Byte.class };
		
		// 获取服务调用结果
		Object[] response = serviceClient.invokeBlocking(opTestChar, opArgs, returnTypes);
		// The cast holds because returnTypes asks for Byte as the first result.
		Byte result = (Byte) response[0];
		System.out.println(result);
		
		// 获取服务调用结果
		response = serviceClient.invokeBlocking(opTestCharacter, opArgs, returnTypes);
		result = (Byte) response[0];
		System.out.println(result);

	}
}
