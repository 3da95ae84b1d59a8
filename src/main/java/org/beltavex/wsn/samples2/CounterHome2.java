/*
 * Builds a Counter2 for a key, setting the key before init so its topic uses it, then registers it
 * under a Keyref holding key and address, returning that Keyref even if registration throws.
 */
package org.beltavex.wsn.samples2;

import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceHome;

public class CounterHome2 extends ResourceHome{

	public static int num=2001;
	
	public Object create(String keyPrefix,String address) {
		
		
	      Counter2 resource=new Counter2();
	      resource.setID(keyPrefix);
	      resource.init();
	      Keyref epr=new Keyref();
	      epr.setKey(keyPrefix);
	      epr.setAddress(address);
	      try {
	       this.add(epr,resource);
	      } catch (Exception e) {
	       e.printStackTrace();
	      }
	      return epr;
	}
}
