/*
 * Base for caches that run cleanup on a background thread and expose a lock for callers to bracket
 * their access.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class Cache {
	protected Boolean clean_running=false;
	protected Lock lock=new ReentrantLock();
	private final Object cleanMonitor=new Object();
	
	
	protected void cleanupExpired(boolean emergent){
		synchronized (cleanMonitor) {
			// The flag, guarded by the monitor, lets one cleanup thread run at a time; calls made
			// meanwhile return at once.
			if(clean_running)
				return;
			clean_running=true;
			Thread t=new Thread(){
				@Override
				public void run() {
					cleanup(emergent);
					synchronized (cleanMonitor) {
						clean_running=false;
					}
				}
			};
			t.start();
		}
	}
	
	protected abstract void cleanup(boolean emergent);

	public void lock() {
		lock.lock();
	}

	public void unlock() {
		lock.unlock();
	}
}
