/*
 * Calls each of the four account operations remotely and returns the answer as a Boolean. Each
 * method makes a fresh RPCServiceClient for the same fixed service endpoint. It packs its
 * parameters into an argument array in the order the service methods declare them and names the
 * operation with a qualified name in the MelreVio namespace. It then calls invokeBlocking. No
 * state is kept between calls.
 */
package MelreVio.client;

import org.beltavex.ixdavia.rt.rpc.client.RPCServiceClient;
import org.beltavex.ixdavia.rt.xom.QName;

public class TestIExpressMelreVioClient {
	public TestIExpressMelreVioClient() {
		
	}

	public Boolean userRegistry(String username, String password, String email) throws Exception {
		RPCServiceClient client = new RPCServiceClient("http://localhost:8091/IExpressMelreVio");
		Object[] opArgs = new Object[] { username, password, email };
		// The local part equals the interface method name, userRegistry, paired with the namespace
		// shared by all four calls.
		QName op = new QName("http://MelreVio", "userRegistry");
		Class[] returnTypes = new Class[] { Boolean.class };
		// invokeBlocking is given Boolean.class as the only expected type, and the first element
		// of the returned array is cast to Boolean, so a reply of another type would throw
		// ClassCastException.
		Object[] response = client.invokeBlocking(op, opArgs, returnTypes);
		Boolean result = (Boolean) response[0];
		return result;
		
	}
	
	public Boolean userLogin(String username, String password) throws Exception {
		RPCServiceClient client = new RPCServiceClient("http://localhost:8091/IExpressMelreVio");
		Object[] opArgs = new Object[] { username, password };
		QName op = new QName("http://MelreVio", "userLogin");
		Class[] returnTypes = new Class[] { Boolean.class };
		Object[] response = client.invokeBlocking(op, opArgs, returnTypes);
		Boolean result = (Boolean) response[0];
		return result;
		
	}
	
	public Boolean modifyPassword(String username, String obsoletedpassword, String newpassword) throws Exception {
		RPCServiceClient client = new RPCServiceClient("http://localhost:8091/IExpressMelreVio");
		Object[] opArgs = new Object[] { username, obsoletedpassword, newpassword};
		QName op = new QName("http://MelreVio", "modifyPassword");
		Class[] returnTypes = new Class[] { Boolean.class };
		Object[] response = client.invokeBlocking(op, opArgs, returnTypes);
		Boolean result = (Boolean) response[0];
		return result;
		
	}
	
	public Boolean modifyEmail(String username, String password, String email) throws Exception {
		RPCServiceClient client = new RPCServiceClient("http://localhost:8091/IExpressMelreVio");
		Object[] opArgs = new Object[] { username, password, email };
		QName op = new QName("http://MelreVio", "modifyEmail");
		Class[] returnTypes = new Class[] { Boolean.class };
		Object[] response = client.invokeBlocking(op, opArgs, returnTypes);
		Boolean result = (Boolean) response[0];
		return result;
		
	}
	
	
	public static void main(String args[]) throws Exception {

	}

}
