/*
 * Calls a remote add operation through the JAX-RPC dynamic invocation interface and prints how
 * long the call took. main builds one Client and adds 1 and 2. Each add call builds a fresh
 * Service and Call, sets the endpoint, operation name, parameters and RPC style, then invokes.
 */
package client;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceFactory;
import javax.xml.rpc.encoding.XMLType;

public class Client {
	private static String SERVICE_URI = "http://localhost:8091/TestXDB";
	private static String ADD = "add";
	public Client() {
	}
	public  void add(int a, int b) throws Exception {
		ServiceFactory serviceFactory = ServiceFactory.newInstance();
		Service service = serviceFactory.createService(new QName(SERVICE_URI));
		Call call = service.createCall();
		call.setTargetEndpointAddress(SERVICE_URI);
		call.setOperationName(new QName("http://beltavex.org", ADD, "n1"));
		call.setReturnType(XMLType.XSD_INT);
		call.addParameter("a", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("b", XMLType.XSD_STRING, ParameterMode.IN);
		Object[] params = { a, b };		
		call.setProperty(Call.OPERATION_STYLE_PROPERTY, "rpc");
		call.setProperty(Call.ENCODINGSTYLE_URI_PROPERTY, "");
		// Timing starts after setup, so the printed figure covers only the invoke round trip, not
		// building the Call.
		long start = System.currentTimeMillis();
		call.invoke(params);
		long end = System.currentTimeMillis();
		synchronized (Client.class) {
			System.out.println("Login Tasks Time:" + (end - start)+ " milliseconds");
		}
	}

	
	public static void main(String[] args) throws Exception {
		Client client = new Client();
		client.add(1, 2);
	}
}
