/*
 * Turns a notification producer into a broker. Publisher registration and topic lookups go to a
 * PublisherRegistrationManager, and subscriptions go to a NotificationSubscriber.
 * handleNotification splits an incoming Notify into its notification messages and passes each one
 * that carries a topic expression to notifyCallBack. notifyCallBack compiles that expression
 * against the broker's topic trees and keeps only the topics the sending producer registered. For
 * each kept topic it builds a new Notify and sends it once to every subscription on that topic.
 * The topic trees, the publisher EPR and the subscription manager are inherited state shared with
 * NotificationProducer and the registration manager.
 */
package org.beltavex.ixdavia.rt.xnotification.broker.impl;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.WSNRuntime;
import org.beltavex.ixdavia.rt.xnotification.base.INotificationSubscriber;
import org.beltavex.ixdavia.rt.xnotification.base.ISubscriptionContext;
import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.base.fault.TopicNotSupportedException;
import org.beltavex.ixdavia.rt.xnotification.base.impl.NotificationProducer;
import org.beltavex.ixdavia.rt.xnotification.base.impl.NotificationSubscriber;
import org.beltavex.ixdavia.rt.xnotification.broker.INotificationBroker;
import org.beltavex.ixdavia.rt.xnotification.broker.IPublisherRegistrationManager;
import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xnotification.message.base.MessageFactory;
import org.beltavex.ixdavia.rt.xnotification.message.base.NotifyMessage;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopicNamespace;
import org.beltavex.ixdavia.rt.xnotification.topic.exception.UnsupportedTopicExpressionException;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class NotificationBroker extends NotificationProducer implements INotificationBroker{
	
	/**
	 * Field initializers run after the superclass constructor returns, so this manager receives
	 * whatever publisherEPR, topicTreesSet and publisherTopicSet hold at that point. The
	 * registrations it records are read back later by notifyCallBack through getTopicsOfProducer.
	 */
	private IPublisherRegistrationManager publisherRegistrationManager = new PublisherRegistrationManager(
			publisherEPR, topicTreesSet, publisherTopicSet);
	
	private INotificationSubscriber notificationSubscriber = new NotificationSubscriber();

	public NotificationBroker(IEndpointReference producerEPR) {
		super(producerEPR);
	}

	@Override
	public Message handleRegisterPublisher(Message publisherRegisterationMes) {
		return publisherRegistrationManager.handleRegisterPublisher(publisherRegisterationMes);
	}

	@Override
	public Message handleDestroyRegistration(Message publisherRegisterationMes) {
		return publisherRegistrationManager.handleDestroyRegistration(publisherRegisterationMes);
	}

	@Override
	public Set<ITopic> getTopicsOfProducer(String producerAdress) {
		return publisherRegistrationManager.getTopicsOfProducer(producerAdress);
	}

	@Override
	public IPublisherRegistrationManager getPublisherRegistrationManager() {
		return publisherRegistrationManager;
	}

	@Override
	public void handleNotification(Metaset notifyMessageM) {
		System.out.println("---NotificationBroker.handleNotification()---\n"
				+ notifyMessageM.toXML());
		Message inputMes = MessageFactory.getInputMessage(notifyMessageM);
		NotifyMessage notifyMessage = new NotifyMessage(inputMes);
		List<NotifyMessage.NotificationMessage> list = notifyMessage.getNotifycontext()
				.getNotificationMessagelist();
		Iterator<NotifyMessage.NotificationMessage> iter = list.iterator();
		while (iter.hasNext()) {
			NotifyMessage.NotificationMessage notificationMessage = iter.next();
			System.out.println("---NotificationBroker---handleNotification()---\n"
					+ notificationMessage.toMetaset().toXML());
			if (notificationMessage.getTopicExpression() != null) {
				notifyCallBack(notificationMessage);
			}
		}

	}

	/**
	 * Example: if the expression compiles to topics A and B but the producer registered only B,
	 * one Notify is built for B and sent once per subscription on B; nothing is sent for A.
	 */
	private void notifyCallBack(NotifyMessage.NotificationMessage notificationMessage) {
		ITopic[] supportedTopicsOfBroker;
		try {
			supportedTopicsOfBroker = WSNRuntime.getRuntime()
					.getTopicEngine()
					.compile(
							notificationMessage.getTopicExpression(),
							topicTreesSet);
			// A null from compile, or a null topic set for the producer's address, ends the call
			// for this message with only an error line, and nothing is forwarded.
			if (supportedTopicsOfBroker == null) {
				System.err.println("---notifyCallBack()---Unsupported TopicExpress\n"
						+notificationMessage.getTopicExpression());
				return;
			}
			// topics the producer of this notification has registered
			Set<ITopic> supportedTopicsOfProducer = publisherRegistrationManager
					.getTopicsOfProducer(notificationMessage
							.getProducerReference().getAddress());
			if (supportedTopicsOfProducer == null) {
				System.err.println("---notifyCallBack()---Unsupported Producer\n"
				+notificationMessage.getProducerReference());
				return;
			}
			// A separate Notify is built for each matching topic, so a subscription returned for
			// several matched topics receives several messages.
			for (ITopic topicTem : supportedTopicsOfBroker) {
				if (supportedTopicsOfProducer.contains(topicTem)) {
					Metaset notiMessage = NotificationUtil.getMetasetOfPrefix_WSNT("NotificationMessage");
					//SubscriptionReference: publisherEPR
					Metaset subsciptionEPR=publisherEPR.toMetaset();
					subsciptionEPR.setQName(new QName("http://docs.oasis-open.org/wsn/b-2","SubscriptionReference","wsnt"));
					notiMessage.add(subsciptionEPR);
					//Topic: topicTem
					Metaset topicMetaset=NotificationUtil.getMetasetOfPrefix_WSNT("Topic");
					ITopicNamespace topicNS=topicTem.getTopicNamespace();
					topicMetaset.add(NotificationUtil.getNewAttribute("Dialect", "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete"));
					topicMetaset.add(NotificationUtil.getNewAttribute("xmlns:"+topicNS.getName(), topicNS.getTargetNamespace()));
					topicMetaset.setText(topicTem.toString());
					notiMessage.add(topicMetaset);
					//ProducerReference: producer reference of the incoming notification
					Metaset producerEPR=notificationMessage.getProducerReference().toMetaset();
					producerEPR.setQName(new QName("http://docs.oasis-open.org/wsn/b-2","ProducerReference","wsnt"));
					notiMessage.add(producerEPR);
					//Message: notificationMessage.getMessageContent()
					notiMessage.add(notificationMessage.getMessageContent());
					
					Metaset Notify=NotificationUtil.getMetasetOfPrefix_WSNT("Notify");
					Notify.add(notiMessage);
					Message message=MessageFactory.getNofitifyMessage(Notify);
					
					// One wsa:To header element is shared across the loop. Its text is overwritten
					// with the consumer's address and the message is serialized right before each
					// send, so each send carries that consumer's address.
					ISubscriptionContext[] subspContext = super.subscriptionManager
							.getSubscription(topicTem);
					Metaset to=NotificationUtil.getMetasetOfPrefix_WSA("To");
					message.getHeader().add(to);
					System.out.println("--notifyCallBack()-这一次需要递送的消息一共有---："+subspContext.length);
					for (int i = 0; i < subspContext.length; i++) {
						String consumerAddress = subspContext[i]
								.getNotificationConsumer().getAddress();
						to.setText(consumerAddress);
						WSNRuntime.getRuntime().getNotifyMessageBus()
								.sendMessageWithoutResponse(message.toMetaset(), consumerAddress);
					}

				}
			}
		} catch (InvalidTopicExpressionException e) {
			e.printStackTrace();
		} catch (TopicNotSupportedException e) {
			e.printStackTrace();
		} catch (UnsupportedTopicExpressionException e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Both subscribe overloads pass their arguments unchanged to the NotificationSubscriber field
	 * and return its result.
	 */
	@Override
	public Metaset subscribe(Metaset[] topicExpressionsM,
			String subManagerAddress, String consumerAddress) {
		return notificationSubscriber.subscribe(topicExpressionsM, subManagerAddress, consumerAddress);
	}

	@Override
	public Metaset subscribe(Metaset subscribeSOAPMessage,
			String subManagerAddress) {
		return notificationSubscriber.subscribe(subscribeSOAPMessage,
				subManagerAddress);
	}

	@Override
	public Metaset UnSubscribe(Metaset[] topicExpressionsM,
			String subManagerAddress, String consumerAddress) {
		return null;
	}

	@Override
	public Metaset UnSubscribe(Metaset unSubscribeSOAPMessage,
			String subManagerAddress) {
		return null;
	}

}
