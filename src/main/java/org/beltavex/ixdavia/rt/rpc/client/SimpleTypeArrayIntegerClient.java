/*
 * Calls the remote add and sub operations over Axis2 RPC with the same two int arrays and prints
 * each returned array. One client, aimed at its endpoint once, serves both blocking calls.
 */
package org.beltavex.ixdavia.rt.rpc.client;

import java.util.Arrays;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;

public class SimpleTypeArrayIntegerClient {
    
    public static void main(String[] args) throws AxisFault
    {
        RPCServiceClient serviceClient=new RPCServiceClient();
        Options options=serviceClient.getOptions();
        EndpointReference targetEPR=new EndpointReference("http://localhost:8091/SimpleTypeArrayInteger");
        options.setTo(targetEPR);
        
        int[] first={1,8,6};
        int[] second={11,82,36};
        
        // The two arrays become the operation's two positional parameters, in this order.
        Object[] opArgs={first,second};
        
        // rpc
        QName opAdd=new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org","add");
        QName opSub=new QName("http://simpletype.pojo.rt.ixdavia.beltavex.org","sub");
        
        // Asks for the reply as a single Integer[], which the client returns as response[0].
        Class[] returnType={Integer[].class};
        
        Object[] response=serviceClient.invokeBlocking(opAdd, opArgs, returnType);
        Integer[] result = (Integer[])response[0];
        System.out.println(Arrays.toString(first)+" + "+Arrays.toString(second)+" = "+Arrays.toString(result));
        
        
        // Same options and arguments, so sub also receives first, then second.
        response=serviceClient.invokeBlocking(opSub, opArgs, returnType);
        result = (Integer[])response[0];
        System.out.println(Arrays.toString(first)+" - "+Arrays.toString(second)+" = "+Arrays.toString(result));
    }
}
