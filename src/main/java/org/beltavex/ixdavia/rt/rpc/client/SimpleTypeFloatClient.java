package org.beltavex.ixdavia.rt.rpc.client;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;

public class SimpleTypeFloatClient {
	public static void main(String args[]) throws AxisFault {

		
        RPCServiceClient serviceClient = new RPCServiceClient();
        Options options = serviceClient.getOptions();
        //Specify URL of service
        EndpointReference targetEPR = new EndpointReference("http://localhost:8091/SimpleTypeFloat");
        options.setTo(targetEPR);
        //Prepare data to be sent & setup them to the arguments		        
        float a = 10.30f;float b = 13.89f;
        // a and b are autoboxed to Float here, and this same array is reused for the sub call.
        Object[] opArgs = new Object[]{a,b};
        
        //Target namespace and operation names of the service
        QName opAdd = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org","add");
        QName opSub = new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org","sub");
        
        //Data type expected as the returned value
        Class[] returnTypes = new Class[]{Float.class};
        
        // We invoke webservice - add in here
        Object[] response =serviceClient.invokeBlocking(opAdd, opArgs, returnTypes);
        Float result=((Float) response[0]);
        // Float rounding means the printed sum need not equal the exact decimal 24.19.
        System.out.println(a+" + "+b+" = "+result);
        
        // Invoke webservice - sub with the same arguments
        response =serviceClient.invokeBlocking(opSub, opArgs, returnTypes);
        result=((Float) response[0]);
        System.out.println(a+" - "+b+" = "+result);	
		
	}

}
