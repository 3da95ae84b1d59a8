/*
 * Builds a counter for a key, registers it under a Keyref holding that key and the service
 * address, and returns the Keyref.
 */
package org.beltavex.wsn.samples3;

import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceHome;

//根据创建资源时随信息发送过来的key, 创建一个endpoint返回给客户端
public class CounterHome3 extends ResourceHome{

	public CounterHome3(){
		super();
	}
	//in: key / addr
	public Object create(String key, String addr){
		//创建资源：写为关键字--〉资源格式
		Counter3 counter = new Counter3();
	    // setID must come before init, since init builds the topic from the key.
	    counter.setID(key);
	    counter.init();
		//创建keyref
		Keyref endpoint = new Keyref();
		endpoint.setKey(key);
		endpoint.setAddress(addr);
		// If registration throws, the trace is printed and the Keyref is still returned.
		try{
			//存储endpoint <-- -->resource
			this.add(endpoint, counter);
		}catch(Exception e){e.printStackTrace();}
		return endpoint;
	}
	
}
