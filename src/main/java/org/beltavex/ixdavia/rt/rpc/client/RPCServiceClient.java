/*
 * Turns Java method calls into SOAP requests. Each invoke method serializes the operation name and
 * argument array into a payload element, using the names from setArgNames, and passes it to a
 * ServiceClient send method. The four variants differ in what they return: the raw response
 * element, Java objects deserialized to the given types, or nothing. Serialization and
 * deserialization errors are rethrown wrapped in IxdaViaFault.
 */
package org.beltavex.ixdavia.rt.rpc.client;

import java.lang.reflect.Type;

import org.beltavex.ixdavia.rt.client.ServiceClient;
import org.beltavex.ixdavia.rt.xcontainer.framework.IxdaViaFault;
import org.beltavex.ixdavia.rt.xcontainer.rpc.DeserializationException;
import org.beltavex.ixdavia.rt.xcontainer.rpc.SerializationException;
import org.beltavex.ixdavia.rt.xcontainer.util.JavaObjectDeserializeUtil;
import org.beltavex.ixdavia.rt.xcontainer.util.JavaObjectSerializeUtil;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class RPCServiceClient extends ServiceClient {
	
	public RPCServiceClient(String uri){
		super(uri);
	}
	
	public Metaset invokeBlocking(QName opName, Object[] args)throws IxdaViaFault{
		
		try {
			Metaset metaset=JavaObjectSerializeUtil.serializeJavaObject(opName, args,getArgNames(),false);	
			return super.sendReceive(metaset);
		} catch (SerializationException e) {
			throw new IxdaViaFault(e);
		}
	}
	
	public Object[] invokeBlocking(QName opName, Object[] args, Type[] returnTypes)throws IxdaViaFault{
		
		try {
			Metaset metaset=JavaObjectSerializeUtil.serializeJavaObject(opName, args,getArgNames(),false);	
			Metaset response = super.sendReceive(metaset);
			// Converts the response element into Java objects guided by returnTypes.
			return JavaObjectDeserializeUtil.deserializeJavaObject(response,returnTypes);
		} catch (SerializationException e) {
			throw new IxdaViaFault(e);
		} catch (DeserializationException e) {
			throw new IxdaViaFault(e);
		}
	}
	
	
	public void  invokeNonBlocking(QName opName, Object[] args)throws IxdaViaFault{
		try{
			Metaset metaset=JavaObjectSerializeUtil.serializeJavaObject(opName,args,getArgNames(),false);
			// Send faults are printed inside sendReceiveNonBlocking, so only serialization errors
			// reach the caller here.
			super.sendReceiveNonBlocking(metaset);
		}catch(SerializationException e){
			throw new IxdaViaFault(e);
		}
	}
	
	public void  invokeRobust(QName opName,Object[] args)throws IxdaViaFault{
		try{
			Metaset metset=JavaObjectSerializeUtil.serializeJavaObject(opName, args,getArgNames(),false);
			// Sends without reading the reply; opName reaches the server only inside the
			// serialized payload.
			super.sendRobust(metset);
		}catch(SerializationException e){
			throw new IxdaViaFault(e);
		}catch(IxdaViaFault e){
			throw new IxdaViaFault(e);
		}
		
	}

}
