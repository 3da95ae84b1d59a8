/*
 * Long arithmetic; sub unboxes its arguments, so a null argument throws NullPointerException.
 */
package org.beltavex.ixdavia.rt.pojo.simpletype;

public class SimpleTypeLong {
	public long add (long a, long b ){
		return a + b;
	}
	
	public Long sub (Long a, Long b ){
		return a - b;
	}
}
