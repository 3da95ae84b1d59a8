/*
 * Implements ISubscriptionResource without holding any state: every getter returns null, isEnabled
 * returns false, and every setter as well as init, destroy and addCallback does nothing.
 * SubscriptionContext attaches a new instance of it to each context built from a message.
 */
package org.beltavex.ixdavia.rt.xnotification.base.impl;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xnotification.base.ISubscriptionResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceCallBack;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperties;

public class SubscriptionResource implements ISubscriptionResource {

	private static final long serialVersionUID = 1556377056419858090L;

	public void setID(Object id) {
	}

	public String getID() {
		return null;
	}

	public void init() {
	}

	public void destroy() {
	}

	public ResourceProperties getResourceProperties() {
		return null;
	}

	public void setResourceProperties(ResourceProperties prop) {
	}

	public Calendar getTerminationTime() {
		return null;
	}

	public void setTerminationTime(Calendar term) {
	}

	public Calendar getCurrentTime() {
		return null;
	}

	public void addCallback(
			org.beltavex.ixdavia.rt.xresource.resource.IResourceCallBack callback) {
	}

	/**
	 * This getter and getResourceCallBack both return null, so a caller gets no callback whichever
	 * one it uses.
	 */
	public org.beltavex.ixdavia.rt.xresource.resource.IResourceCallBack getIResourceCallBack() {
		return null;
	}

	public IResourceCallBack getResourceCallBack() {
		return null;
	}

	public String getServiceURI() {
		return null;
	}

	public boolean isEnabled() {
		return false;
	}

	public void setServiceURI(String serviceURI) {
	}
}
