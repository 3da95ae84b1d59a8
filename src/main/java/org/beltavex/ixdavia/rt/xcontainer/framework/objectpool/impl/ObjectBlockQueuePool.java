package org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.impl;

import java.util.concurrent.ArrayBlockingQueue;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IObjectPool;

/**
 * A Bounded buffered thread safe FIFO buffer.
 * 
 */

public class ObjectBlockQueuePool<T> implements IObjectPool<T> {
	/**
	 * Capacity used when setMaxSize is never called before config.
	 */
	private static final int DEFAULT_SIZE = 100;

	private int size = DEFAULT_SIZE;

	private String name;
	
	private ArrayBlockingQueue<T> blockQueue;

	/**
	 * Busy-waits in steps of one second until consumers drain the queue, and never returns while
	 * items remain. Interrupts are swallowed and the wait goes on; the queue is dropped
	 * afterwards, so later calls fail.
	 */
	@Override
	public void destroy() {
		while (blockQueue.size() != 0) {
			// if blockQueue is not empty then Sleep for 1000 milliseconds
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// ignore
			}
		}
		this.blockQueue = null;
	}

	@Override
	public int getMaxSize() {
		return this.size;
	}
	
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isEmpty() {
		return (this.blockQueue.isEmpty());
	}

	public boolean isFull() {
		// Full means the size equals the capacity that was fixed when config ran.
		return (this.blockQueue.size() == this.size);
	}

	/**
	 * Set the max size of the pool to store object no.
	 * This method only takes effect before the queue is created by config.
	 */
	public void setMaxSize(int size) {
		// The capacity of an ArrayBlockingQueue cannot change after it is built, so once the queue
		// exists this call does nothing.
		if (this.blockQueue == null){
			this.size = size;
		}
	}

	public int size() {
		return this.blockQueue.size();
	}

	/**
	 * Blocks until an element is available; the queue must have been created by config first.
	 */
	public T get() throws InterruptedException {
		return this.blockQueue.take();
	}

	public void put(T x) throws InterruptedException {
		this.blockQueue.put(x);
	}



	@Override
	public void config(IConfigElement objectPoolconfElem) throws Exception {
		setName(objectPoolconfElem.getAttribute("name"));
		setMaxSize(Integer.parseInt(objectPoolconfElem.getAttribute("maxsize")));
		if("true".equalsIgnoreCase(objectPoolconfElem.getAttribute("fair"))){
			this.blockQueue = new ArrayBlockingQueue<T>(this.size,true);
		}else{
			this.blockQueue = new ArrayBlockingQueue<T>(this.size,false);
		}
	}

}
