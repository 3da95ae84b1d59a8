/*
 * Runs a loop on its own thread that takes objects from a dispatch source, turns each one into a
 * task through the factory and hands it to an executor. initialize must be called before start,
 * since run uses the source, factory and pool it sets. An InterruptedException from source.get()
 * ends the loop.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchSource;

public class Dispatcher<S> extends Thread {

	private volatile boolean isRunning = false;
	
	private ITaskFactory<S> taskFactory;
	
	private IDispatchSource<S> source;
	
	private ExecutorService threadpool;

	private final Lock lock = new ReentrantLock();

	public Dispatcher() {
		super();
	}
	
	public final void initialize(
		IDispatchSource<S> source,
		ITaskFactory<S> factory,
		ExecutorService threadpool,
		int threadPriority)
	{
		this.source = source;
		this.taskFactory = factory;
		this.threadpool = threadpool;
		super.setPriority(threadPriority);
	}
	
	@Override
	public void run() {
		isRunning = true;
		while (isRunning) {
			try {
				S object = source.get();
				// Ensures that terminate does not interrupt a dispatched task.
				lock.lock();
				dispatchTask(object);
				lock.unlock();
			} catch (InterruptedException e) {
				// Thread is shutting down break out of loop and terminate.
				isRunning = false;
			}
		}
	}

	protected void dispatchTask(S object) {
		ISafeTask safeTask = taskFactory.createSafeTask(object);
		if (safeTask != null) {
			threadpool.execute(safeTask);
		}
	}
	
	public boolean isActive() {
		return this.isRunning;
	}

	/**
	 * Clears the flag first. The interrupt is sent only when the lock is free, so a dispatch in
	 * progress is not interrupted, and the loop instead stops at its next flag check.
	 */
	public final void terminate() {
		isRunning = false;
		if (lock.tryLock()) {
			try {
				interrupt();
			} finally {
				lock.unlock();
			}
		}
	}
	
}
