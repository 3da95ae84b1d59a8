package org.beltavex.ixdavia.rt.pojo.simpletype;

/**
 *  Plain java pojo exposed as an Axis2 service
 *  Offers add and sub of 2 floats & returns the result
 *  Service client - org.beltavex.ixdavia.rt.rpc.client.SimpleTypeFloatClient
 * */



public class SimpleTypeFloat {
	
	/**
	 * Primitive floats cannot be null; the sum is rounded to float precision.
	 */
	public float add(float a,float b) {
		return a+b;
	}
	
	/**
	 * Unlike add, this takes and returns boxed Float, so a null argument throws
	 * NullPointerException when unboxed for the subtraction.
	 */
	public Float sub(Float a,Float b) {
		return a-b;
	}

}
