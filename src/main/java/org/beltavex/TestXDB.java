/*
 * Adds two ints, printing both operands, and returns the sum.
 */
package org.beltavex;

public class TestXDB {
	public TestXDB() {
	}
	public int add(int a, int b) {
		int sum = a + b;		
		System.out.println("a="+a+" ,b="+b);
		return sum;
	}
}
