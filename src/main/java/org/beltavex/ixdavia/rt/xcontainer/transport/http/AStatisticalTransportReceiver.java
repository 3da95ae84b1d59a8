/*
 * Base for transports that report connection and throughput statistics from a MINA socket acceptor
 * supplied by the subclass. Each getter reads the acceptor's IoServiceStatistics, either returning
 * a MINA figure directly or dividing a count by the time since activation to get a per-second
 * average. Most getters return -1 when isThroughputStatisticAvailable() is false, but that method
 * returns true here. So the -1 results appear only if a subclass overrides it.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http;

import org.beltavex.ixdavia.rt.xcontainer.framework.transport.IStatistical;
import org.apache.mina.transport.socket.SocketAcceptor;

public abstract  class AStatisticalTransportReceiver implements IStatistical {
	/**
	 * Every getter dereferences this, so it must return a configured acceptor first, or the calls
	 * throw NullPointerException.
	 */
	public abstract SocketAcceptor getSocketAcceptor();
	public long getAcceptedSocketCount(){
		 // Returns the cumulative session count, the same figure as getManagedSocketCount, not the
		 // number of sessions open now.
		 return getSocketAcceptor().getStatistics().getCumulativeManagedSessionCount();
	}
	public boolean isThroughputStatisticAvailable(){
		// Always true here, so the -1 branches below are reached only through an override.
		return true;
	}
	public double getAvgReceiveSpeed(){
		  if(isThroughputStatisticAvailable()){
			    // Bytes per second since activation: 5000 bytes over 2000 ms gives
			    // 5000*1000.0/2000 = 2500.0. At zero elapsed ms the double division gives
			    // Infinity, or NaN when nothing was read.
			    return (getReceivedBytes()*1000.0)/getRunningTimeInMillis();
		  }else
			   return -1;
	}
	public double getAvgSendSpeed(){
		 if(isThroughputStatisticAvailable()){
			  return  (getSentBytes()*1000.0)/getRunningTimeInMillis();
		 }else
			  return -1;
	}
	public double getReceiveSpeed(){
		 if(isThroughputStatisticAvailable()){
			 // Unlike the averages, this is MINA's rate over its most recent throughput
			 // calculation interval.
			 return getSocketAcceptor().getStatistics().getReadBytesThroughput();
		 }else
			 return -1;
	}
	public double getSendSpeed(){
		 if(isThroughputStatisticAvailable()){
			 return getSocketAcceptor().getStatistics().getWrittenBytesThroughput();
		 }else
			 return -1;
	}
	public long getRunningTimeInMillis(){
		 if(isThroughputStatisticAvailable()){
		     // Milliseconds since the acceptor was activated, which is the divisor for every
		     // average here.
		     return System.currentTimeMillis()-getSocketAcceptor().getActivationTime();
		 }else
			 return -1;
	}
	public long getStartTimeInMillis(){
		// The availability flag is not consulted here.
		return getSocketAcceptor().getActivationTime();
	}
    public long getReceivedBytes(){
    	 if(isThroughputStatisticAvailable()){
			 return getSocketAcceptor().getStatistics().getReadBytes();
		  }else
			 return -1;
    }
    public long getSentBytes(){
   	  if(isThroughputStatisticAvailable()){
			 return getSocketAcceptor().getStatistics().getWrittenBytes();
		  }else
			 return -1;
    }
    public double getAvgMessageReceiveSpeed(){
   	 if(isThroughputStatisticAvailable()){
			  // Same formula as the byte averages, applied to message counts: 40 messages over
			  // 8000 ms gives 5.0 per second.
			  return  (getReceivedMessages()*1000.0)/getRunningTimeInMillis();
		 }else
			  return -1; 
    }
    public double getAvgMessageSendSpeed(){
    	 if(isThroughputStatisticAvailable()){
				  return  (getSentMessages()*1000.0)/getRunningTimeInMillis();
		 }else
				  return -1; 
    }
    public long getLargestManagedSocketCount(){
    	 if(isThroughputStatisticAvailable()){
			  return getSocketAcceptor().getStatistics().getLargestManagedSessionCount();
		 }else
				return -1; 
    }
   
    public double getLargestMessageReceiveSpeed(){
     	 if(isThroughputStatisticAvailable()){
				  return getSocketAcceptor().getStatistics().getLargestReadMessagesThroughput();
			 }else
					return -1; 
    }
    public double getLargestMessageSendSpeed(){
    	 if(isThroughputStatisticAvailable()){
				  return getSocketAcceptor().getStatistics().getLargestWrittenMessagesThroughput();
			 }else
					return -1; 
    }
    public double getLargestReceiveSpeed(){
   	 if(isThroughputStatisticAvailable()){
			  return getSocketAcceptor().getStatistics().getLargestReadBytesThroughput();
		 }else
				return -1; 
    }
    public double getLargestSendSpeed(){
     	 if(isThroughputStatisticAvailable()){
				  return getSocketAcceptor().getStatistics().getLargestWrittenBytesThroughput();
			 }else
					return -1; 
   }
    public long getManagedSocketCount(){
    	 if(isThroughputStatisticAvailable()){
 			  return getSocketAcceptor().getStatistics().getCumulativeManagedSessionCount();
 		 }else
 				return -1; 
    }
    
    public double getMessageReceiveSpeed(){
   	 if(isThroughputStatisticAvailable()){
			  return getSocketAcceptor().getStatistics().getReadMessagesThroughput();
		 }else
				return -1; 
    
    }
    
    public long getReceivedMessages(){
  	 if(isThroughputStatisticAvailable()){
			  return getSocketAcceptor().getStatistics().getReadMessages();
		 }else
				return -1; 
   }
   public double getSendMessageSpeed(){
	    if(isThroughputStatisticAvailable()){
		     return getSocketAcceptor().getStatistics().getWrittenMessagesThroughput();
	    }else
		     return -1;
   }
   public long getSentMessages(){
    	if(isThroughputStatisticAvailable()){
    		return getSocketAcceptor().getStatistics().getWrittenMessages();
	    }else
		     return -1;
   }
   
   public int getThroughputCalculationInterval(){
	   if(isThroughputStatisticAvailable()){
	 		return getSocketAcceptor().getStatistics().getThroughputCalculationInterval();
	   }else
		    return -1;
   }
   public void setThroughputCalculationInterval(int interval){
		  // Applies straight to the acceptor's statistics, without checking the availability flag.
		  getSocketAcceptor().getStatistics().setThroughputCalculationInterval(interval);
	
   }
}
