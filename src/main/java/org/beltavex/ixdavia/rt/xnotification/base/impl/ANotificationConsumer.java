/*
 * Base for notification consumers that can also subscribe. Subclasses supply handleNotification
 * for incoming Notify messages. Every subscribe and UnSubscribe call is passed unchanged to a
 * NotificationSubscriber built in the constructor, and its response Metaset is returned as is. The
 * endpoint reference is only read by getEPR; the subscribe calls take the consumer address from
 * the caller.
 */
package org.beltavex.ixdavia.rt.xnotification.base.impl;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xnotification.base.INotificationConsumer;
import org.beltavex.ixdavia.rt.xnotification.base.INotificationSubscriber;
import org.beltavex.ixdavia.rt.xom.Metaset;

public abstract class ANotificationConsumer implements INotificationConsumer,INotificationSubscriber {

	protected IEndpointReference consumerEPR;
	/**
	 * Created once per instance; all four subscription methods forward to it.
	 */
	protected INotificationSubscriber notificationSubscriber;
	
	public ANotificationConsumer(IEndpointReference consumerEPR) {
		this.consumerEPR = consumerEPR;
		notificationSubscriber = new NotificationSubscriber();
	}

	public IEndpointReference getEPR() {
		return consumerEPR;
	}
	
	//处理接收到的notify消息
	public abstract void handleNotification(Metaset notificationMessage);

	
	
	//订阅一个notifyProducer的话题
	public Metaset subscribe(Metaset subscribeSOAPMessage,String subManagerAddress){
		Metaset response = notificationSubscriber.subscribe(subscribeSOAPMessage, subManagerAddress);
		return response;
	}

	/**
	 * The consumer address comes from the caller, not from consumerEPR.
	 */
	public Metaset subscribe(Metaset[] topicExpressionsM,
			String subManagerAddress, String consumerAddress) {
		Metaset response = notificationSubscriber.subscribe(topicExpressionsM, subManagerAddress, consumerAddress);
		return response;
	}

	
	public Metaset UnSubscribe(Metaset[] topicExpressionsM,
			String subManagerAddress, String consumerAddress) {
		Metaset response = notificationSubscriber.UnSubscribe(topicExpressionsM, subManagerAddress, consumerAddress);
		return response;
	}

	public Metaset UnSubscribe(Metaset unSubscribeSOAPMessage,
			String subManagerAddress) {
		Metaset response = notificationSubscriber.UnSubscribe(unSubscribeSOAPMessage, subManagerAddress);
		return response;
	}
}
