package org.beltavex.ixdavia.rt.xcontainer.framework.objectpool;

/**
 * Consumer API
 * 
 */

public interface IDispatchSource<T> {

	/**
	 * Get the top-most Element on the ObjectPool,
	 * 
	 * If there is no element on the ObjectPool, block current thread until
	 * there is an Element.
	 * 
	 * @return the top-most Element
	 * @throws InterruptedException
	 *             during block period
	 */
	public T get() throws InterruptedException;

}
