/*
 * Declares the statistics a management client can read from a transport receiver: socket counts,
 * throughput speeds, byte and message totals, and timing. It also declares a single setter, for
 * the interval over which throughput is calculated. isAvailable tells whether a receiver is
 * running at all.
 */
package org.beltavex.ixdavia.rt.xcontainer.management;

/**
 * The statistics of a transport receiver (see IStatistical), and whether the
 * receiver runs.
 */
public interface ITransportManagement {

	/**
	 * In HttpTransportManagement, every other method throws IllegalStateException while this
	 * returns false, so clients should check this first.
	 */
	public boolean isAvailable();

	public long getAcceptedSocketCount();

	public long getLargestManagedSocketCount();

	public int getManagedSocketCount();

	public boolean isThroughputStatisticAvailable();

	public int getThroughputCalculationInterval();

	public void setThroughputCalculationInterval(int throughputCalculationInterval);

	public double getReceiveSpeed();

	public double getMessageReceiveSpeed();

	public double getAvgReceiveSpeed();

	public double getLargestReceiveSpeed();

	public double getAvgMessageReceiveSpeed();

	public double getLargestMessageReceiveSpeed();

	public double getSendSpeed();

	public double getSendMessageSpeed();

	public double getAvgSendSpeed();

	public double getLargestSendSpeed();

	public double getAvgMessageSendSpeed();

	public double getLargestMessageSendSpeed();

	public long getStartTimeInMillis();

	public long getRunningTimeInMillis();

	public long getReceivedBytes();

	public long getReceivedMessages();

	public long getSentBytes();

	public long getSentMessages();
}
