/*
 * Sends one string to the echo service's testString operation through an Axis2 RPC client in a
 * blocking call, then prints the String it returns.
 */
package org.beltavex.ixdavia.rt.rpc.client;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;

/**
 * RPC client that calls the string echo service.
 */
public class SimpleTypeStringClient {

	public static void main(String[] args) throws AxisFault {
		RPCServiceClient serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		// 设置端点地址
		EndpointReference targetEPR = new EndpointReference("http://localhost:8091/SimpleTypeString");// 服务请求地址
		// The options object belongs to this client, so setting the endpoint here directs the
		// later invokeBlocking call.
		options.setTo(targetEPR);
		String value = "hello world";
		// 设置参数
		Object[] opArgs = new Object[] { value };

		// 目标命名空间
		QName opAdd = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org", "testString");

		// 服务方法的返回类型
		Class[] returnTypes = new Class[] { String.class };

		// 最后通过客户端调用来获得Webservice方法的执行结果。也就是远程调用
		// 调用服务
		Object[] response = serviceClient.invokeBlocking(opAdd, opArgs, returnTypes);
		// The single entry in returnTypes is String.class, so the response is read as one String
		// at index 0.
		String result = (String) response[0];

		System.out.println(result);
	}
}
