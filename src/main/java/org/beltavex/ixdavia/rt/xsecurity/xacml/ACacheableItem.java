/*
 * Base for cache entries that track creation time, last use time and an expired flag. refresh()
 * stamps the use time, clears the flag and hands reloading to the subclass touch(); release() sets
 * the flag and hands cleanup to free(). Items order by last use time, so sorting puts the least
 * recently used first.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml;

import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.UnsuportedLocationTypeException;

public abstract class ACacheableItem implements ICacheable, Comparable<ACacheableItem>{	
	protected long createTime=System.currentTimeMillis();
	protected long lastUseTime=System.currentTimeMillis();
	protected boolean expired=false;
	
	protected ACacheableItem(){
		
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getLastUseTime() {
		return lastUseTime;
	}
	
	public boolean isExpired(){
		return expired;
	}
	
	/**
	 * The stamp and un-expire happen before touch(), so the item counts as fresh even when touch()
	 * throws or returns false.
	 */
	public boolean refresh() throws MetasetParsingException, PolicySyntaxErrorException, DataTypeMappingException, IndeterminateException, UnsuportedLocationTypeException{
		this.lastUseTime=System.currentTimeMillis();
		this.expired=false;
		return touch();
	}
	
	//create instance---load-----use------get()----access----use----get()---access----------expired----------------
	//   |------createTime-----------------------------------------lastUseTime-------------------------------------
	protected abstract boolean touch()throws MetasetParsingException, PolicySyntaxErrorException, DataTypeMappingException, IndeterminateException, UnsuportedLocationTypeException;
	
	public boolean release(){
		this.expired=true;
		return free();
	}
	
	//set the staff(if any) of this instance to be null to release resources
	protected abstract boolean free();
	

	@Override
	public int compareTo(ACacheableItem o) {
		// The long difference is reduced to -1, 0 or 1 because the int return cannot hold it; e.g.
		// 5000 against 2000 gives 1.
		long r=this.lastUseTime-o.getLastUseTime();
		if(r<0)
			return -1;
		else if(r>0)
			return 1;
		else
			return 0;
	}
}
