/*
 * Calls the add and sub operations remotely through Axis2 RPC, sending the same two Double
 * arguments to each and printing each returned Double. Both calls share one client whose target
 * endpoint is set before invoking, and each call blocks until its reply arrives.
 */
package org.beltavex.ixdavia.rt.rpc.client;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;

public class SimpleTypeDoubleClient {

  public static void main(String[] args) throws AxisFault {
	RPCServiceClient serviceClient = new RPCServiceClient();
	Options options = serviceClient.getOptions();
	
	EndpointReference targetEPR =new EndpointReference("http://localhost:8091/SimpleTypeDouble");
	options.setTo(targetEPR);
	
	Double a = 100.3;
	Double b = 13.80009;
	Object[] opArgs = new Object[]{a,b};
	
	// The namespace mirrors SimpleTypeDouble's package reversed, and the local parts match its
	// method names.
	QName opAdd = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org", "add");
	QName opSub = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org", "sub");
	Class[] returnTypes = new Class[] { Double.class };    //which is the return type for our responses
	
	// For 100.3 and 13.80009, add should print about 114.10009.
	Object[] response = serviceClient.invokeBlocking(opAdd,opArgs,returnTypes);
	Double result = (Double)response[0];
	System.out.println(a+" + "+b+" = "+result);
	
	response = serviceClient.invokeBlocking(opSub,opArgs,returnTypes);
	result = (Double)response[0];
	System.out.println(a+" - "+b+" = "+result);
  }

}
