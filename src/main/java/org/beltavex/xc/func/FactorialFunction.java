package org.beltavex.xc.func;

public class FactorialFunction {

	/** @return n! for n above 1, else 1 */
	public long caculateFactorial(long n) {
		long result = 1;
		// long holds n! exactly only up to n = 20; past that the product wraps around.
		for (long i = 2; i <= n; i++)
			result *= i;
		return result;
	}
}
