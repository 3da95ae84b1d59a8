package org.beltavex.ixdavia.rt.pojo.simpletype;

/**
 * Adds and subtracts integer arrays item by item; the result is as long as the
 * shorter array.
 */
public class SimpleTypeArrayInteger {

	/**
	 * Items of the longer array past the shorter length are dropped, and int overflow wraps, e.g.
	 * MAX_VALUE + 1 gives MIN_VALUE.
	 */
	public int[] add(int[] a, int[] b) {
		int[] result = new int[Math.min(a.length, b.length)];
		for (int i = 0; i < result.length; i++)
			result[i] = a[i] + b[i];
		return result;
	}

	public int[] sub(int[] a, int[] b) {
		int[] result = new int[Math.min(a.length, b.length)];
		for (int i = 0; i < result.length; i++)
			result[i] = a[i] - b[i];
		return result;
	}
}
