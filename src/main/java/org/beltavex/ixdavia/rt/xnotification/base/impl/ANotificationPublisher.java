/*
 * Holds the state shared by notification publishers: the publisher's endpoint reference, a new
 * PublisherTopicSet and TopicTreesSet made in the constructor, and an optional broker endpoint
 * reference. Subclasses read these protected fields directly when they build broker registration
 * and Notify messages.
 */
package org.beltavex.ixdavia.rt.xnotification.base.impl;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xnotification.base.INotificationPublisher;
import org.beltavex.ixdavia.rt.xnotification.base.IPublisherTopicSet;
import org.beltavex.ixdavia.rt.xnotification.base.ITopicTreesSet;

public abstract class ANotificationPublisher implements INotificationPublisher {

	protected IEndpointReference publisherEPR;

	protected IPublisherTopicSet publisherTopicSet;

	protected ITopicTreesSet topicTreesSet;

	/**
	 * Null until setNotificationBrokerEPR is called or a subclass constructor sets it, and every
	 * send to the broker reads it.
	 */
	protected IEndpointReference notificationBrokerEPR;


	public ANotificationPublisher(IEndpointReference publisherEPR) {
		this.publisherEPR = publisherEPR;
		publisherTopicSet = new PublisherTopicSet();
		topicTreesSet = new TopicTreesSet();

	}


	

	public IEndpointReference getEPR() {
		return publisherEPR;
	}


	public IPublisherTopicSet getTopicSet() {
		return publisherTopicSet;
	}

	
	
	public ITopicTreesSet getTopicTreesSet() {
		return topicTreesSet;
	}
	




	public IEndpointReference getNotificationBrokerEPR() {
		return notificationBrokerEPR;
	}

	public void setNotificationBrokerEPR(IEndpointReference notificationBrokerEPR) {
		this.notificationBrokerEPR = notificationBrokerEPR;
	}



	
	
}
