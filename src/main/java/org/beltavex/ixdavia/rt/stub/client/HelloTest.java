/*
 * Runs one sayHello round trip against a locally configured endpoint and prints the returned out
 * value.
 */
package org.beltavex.ixdavia.rt.stub.client;

public class HelloTest {
	public static void main(String args[]) throws Exception {
		HelloTest hello = new HelloTest();
		String response = hello.sayHello("this is my > 我开 \"\" first XBD");
		System.out.println(response);
	}

	public String sayHello(String words) throws Exception {
		String uri = "http://localhost:8091/SayHello";
		HelloStub stub = new HelloStub(uri);
		HelloStub.Hello hello = (HelloStub.Hello) this
				.getTestObject(HelloStub.Hello.class);
		hello.setIn(words);
		HelloStub.HelloResponse response = stub.sayHello(hello);

		return response.getOut();
	}

	public Object getTestObject(Class<?> type) throws Exception {

		// Creates the bean reflectively, so type needs an accessible no-argument constructor.
		Object obj = type.newInstance();
		return obj;
	}
}
