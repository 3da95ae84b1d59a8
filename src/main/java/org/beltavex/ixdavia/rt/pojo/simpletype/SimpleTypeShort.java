package org.beltavex.ixdavia.rt.pojo.simpletype;

public class SimpleTypeShort {
	
	public short add(short a, short b) {
		// Sums past 32767 wrap; 30000 + 10000 returns -25536.
		return (short) (a+b);
	}
	
	public Short sub(Short a, Short b) {
		// a difference outside the short range makes Short.valueOf throw
		Integer result = a-b;
		return Short.valueOf(result.toString());
	}

}
