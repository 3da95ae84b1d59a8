/*
 * Publishes HTTP transport statistics as static methods: byte and message counts, current, average
 * and largest send and receive speeds, socket counts, running and start times, and availability
 * flags. Each method forwards to one transport-management object fetched from ManagementUtil when
 * the class loads, so all readings come from the same HTTP transport and nothing is computed or
 * cached here. The only setter changes the throughput calculation interval.
 */
package org.beltavex.ws.manage;

import org.beltavex.ixdavia.rt.xcontainer.management.ITransportManagement;
import org.beltavex.ixdavia.rt.xcontainer.management.ManagementUtil;

public class StatisticInfo{

	/**
	 * This is evaluated once during class initialization; an exception thrown by this lookup would
	 * make the class fail to initialize, leaving every method below unusable.
	 */
	private static ITransportManagement transportManagement = ManagementUtil.getInstance()
			.getHTTPTransportManagement();
	
	public static long getAcceptedCount() {
		return transportManagement.getAcceptedSocketCount();
	}

	public static double getAvgReceiveSpeed() {
		return transportManagement.getAvgReceiveSpeed();
	}
	
	public static double getAvgSendSpeed() {
		return transportManagement.getAvgSendSpeed();
	}

	public static double getReceiveSpeed() {
		return transportManagement.getReceiveSpeed();
	}

	public static double getSendSpeed() {
		return transportManagement.getSendSpeed();
	}

	/**
	 * Elapsed time is the transport's running time in milliseconds, exposed here under a different
	 * name.
	 */
	public static long getElapsedTime() {
		return 	transportManagement.getRunningTimeInMillis();
	}

	public static long getReceivedBytes() {
		return 	transportManagement.getReceivedBytes();
	}

	public static long getSentBytes() {
		return 	transportManagement.getSentBytes();
	}

	public static boolean isAvailable() {
		return transportManagement.isAvailable();
	}
	
    public static boolean isThroughputStatisticAvailable(){
    	return transportManagement.isThroughputStatisticAvailable();
    }

	public static long getLargestManagedSocketCount() {
		return transportManagement.getLargestManagedSocketCount();
	}

	public static int getManagedSocketCount() {
		return transportManagement.getManagedSocketCount();
	}

	public static int getThroughputCalculationInterval(){
		return transportManagement.getThroughputCalculationInterval();
	}

	/**
	 * The interval is passed through unchanged with no range check here, so zero or negative
	 * values reach the transport as given.
	 */
	public static void setThroughputCalculationInterval(int throughputCalculationInterval){
		transportManagement.setThroughputCalculationInterval(throughputCalculationInterval);
	}
    /**
     * The message speeds are separate current, average and largest readings from the byte speeds
     * above, and each is read straight from the transport.
     */
    public static double getMessageReceiveSpeed(){
    	return transportManagement.getMessageReceiveSpeed();
    }
    
    public static double getLargestReceiveSpeed(){
    	return transportManagement.getLargestReceiveSpeed();
    }
    
    public static double getAvgMessageReceiveSpeed(){
    	return transportManagement.getAvgMessageReceiveSpeed();
    }
    
    public static double getLargestMessageReceiveSpeed(){
    	return transportManagement.getLargestMessageReceiveSpeed();
    }
    
    public static double getSendMessageSpeed(){
    	return transportManagement.getSendMessageSpeed();
    }
    
    public static double getLargestSendSpeed(){
    	return transportManagement.getLargestSendSpeed();
    }
    
    public static double getAvgMessageSendSpeed(){
    	return transportManagement.getAvgMessageSendSpeed();
    }
    
    public static double getLargestMessageSendSpeed(){
    	return transportManagement.getLargestMessageSendSpeed();
    }
    
    public static long getStartTimeInMillis(){
    	return transportManagement.getStartTimeInMillis();
    }
    
    public static long getReceivedMessages(){
    	return transportManagement.getReceivedMessages();
    }

    public static long getSentMessages(){
    	return transportManagement.getSentMessages();
    }
	
}
