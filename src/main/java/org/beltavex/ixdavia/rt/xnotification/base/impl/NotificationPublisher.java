/*
 * Publishes only through a notification broker. sendNotification wraps a topic and its content in
 * a Notify message addressed to the broker and sends it without waiting. supportedTopicChanged
 * keeps the broker registration in step with publisherTopicSet by sending either RegisterPublisher
 * or DestroyRegistration, and both of these block for the broker's reply. Every sending method
 * reads notificationBrokerEPR, so it has to be set through the two-argument constructor or
 * setNotificationBrokerEPR before any of them runs; this class has no isUseBroker switch.
 */
package org.beltavex.ixdavia.rt.xnotification.base.impl;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xcontainer.addressing.impl.EndpointReference;
import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.WSNRuntime;
import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xnotification.message.base.MessageFactory;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopicNamespace;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * 提供了向brokerEPR发送RegisterPublisher消息的能力，通知消息也全部发送给notificationBroker
 */
public class NotificationPublisher extends ANotificationPublisher {
	/**
	 * Used only for the namespace declaration attributes on registration bodies.
	 */
	private MetasetBuilder mb = MetasetBuilder.getInstance();
	/**
	 * @Description : constructor of NotificationPublisher
	 */
	public NotificationPublisher(IEndpointReference publisherEPR) {
		super(publisherEPR);
	}

	
	public NotificationPublisher(IEndpointReference publisherEPR,IEndpointReference notificationBrokerEPR) {
		super(publisherEPR);
		this.notificationBrokerEPR = notificationBrokerEPR;
	}
	
	
	/**
	 * constructor of NotificationPublisher
	 * 
	 * @param publisherWSAddress
	 */
	public NotificationPublisher(String publisherWSAddress) {
		// Wraps the address string in a new EndpointReference and leaves the broker EPR null.
		super(new EndpointReference(publisherWSAddress));
	}

	/**
	 * Unlike the producer version, the NotificationMessage carries ProducerReference, Topic and
	 * content but no SubscriptionReference, and there is no fan-out to consumers: one message goes
	 * to the broker.
	 */
	public void sendNotification(ITopic topic) {
		Metaset notificationMessage = NotificationUtil.getMetasetOfPrefix_WSNT("NotificationMessage");
		
		Metaset producerEPR = this.getEPR().toMetaset();
		producerEPR.setQName(new QName("http://docs.oasis-open.org/wsn/b-2","ProducerReference", "wsnt"));
		notificationMessage.add(producerEPR);

		Metaset topicMetaset = NotificationUtil.getMetasetOfPrefix_WSNT("Topic");
		ITopicNamespace topicNS = topic.getTopicNamespace();
		// The topic uses the Concrete dialect, and the xmlns attribute declares the namespace's
		// name as a prefix; for example, a name of tns gives xmlns:tns mapped to its target
		// namespace.
		topicMetaset.add(NotificationUtil.getNewAttribute("Dialect","http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete"));
		topicMetaset.add(NotificationUtil.getNewAttribute("xmlns:"+topicNS.getName(),topicNS.getTargetNamespace()));
		topicMetaset.setText(topic.toString());
		notificationMessage.add(topicMetaset);

		// The content has to be a Metaset, or the cast throws ClassCastException.
		notificationMessage.add((Metaset)topic.getContect());
		
		// Read before the message is built, so an unset broker EPR fails here before anything is
		// sent.
		String brokerAddress = this.notificationBrokerEPR.getAddress();
		
		//Notify
		Metaset notify = NotificationUtil.getMetasetOfPrefix_WSNT("Notify");
		notify.add(notificationMessage);
		
		//Message
		Message message = MessageFactory.getNofitifyMessage(notify);
		
		Metaset to = NotificationUtil.getMetasetOfPrefix_WSA("To");
		to.setText(brokerAddress);
		// The To header names the broker, the same address the bus sends to below.
		message.getHeader().add(to);
		
		
		// The full XML is logged on every send.
		System.out.println("---NotificationPublisher.sendNotification()---\n"+message.toMetaset().toXML());
		WSNRuntime.getRuntime().getNotifyMessageBus().sendMessageWithoutResponse(message.toMetaset(),brokerAddress);
		//注意这里没有阻塞了！如果消息发送不过去也不会有任何处理

	}
	

	/**
	 * An empty topic set removes the broker registration. Any other set re-registers the full
	 * current list with demand false and a fixed initial termination time, and the result is
	 * discarded either way.
	 */
	public void supportedTopicChanged() {
		System.out.println("---supportedTopicChanged()---");
		if(publisherTopicSet.isEmpty()){
			//向notificationBroker发送DestroyPublisherRegistration
			DestroyPublisherRegistration();
		}else{
			//向notificationBroker发送RegisterPublisher
			RegistPublisher(false, "2009-12-25T00:00:00.00000");
		}
	}
	
	/**
	 * Builds PublisherReference, one concrete expression per topic, Demand and
	 * InitialTerminationTime in that order. It addresses the request To the broker with ReplyTo
	 * set to the publisher, then blocks for the reply; on interruption or execution failure it
	 * prints the stack trace and returns null.
	 */
	public Metaset RegistPublisher(boolean demand,
			String initialTerminationTime) {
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

		for (ITopic topicTemp : publisherTopicSet.getAllTopics()) {
			messagebody.add(topicTemp.getConcreteExpression());
		}

		Metaset demandM = NotificationUtil.getMetasetOfPrefix_WSNBR("Demand");
		// Example: demand true becomes the text "true".
		demandM.setText(String.valueOf(demand));
		Metaset terminateTimeM = NotificationUtil.getMetasetOfPrefix_WSNBR("InitialTerminationTime");
		terminateTimeM.setText(initialTerminationTime);
		messagebody.add(demandM);
		messagebody.add(terminateTimeM);

		Message message = MessageFactory
				.getRegisterPublisherRequestMessage(messagebody);
		Metaset to = NotificationUtil.getMetasetOfPrefix_WSA("To");
		to.setText(this.notificationBrokerEPR.getAddress());
		message.getHeader().add(to);
		Metaset replyTo = NotificationUtil
				.getMetasetOfPrefix_WSA("ReplyTo");
		replyTo.setText(this.publisherEPR.getAddress());
		message.getHeader().add(replyTo);
		FutureTask<Metaset> responseTask = WSNRuntime.getRuntime().getNotifyMessageBus().sendMessageWithResponse(
						message.toMetaset(), this.notificationBrokerEPR.getAddress());
		
		Metaset responseMessageM = null;
		try {
			// Blocks until the broker replies, with no timeout.
			responseMessageM = responseTask.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
		return responseMessageM;
	}
	
	/**
	 * Uses the same addressing and blocking reply handling as RegistPublisher, but the body holds
	 * only the PublisherReference.
	 */
	public Metaset DestroyPublisherRegistration() {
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
