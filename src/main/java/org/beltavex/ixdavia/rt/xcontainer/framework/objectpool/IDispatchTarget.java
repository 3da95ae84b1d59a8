package org.beltavex.ixdavia.rt.xcontainer.framework.objectpool;

/**
 * Producer API
 * 
 */
public interface IDispatchTarget<T> {

	/**
	 * Put a Element to the top of ObjectPool.
	 * 
	 * If the ObjectPool is full, block current thread until there is ObjectPool
	 * Element is removed by other thread
	 * 
	 * @param x
	 *            the Element to be Added
	 * @throws InterruptedException
	 *             during block period
	 */
	public void put(T x) throws InterruptedException;

}
