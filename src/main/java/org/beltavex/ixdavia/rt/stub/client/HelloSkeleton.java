/*
 * Implements the sayHello operation by placing the request's in value inside a fixed reply string.
 */
package org.beltavex.ixdavia.rt.stub.client;

public class HelloSkeleton {

	//default service skeleton
	public HelloResponse sayHello(Hello newOperation) {
		newOperation.getIn();
		
		HelloResponse hr = new HelloResponse();
		
		hr.setOut("This is my recived msg " + newOperation.getIn() + ";");
		
		return hr;
	}
}
