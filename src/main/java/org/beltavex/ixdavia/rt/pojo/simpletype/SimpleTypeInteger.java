/*
 * Adds two primitive ints and subtracts two boxed Integers by unboxing them.
 */
package org.beltavex.ixdavia.rt.pojo.simpletype;

public class SimpleTypeInteger {

    public int add(int a, int b) {
	return a + b;
    }

    public Integer sub(Integer a, Integer b) {
	// A null argument throws NullPointerException when it is unboxed.
	return a - b;
    }
}
