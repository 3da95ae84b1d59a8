package org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.impl;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IObjectPool;

/**
 * A Bounded buffered thread safe FIFO buffer.
 * 
 */

public final class ObjectBufferedPool<T> implements IObjectPool<T> {
	/**
	 * Capacity used when setMaxSize is never called.
	 */
	private static final int DEFAULT_SIZE = 100;

	private int size = DEFAULT_SIZE;

	/**
	 * Ring buffer. put writes at front and get reads at rear, both wrapping to 0 at size, while
	 * count holds the number of live slots, from 0 to size.
	 */
	private T[] list = null;
	private volatile int front = 0;
	private volatile int rear = 0;
	private volatile int count = 0;

	private final Lock lock = new ReentrantLock();
	private final Condition notFull = lock.newCondition();
	private final Condition notEmpty = lock.newCondition();
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Put element into queue.
	 * 
	 * @param x the element to add
	 */
	public void put(T x) throws InterruptedException {
		final Lock lock = this.lock;
		lock.lockInterruptibly();
		try {
			while (count == size)
				notFull.await();

			list[front] = x;
			if (++front == size)
				front = 0;
			++count;
			notEmpty.signalAll();
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Get element out of queue. Block until one ready.
	 * 
	 * @return the element taken out
	 * @throws InterruptedException
	 */
	public T get() throws InterruptedException {
		final Lock lock = this.lock;
		lock.lockInterruptibly();
		try {
			while (count == 0)
				notEmpty.await();

			T t = list[rear];
			if (++rear == size)
				rear = 0;
			--count;
			notFull.signalAll();
			return t;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * @return true if empty.
	 */
	public boolean isEmpty() {
		// Reads the volatile count without taking the lock, so the result may already be out of
		// date when it returns.
		return count == 0;
	}

	/**
	 * @return true if full.
	 */
	public boolean isFull() {
		return count == size;
	}

	/**
	 * @return current number of elements in the queue.
	 */
	public synchronized int size() {
		return count;
	}

	/**
	 * Set the max size of the object to store.
	 * 
	 * @param size
	 *            the new max size.
	 */
	public synchronized void setMaxSize(int size) {
		final Lock lock = this.lock;
		lock.lock();
		try {
		if (this.size == size) {
			return;
		}

		int oldSize = this.size;
		if (count > size) {
			throw new IllegalArgumentException("data size is bigger then "
					+ size + ".");
		}

		this.size = size;

		T[] oldList = list;
		list = (T[]) new Object[size];

		if (count == 0) {
			front = rear = 0;
			return;
		}

		if (front > rear) {
			System.arraycopy(oldList, rear, list, 0, count);
		} else {
			// front <= rear, the data wraps;
			System.arraycopy(oldList, rear, list, 0, oldSize - rear);
			System.arraycopy(oldList, 0, list, oldSize - rear, front);
		}
		rear = 0;
		front = (count == size) ? 0 : count;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * @return the capacity of the pool.
	 */
	public int getMaxSize() {
		return this.size;
	}

	@Override
	public void destroy() {
		while (count != 0) {
			// if count is not zero then Sleep for 1000 milliseconds
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// ignore
			}
		}
		this.list = null;
	}

	@Override
	public void config(IConfigElement objectPoolconfElem) throws Exception {
		setName(objectPoolconfElem.getAttribute("name"));
		setMaxSize(Integer.parseInt(objectPoolconfElem.getAttribute("maxsize")));
		// config overwrites the array with a fresh one, which drops anything copied by setMaxSize.
		// It is intended to run only once, before the pool is used.
		this.list = (T[]) new Object[this.size];
	}

}
