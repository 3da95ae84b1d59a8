/*
 * Reports the traffic statistics of the container's first running HTTP receiver. Each call finds
 * that receiver again through ManagementUtil rather than holding on to one. As a result, the
 * values follow a receiver that was restarted or replaced. Only isAvailable answers without a
 * receiver; every other method goes through receiver(), which throws IllegalStateException when
 * none runs, and a missing container makes the lookup throw as well.
 */
package org.beltavex.ixdavia.rt.xcontainer.management;

import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportReceiver;

/**
 * The statistics of the container's HTTP receiver, found anew at each call;
 * they throw IllegalStateException while no HTTP receiver runs.
 */
class HttpTransportManagement implements ITransportManagement {

	/**
	 * Funnels every statistic through one null check, so a missing receiver fails with a clear
	 * message instead of a NullPointerException.
	 */
	private static ITransportReceiver receiver() {
		ITransportReceiver receiver = ManagementUtil.getHttpReceiver();
		if (receiver == null)
			throw new IllegalStateException("The HTTP transport receiver is not running");
		return receiver;
	}

	public boolean isAvailable() {
		// Checks the receiver directly rather than calling receiver(), so this method returns
		// false instead of throwing when no receiver runs.
		return ManagementUtil.getHttpReceiver() != null;
	}

	public int getManagedSocketCount() {
		// The receiver's count is narrowed to int, which keeps only its low 32 bits.
		return (int) receiver().getManagedSocketCount();
	}

	public void setThroughputCalculationInterval(int throughputCalculationInterval) {
		// The interval is passed to the current receiver only. A receiver found on a later call
		// does not receive this value from here.
		receiver().setThroughputCalculationInterval(throughputCalculationInterval);
	}

	public long getAcceptedSocketCount() {
		return receiver().getAcceptedSocketCount();
	}

	public long getLargestManagedSocketCount() {
		return receiver().getLargestManagedSocketCount();
	}

	public boolean isThroughputStatisticAvailable() {
		return receiver().isThroughputStatisticAvailable();
	}

	public int getThroughputCalculationInterval() {
		return receiver().getThroughputCalculationInterval();
	}

	public double getReceiveSpeed() {
		return receiver().getReceiveSpeed();
	}

	public double getMessageReceiveSpeed() {
		return receiver().getMessageReceiveSpeed();
	}

	public double getAvgReceiveSpeed() {
		return receiver().getAvgReceiveSpeed();
	}

	public double getLargestReceiveSpeed() {
		return receiver().getLargestReceiveSpeed();
	}

	public double getAvgMessageReceiveSpeed() {
		return receiver().getAvgMessageReceiveSpeed();
	}

	public double getLargestMessageReceiveSpeed() {
		return receiver().getLargestMessageReceiveSpeed();
	}

	public double getSendSpeed() {
		return receiver().getSendSpeed();
	}

	public double getSendMessageSpeed() {
		return receiver().getSendMessageSpeed();
	}

	public double getAvgSendSpeed() {
		return receiver().getAvgSendSpeed();
	}

	public double getLargestSendSpeed() {
		return receiver().getLargestSendSpeed();
	}

	public double getAvgMessageSendSpeed() {
		return receiver().getAvgMessageSendSpeed();
	}

	public double getLargestMessageSendSpeed() {
		return receiver().getLargestMessageSendSpeed();
	}

	public long getStartTimeInMillis() {
		return receiver().getStartTimeInMillis();
	}

	public long getRunningTimeInMillis() {
		return receiver().getRunningTimeInMillis();
	}

	public long getReceivedBytes() {
		return receiver().getReceivedBytes();
	}

	public long getReceivedMessages() {
		return receiver().getReceivedMessages();
	}

	public long getSentBytes() {
		return receiver().getSentBytes();
	}

	public long getSentMessages() {
		return receiver().getSentMessages();
	}
}
