/*
 * Sends notifications straight to subscribers through a SubscriptionManager that is given the same
 * topic trees and topic set as the base publisher. Subscribe, renew, pause, resume and unsubscribe
 * messages go to that manager unchanged. On sendNotification the manager supplies the
 * subscriptions for a topic. A Notify body is built once per call and sent to each subscription's
 * consumer without waiting for a reply. When isUseBroker is true, a copy also goes to the broker,
 * and RegistPublisher and DestroyPublisherRegistration block until the broker answers; when it is
 * false, both return null at once.
 */
package org.beltavex.ixdavia.rt.xnotification.base.impl;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.WSNRuntime;
import org.beltavex.ixdavia.rt.xnotification.base.INotificationProducer;
import org.beltavex.ixdavia.rt.xnotification.base.ISubscriptionContext;
import org.beltavex.ixdavia.rt.xnotification.base.ISubscriptionManager;
import org.beltavex.ixdavia.rt.xnotification.message.base.GetCurrentMessageResponseMessage;
import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xnotification.message.base.MessageFactory;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopicNamespace;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class NotificationProducer extends ANotificationPublisher implements
		INotificationProducer {

	/**
	 * Shared builder used for the namespace declaration attributes on broker request bodies.
	 */
	private MetasetBuilder mb = MetasetBuilder.getInstance();
	
	/**
	 * Receives the same topicTreesSet and publisherTopicSet instances this producer holds, not
	 * copies made here.
	 */
	protected ISubscriptionManager subscriptionManager;

	// 是否同时把通知消息发送给notificationBroker
	private boolean isUseBroker = false;

	/**
	 * constructor of NotificationProducer
	 * 
	 */
	public NotificationProducer(IEndpointReference producerEPR) {
		// The base constructor has to run first so that topicTreesSet and publisherTopicSet exist
		// when they are handed to the SubscriptionManager.
		super(producerEPR);
		subscriptionManager = new SubscriptionManager(producerEPR,
				this.topicTreesSet, this.publisherTopicSet);
	}

	/**
	 * @Description 根据给定的主题内容和topic的映射关系，将消息分别填放在register在该主题下的各个consumer
	 * 
	 * @param topic
	 *            the specific topic which we want to send
	 */
	public void sendNotification(ITopic topic) {
		// NotificationMessage children are added in this order: SubscriptionReference, Topic,
		// ProducerReference, then the topic content.
		Metaset notificationMessage = NotificationUtil.getMetasetOfPrefix_WSNT("NotificationMessage");
		// The subscription reference is this producer's own EPR, serialized and renamed, not a
		// reference for each subscription.
		Metaset subsciptionEPR = this.getEPR().toMetaset();
		subsciptionEPR.setQName(new QName("http://docs.oasis-open.org/wsn/b-2",
				"SubscriptionReference", "wsnt"));
		notificationMessage.add(subsciptionEPR);
		Metaset topicMetaset = NotificationUtil.getMetasetOfPrefix_WSNT("Topic");
		ITopicNamespace topicNS = topic.getTopicNamespace();
		// The topic uses the Concrete dialect, and the xmlns attribute declares the namespace's
		// name as a prefix; for example, a name of tns gives xmlns:tns bound to its target
		// namespace.
		topicMetaset.add(NotificationUtil.getNewAttribute("Dialect","http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete"));
		topicMetaset.add(NotificationUtil.getNewAttribute("xmlns:"+topicNS.getName(),topicNS.getTargetNamespace()));
		topicMetaset.setText(topic.toString());
		notificationMessage.add(topicMetaset);
		Metaset producerEPR = this.getEPR().toMetaset();
		producerEPR.setQName(new QName("http://docs.oasis-open.org/wsn/b-2",
				"ProducerReference", "wsnt"));
		notificationMessage.add(producerEPR);
		// The topic content is cast to Metaset, so any other content type throws
		// ClassCastException here.
		notificationMessage.add((Metaset)topic.getContect());
		
		Metaset notify = NotificationUtil.getMetasetOfPrefix_WSNT("Notify");
		notify.add(notificationMessage);
		// This message gets no To header and is used only for the broker copy below.
		Message message = MessageFactory.getNofitifyMessage(notify);
		
		// Example: three returned subscriptions give three sends in the loop, plus one broker send
		// when isUseBroker is true.
		ISubscriptionContext[] subspContext = subscriptionManager.getSubscription(topic);
		// Each consumer gets its own message built from the same Notify body, carrying only its
		// own To header.
		System.out.println("这一次需要递送的消息一共有："+subspContext.length);
		for(int i=0;i<subspContext.length;i++){
			String consumerAddress = subspContext[i].getNotificationConsumer().getAddress();
			Metaset to = NotificationUtil.getMetasetOfPrefix_WSA("To");
			to.setText(consumerAddress);
			Message consumerMessage = MessageFactory.getNofitifyMessage(notify);
			consumerMessage.getHeader().add(to);
			// No response is awaited for any consumer.
			WSNRuntime.getRuntime().getNotifyMessageBus().sendMessageWithoutResponse(consumerMessage.toMetaset(),consumerAddress);
		}

		if(isUseBroker){
			// The broker copy carries none of the consumers' To headers. notificationBrokerEPR
			// must be set whenever isUseBroker is true.
			WSNRuntime.getRuntime().getNotifyMessageBus().sendMessageWithoutResponse(message.toMetaset(),notificationBrokerEPR.getAddress());
		}
		
	}
	
	
	/**
	 * Always returns null, so callers have to handle a null response.
	 */
	public GetCurrentMessageResponseMessage GetCurrentMessage(Message message) {
		// not supported
		return null;
	}

	/**
	 * Re-registers with the broker using demand false and a fixed initial termination time. This
	 * only logs unless isUseBroker is true and a broker EPR is set, and the result is discarded.
	 */
	public void supportedTopicChanged() {
		System.out.println("---supportedTopicChanged()---");
		RegistPublisher(false, "2008-12-25T00:00:00.00000");
	}

	public ISubscriptionManager getSubscriptionManager() {
		return this.subscriptionManager;
	}

	public ISubscriptionContext[] getSubscription(ITopic topic) {
		return this.subscriptionManager.getSubscription(topic);
	}

	/**
	 * From here on, each lifecycle request is passed unchanged to the SubscriptionManager and its
	 * reply message is returned.
	 */
	public Message handlePause(Message pauseMessage) {
		return this.subscriptionManager.handlePause(pauseMessage);
	}

	public Message handleRenew(Message renewMessage) {
		return this.subscriptionManager.handleRenew(renewMessage);
	}

	public Message handleResume(Message resumeMessage) {
		return this.subscriptionManager.handleResume(resumeMessage);
	}

	public Message handleUnSubscribe(Message unSubscribeMessage) {
		return this.subscriptionManager.handleUnSubscribe(unSubscribeMessage);
	}

	public Message handleSubscribe(Message subscriptionMessage) {
		return subscriptionManager.handleSubscribe(subscriptionMessage);
	}

	public boolean isUseBroker() {
		return isUseBroker;
	}

	/**
	 * Turning this on makes sendNotification also send to the broker and enables the broker
	 * registration calls, so set the broker EPR before turning it on.
	 */
	public void setUseBroker(boolean isUseBroker) {
		this.isUseBroker = isUseBroker;
	}

	public IEndpointReference getNotificationBrokerEPR() {
		return notificationBrokerEPR;
	}

	public void setNotificationBrokerEPR(IEndpointReference notificationBrokerEPR) {
		this.notificationBrokerEPR = notificationBrokerEPR;
	}
	

	/**
	 * 向notificationBroker发送RegisterPublisher消息，并等待其响应。
	 */
	public Metaset RegistPublisher(boolean demand,
			String initialTerminationTime) {
		// Both guards return null without sending, so a null result can mean the broker is not
		// configured as well as a failed request.
		if(!isUseBroker){
			System.err.println( "--- NO use notificationBroker modle!");
			return null;
		}
		if(this.notificationBrokerEPR==null){
			System.err.println("--- NO notificationBroker EPR!");
			return null;
		}
		
		// The body layout is PublisherReference, one concrete expression per topic in
		// publisherTopicSet, Demand, then InitialTerminationTime; the two xmlns attributes declare
		// the prefixes these children use.
		Metaset messagebody = NotificationUtil.getMetasetOfPrefix_WSNBR("RegisterPublisher");
		messagebody.add(mb.newAttribute("xmlns:wsn-br",
				"http://docs.oasis-open.org/wsn/br-2"));
		messagebody.add(mb.newAttribute("xmlns:wsa",
				"http://www.w3.org/2005/08/addressing"));

		Metaset publisherReferenceM = publisherEPR.toMetaset();
		publisherReferenceM.setQName(new QName(
				"http://docs.oasis-open.org/wsn/br-2", "PublisherReference",
				"wsn-br"));
		messagebody.add(publisherReferenceM);

		// With an empty topic set the request is still sent, carrying no topic expressions.
		for (ITopic topicTemp : publisherTopicSet.getAllTopics()) {
			messagebody.add(topicTemp.getConcreteExpression());
		}

		Metaset demandM = NotificationUtil.getMetasetOfPrefix_WSNBR("Demand");
		// Demand is the boolean written as text; for example, false gives "false".
		demandM.setText(String.valueOf(demand));
		Metaset terminateTimeM = NotificationUtil.getMetasetOfPrefix_WSNBR("InitialTerminationTime");
		terminateTimeM.setText(initialTerminationTime);
		messagebody.add(demandM);
		messagebody.add(terminateTimeM);

		Message message = MessageFactory
				.getRegisterPublisherRequestMessage(messagebody);
		Metaset to = NotificationUtil.getMetasetOfPrefix_WSA("To");
		to.setText(this.notificationBrokerEPR.getAddress());
		// ReplyTo carries the publisher's own address, following the WS-Addressing reply
		// convention.
		message.getHeader().add(to);
		Metaset replyTo = NotificationUtil
				.getMetasetOfPrefix_WSA("ReplyTo");
		replyTo.setText(this.publisherEPR.getAddress());
		message.getHeader().add(replyTo);
		FutureTask<Metaset> responseTask = WSNRuntime.getRuntime().getNotifyMessageBus().sendMessageWithResponse(
						message.toMetaset(), this.notificationBrokerEPR.getAddress());
		
		Metaset responseMessageM = null;
		try {
			// Blocks the calling thread until the broker replies. On interruption or execution
			// failure the stack trace is printed and null is returned.
			responseMessageM = responseTask.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
		return responseMessageM;
	}
	
	/**
	 * Uses the same guards, addressing and blocking reply handling as RegistPublisher, but the
	 * body holds only the PublisherReference.
	 */
	public Metaset DestroyPublisherRegistration() {
		if(!isUseBroker){
			System.err.println( "--- NO use notificationBroker modle!");
			return null;
		}
		if(this.notificationBrokerEPR==null){
			System.err.println("--- NO notificationBroker EPR!");
			return null;
		}

		Metaset messagebody = NotificationUtil.getMetasetOfPrefix_WSNBR("DestroyRegistration");
		messagebody.add(mb.newAttribute("xmlns:wsn-br",
				"http://docs.oasis-open.org/wsn/br-2"));
		messagebody.add(mb.newAttribute("xmlns:wsa",
				"http://www.w3.org/2005/08/addressing"));

		Metaset publisherReferenceM = publisherEPR.toMetaset();
		publisherReferenceM.setQName(new QName(
				"http://docs.oasis-open.org/wsn/br-2", "PublisherReference",
				"wsn-br"));
		messagebody.add(publisherReferenceM);

		Message message = MessageFactory.getDestroyRegistrationRequestMessage(messagebody);
		Metaset to = NotificationUtil.getMetasetOfPrefix_WSA("To");
		to.setText(this.notificationBrokerEPR.getAddress());
		message.getHeader().add(to);
		Metaset replyTo = NotificationUtil.getMetasetOfPrefix_WSA("ReplyTo");
		replyTo.setText(this.publisherEPR.getAddress());
		message.getHeader().add(replyTo);

		FutureTask<Metaset> responseTask = WSNRuntime.getRuntime().getNotifyMessageBus().sendMessageWithResponse(
						message.toMetaset(), this.notificationBrokerEPR.getAddress());
		
		Metaset responseMessageM = null;
		try {
			responseMessageM = responseTask.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
		return responseMessageM;

	}
	


	
	

}
