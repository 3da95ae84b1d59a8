/*
 * Holds, for one partner link and operation pair, an incoming message that readers block on until
 * a writer supplies it, plus a separately kept context that needs no lock.
 */
package org.beltavex.ixdavia.engine.rt;

import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;

public class MessageContainer {
	private String partnerLink;
	private String operation;
	/**
	 * It is volatile so that hasMessage and removeMessage, which take no lock, see writes made on
	 * other threads.
	 */
	private volatile IServiceContext message;
	/**
	 * This is the lock and wait condition shared by getMessage and setMessage.
	 */
	private Object waitPoint = new Object();
	
	private IServiceContext context;   
	public IServiceContext getContext() {
		return context;
	}
	public void setContext(IServiceContext context) {
		this.context = context;
	}
	public void removeContext() {
		this.context = null;
	}
	
	public String getPartnerLink() {
		return partnerLink;
	}
	public void setPartnerLink(String partnerLink) {
		this.partnerLink = partnerLink;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	/**
	 * Reading leaves the message in place, and callers such as InstanceUnit.getMessage clear it
	 * with removeMessage afterwards.
	 */
	public IServiceContext getMessage() {
		// Waits until setMessage supplies a message; the check and the wait hold the lock that
		// setMessage takes, so a message set in between is not missed.
		synchronized(waitPoint) {
			if(this.message == null) {
				try {
					waitPoint.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return message;
	}
	public void setMessage(IServiceContext message) {
		synchronized(waitPoint) {
			this.message = message;
			waitPoint.notifyAll();
		}
	}
	public void removeMessage() {
		// Clearing makes a later getMessage block again until the next setMessage.
		this.message = null;
	}
	public boolean hasMessage() {
		if(this.message == null) {
			return false;
		}
		return true;
	}
}
