/*
 * Prints Long.MAX_VALUE, then the most heap memory the JVM will try to use.
 */
package org.beltavex.ixdavia.rt.xresource.test;

public class TestMemSize {
	public static void main(String[] args){
		System.out.println(Long.MAX_VALUE);
		Runtime _rt = Runtime.getRuntime();
		// maxMemory returns Long.MAX_VALUE when the heap has no limit, so the two printed lines
		// then match.
		System.out.println("The total size of the JVM is: " + _rt.maxMemory() + " bytes");
	}
}
