package org.beltavex.ixdavia.rt.xcontainer.framework.objectpool;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigurable;

/**
 * An ObjectPool consists of a number of elements. An ObjectPool can be
 * accessed by multiple Threads concurrently.
 * 
 * These threads can do 'produce/write/put' operation or they can do
 * 'consume/read/receive' operation To the ObjectPool. 'Producer' and 'Consumer'
 * threads can be different or identical.
 * 
 * All methods of the ObjectPool is well Synchronized.
 * 
 * <h3>Difference between ObjectPool and array Blocking Queue</h3>
 *  ObjectPool is just Pools of a set of resources/Object. 
 *  These Elements are operated as a FIFO but with out order.  
 *   
 *  
 * 
 * 
 */

public interface IObjectPool<T> extends IDispatchSource<T>, IDispatchTarget<T>,IConfigurable {

	
	/**
	 * Pool name, taken from the "name" attribute when the pool is configured.
	 */
	public abstract String getName();

	/**
	 * Replaces the pool name.
	 */
	public abstract void setName(String poolName);
	
	/**
	 * @return true if empty.
	 */
	public boolean isEmpty();

	/**
	 * @return true if full.
	 */
	public boolean isFull();

	/**
	 * @return current number of elements in the ObjectPool
	 */
	public int size();

	/**
	 * Set the max size of the Pool.
	 * 
	 */
	public void setMaxSize(int maxSize);

	/**
	 * @return Current max size
	 * 
	 */
	public int getMaxSize();

	/**
	 * Destory the ObjectPool.
	 * 
	 */
	public void destroy();

}
