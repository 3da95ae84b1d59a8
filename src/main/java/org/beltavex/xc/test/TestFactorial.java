/*
 * Computes a factorial by handing each call to a newly created FactorialFunction.
 */
package org.beltavex.xc.test;

import org.beltavex.xc.func.FactorialFunction;

public class TestFactorial {

	public long calFactorial( long i ){
		FactorialFunction fact = new FactorialFunction();
		return fact.caculateFactorial(i);
	}
}
