/*
 * Adds two ints with plain Java arithmetic, wrapping on overflow.
 */
package org.beltavex.ws;

public class TestAdd
{
	public int add(int nOne,int nOther)
	{
		return nOne + nOther;
	}
}
