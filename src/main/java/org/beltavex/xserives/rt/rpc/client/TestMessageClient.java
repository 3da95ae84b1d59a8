/*
 * Invokes the remote showMessage operation through a blocking RPC client bound to one fixed
 * endpoint, and main prints the returned string.
 */
package org.beltavex.xserives.rt.rpc.client;

import org.beltavex.ixdavia.rt.rpc.client.RPCServiceClient;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * A IxdaVia rt rpc client example.
 * 
 */

public class TestMessageClient 
{
    RPCServiceClient client;
    
	public TestMessageClient() {
		client = new RPCServiceClient(
                "http://localhost:8091/Message");
	}
	
	public String showMessage() throws Exception
    {
        Object[] opArgs = new Object[] {};
        // Namespace plus local name pick the remote operation to call.
        QName op = new QName("http://rpc.rt.xserives.beltavex.org", "showMessage");
        // A single expected return type, so the response holds one value, read at index 0 as a
        // String.
        Class[] returnTypes = new Class[] {String.class};
        Object[] response = client.invokeBlocking(op, opArgs, returnTypes);
        String result = (String) response[0];
        return result;
    }
	
    public static void main(String[] args) throws Exception {
        TestMessageClient message = new TestMessageClient();
        System.out.println(message.showMessage());
    }

}
