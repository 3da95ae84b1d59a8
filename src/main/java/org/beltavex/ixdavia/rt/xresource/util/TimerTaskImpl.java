package org.beltavex.ixdavia.rt.xresource.util;

import java.util.TimerTask;

/**
 * Runs a TimerImpl's listener when the java.util.Timer fires, unless its
 * manager is suspended.
 */
public class TimerTaskImpl extends TimerTask {

	private final TimerImpl timer;

	private final TimerManagerImpl manager;

	public TimerTaskImpl(TimerImpl timer, TimerManagerImpl manager) {
		this.timer = timer;
		this.manager = manager;
		// Hands this task to the timer, so the timer holds the task that runs it.
		timer.setTimerTask(this);
	}

	public void run() {
		// A RuntimeException from the listener is printed, not rethrown, so it cannot stop the
		// java.util.Timer thread that runs later tasks.
		try {
			if (!manager.isSuspended())
				timer.getTimerListener().timerExpired(timer);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
}
