package org.beltavex.ixdavia.rt.xresource.util;

import commonj.timers.CancelTimerListener;
import commonj.timers.Timer;
import commonj.timers.TimerListener;

public class TimerImpl extends Object implements Timer {
	private TimerTaskImpl m_timerTask;
	private TimerListener m_listener;
	private long m_period;

	public TimerImpl(TimerListener listener, long period) {
		m_period = period;
		m_listener = listener;
	}

	public long getPeriod() {
		return m_period;
	}

	public long getScheduledExecutionTime() throws IllegalStateException {
		return 0;
	}

	public TimerListener getTimerListener() {
		return m_listener;
	}

	/**
	 * A CancelTimerListener is told about the cancel before the task itself is cancelled. This
	 * throws NullPointerException if setTimerTask was never called.
	 */
	public boolean cancel() {
		if (m_listener instanceof CancelTimerListener) {
			((CancelTimerListener) m_listener).timerCancel(this);
		}
		return m_timerTask.cancel();
	}

	/**
	 * Returns the scheduled execution time of this Timer: the task's
	 * scheduled execution time plus the period.
	 */
	public long scheduledExecutionTime() {
		// This adds one period to the task's last scheduled time; for example, a task scheduled at
		// 1000 with a period of 500 gives 1500.
		return m_timerTask.scheduledExecutionTime() + m_period;
	}

	/** Allows the TimerTask to be set within this object */
	protected void setTimerTask(TimerTaskImpl timerTask) {
		m_timerTask = timerTask;
	}

	protected TimerTaskImpl getTimerTask() {
		return m_timerTask;
	}

}
