/*
 * Implements the commonj timer manager over one shared java.util.Timer, which getTimerManager
 * hands out. Every schedule method goes through start. start refuses work once the manager is
 * stopped, wraps the listener in a TimerImpl and a TimerTaskImpl, and passes the task to the
 * matching java.util.Timer call. Suspend and resume only flip a flag that the tasks read each time
 * they fire. Stop cancels the underlying timer.
 */
package org.beltavex.ixdavia.rt.xresource.util;

import java.util.Date;
import java.util.TimerTask;
import java.util.function.Consumer;

import commonj.timers.Timer;
import commonj.timers.TimerListener;
import commonj.timers.TimerManager;

/**
 * The commonj TimerManager of the resource homes: one daemon java.util.Timer
 * runs every listener. While suspended, due listeners are skipped.
 */
public class TimerManagerImpl implements TimerManager {

	private static final TimerManagerImpl INSTANCE = new TimerManagerImpl();

	/**
	 * The timer thread is a daemon, so a pending timer does not keep the JVM alive.
	 */
	private final java.util.Timer timer = new java.util.Timer("xresource-timer", true);

	/**
	 * Once set, start rejects new timers, and nothing here clears it again.
	 */
	private volatile boolean stopped;

	/**
	 * This flag is volatile because the timer thread reads it while other threads set it.
	 */
	private volatile boolean suspended;

	public static TimerManager getTimerManager() {
		return INSTANCE;
	}

	/**
	 * The period kept in TimerImpl is 0 for one-shot timers. The schedule callback chooses which
	 * java.util.Timer method runs the task.
	 */
	private Timer start(TimerListener listener, long period, Consumer<TimerTask> schedule) {
		if (stopped)
			throw new IllegalStateException("The timer manager is stopped");
		TimerImpl timerImpl = new TimerImpl(listener, period);
		schedule.accept(new TimerTaskImpl(timerImpl, this));
		return timerImpl;
	}

	public Timer schedule(TimerListener listener, long delay) {
		// A period of 0 marks this timer as one-shot.
		return start(listener, 0, task -> timer.schedule(task, delay));
	}

	public Timer schedule(TimerListener listener, Date time) {
		return start(listener, 0, task -> timer.schedule(task, time));
	}

	public Timer schedule(TimerListener listener, long delay, long period) {
		return start(listener, period, task -> timer.schedule(task, delay, period));
	}

	public Timer schedule(TimerListener listener, Date firstTime, long period) {
		return start(listener, period, task -> timer.schedule(task, firstTime, period));
	}

	public Timer scheduleAtFixedRate(TimerListener listener, long delay, long period) {
		return start(listener, period, task -> timer.scheduleAtFixedRate(task, delay, period));
	}

	public Timer scheduleAtFixedRate(TimerListener listener, Date firstTime, long period) {
		return start(listener, period, task -> timer.scheduleAtFixedRate(task, firstTime, period));
	}

	public void suspend() {
		suspended = true;
	}

	public boolean isSuspending() {
		// Suspension is a flag that takes effect at once, so there is never an in-between
		// suspending state. For the same reason waitForSuspend returns the flag without waiting.
		return false;
	}

	public boolean isSuspended() {
		return suspended;
	}

	public boolean waitForSuspend(long timeout) {
		return suspended;
	}

	public void resume() {
		suspended = false;
	}

	public void stop() {
		stopped = true;
		// After cancel, the java.util.Timer takes no more tasks. The stopped flag set just before
		// makes start fail with its own message first.
		timer.cancel();
	}

	public boolean isStopped() {
		return stopped;
	}

	public boolean isStopping() {
		return false;
	}

	public boolean waitForStop(long timeout) {
		return stopped;
	}
}
