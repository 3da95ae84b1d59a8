/*
 * Keeps a list of lifecycle listeners and delivers each event to them in registration order, on
 * the caller's thread. Subclasses supply start, stop and destroy and can call fireLifecycleEvent
 * to notify listeners.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ALifecycle implements ILifecycle {
	
	public List<ILifecycleListener> lifecycleListenerList = new ArrayList<ILifecycleListener>();

	@Override
	public void addLifecycleListener(ILifecycleListener listener) {
		lifecycleListenerList.add(listener);
	}

	@Override
	public void removeLifecycleListener(ILifecycleListener listener) {
		lifecycleListenerList.remove(listener);
	}

	@Override
	public ILifecycleListener[] getLifecycleListeners() {
		return lifecycleListenerList.toArray(new ILifecycleListener[0]);
	}
	
	public void fireLifecycleEvent(LifecycleEvent event) {
		// The live list is iterated, so a listener that adds or removes listeners during delivery
		// causes a ConcurrentModificationException.
		Iterator<ILifecycleListener> iter = lifecycleListenerList.iterator();
		while (iter.hasNext()) {
			ILifecycleListener listener = iter.next();
			listener.lifecycleEvent(event);			
		}
	}
}
