/*
 * Handles Subscribe and Unsubscribe requests and keeps, for each topic, the list of subscription
 * contexts registered for it. handleSubscribe builds a SubscriptionContext and resolves each
 * filter expression through the publisher topic set against the topic trees. It records the
 * context under every resolved topic and answers with a SubscribeResponse that carries this
 * manager's endpoint. handleUnSubscribe resolves its filter against the topic trees alone and
 * drops, per topic, the first context whose consumer address matches. getSubscription returns
 * copies of a topic's list, and the lists are changed or copied only while holding this object's
 * monitor.
 */
package org.beltavex.ixdavia.rt.xnotification.base.impl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xcontainer.addressing.impl.EndpointReference;
import org.beltavex.ixdavia.rt.xcontainer.addressing.impl.MessageAddressingProperties;
import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.base.IPublisherTopicSet;
import org.beltavex.ixdavia.rt.xnotification.base.ISubscriptionContext;
import org.beltavex.ixdavia.rt.xnotification.base.ISubscriptionManager;
import org.beltavex.ixdavia.rt.xnotification.base.ITopicTreesSet;
import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.base.fault.NotificationBaseException;
import org.beltavex.ixdavia.rt.xnotification.base.fault.SubscribeCreationFailedFault;
import org.beltavex.ixdavia.rt.xnotification.base.fault.TopicNotSupportedException;
import org.beltavex.ixdavia.rt.xnotification.message.base.Filter;
import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xnotification.message.base.MessageFactory;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.exception.TopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.topic.exception.UnsupportedTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.ITopicExpression;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.TopicCompileEngine;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class SubscriptionManager implements ISubscriptionManager {

	private ITopicTreesSet topicTreesSet;

	private IPublisherTopicSet publisherTopicSet;

	protected IEndpointReference subscriptionManagerEPR;

	/**
	 * The map itself is concurrent, but its LinkedList values are not. The methods that change or
	 * copy a list therefore do so inside code synchronized on this.
	 */
	private final Map<ITopic, List<ISubscriptionContext>> topic2SubscriptionListMap = new ConcurrentHashMap<ITopic, List<ISubscriptionContext>>();

	/**
	 * The three collaborators are stored as given. subscriptionManagerEPR is serialized into every
	 * SubscribeResponse, so it must be non-null before handleSubscribe runs.
	 */
	public SubscriptionManager(final IEndpointReference subscriptionManagerEPR,
			final ITopicTreesSet topicTreesSet,
			final IPublisherTopicSet publisherTopicSet) {
		this.subscriptionManagerEPR = subscriptionManagerEPR;
		this.topicTreesSet = topicTreesSet;
		this.publisherTopicSet = publisherTopicSet;
	}

	public IEndpointReference getEPR() {
		return subscriptionManagerEPR;
	}

	/**
	 * Like handleRenew and handleResume, ignores the message and answers with an
	 * UnsupportedOperation fault stamped with the current time.
	 */
	public Message handlePause(final Message pauseMessage) {
		// TODO 讨论中&添加实现
		return MessageFactory
				.getExceptionResponseMessage(new NotificationBaseException(
						"UnsupportedOperation",
						Calendar.getInstance(),
						"Wait for support the operation of Pause"));
	}

	public Message handleRenew(final Message renewMessage) {
		// TODO 讨论中&添加实现
		return MessageFactory
				.getExceptionResponseMessage(new NotificationBaseException(
						"UnsupportedOperation",
						Calendar.getInstance(),
						"Wait for support the operation of Renew"));
	}

	public Message handleResume(final Message resumeMessage) {
		// TODO 讨论中&添加实现
		return MessageFactory
				.getExceptionResponseMessage(new NotificationBaseException(
						"UnsupportedOperation",
						Calendar.getInstance(),
						"Wait for support the operation of Resume"));
	}

	/**
	 * Every failure is returned to the client as a fault message rather than thrown. The order is:
	 * build the context, validate it, resolve its topics, register it, then build the response.
	 */
	public Message handleSubscribe(final Message subscriptionMessage) {
		ISubscriptionContext subContext = null;
		try {
			subContext = new SubscriptionContext(subscriptionMessage);
		} catch (final InvalidTopicExpressionException e1) {
			e1.printStackTrace();
			return MessageFactory.getExceptionResponseMessage(e1);
		}
		// A missing consumer or filter ends the request here, before any topic is evaluated, so
		// nothing is registered.
		if (subContext.validate() == false) {
			return MessageFactory
					.getExceptionResponseMessage(new SubscribeCreationFailedFault(
							"SubscribeCreationFailedFault",
							Calendar.getInstance(),
							"SubscribeCreationFailedFault"));
		}
		final ArrayList<ITopic> topicsForSub = new ArrayList<ITopic>();
		try {
			// Topics from all expressions go into one list, and duplicates across expressions are
			// kept. addSubscription then adds the same context once per occurrence.
			for (final ITopicExpression topExpTemp : subContext.getFilters().getTopicExpressions()) {
				// An empty array is accepted and adds nothing. An expression naming only topics
				// the publisher does not offer still produces a successful response, with no topic
				// registered.
				final ITopic[] topicsT = publisherTopicSet.evaluateTopicExpression(
						topExpTemp, topicTreesSet);
				// null: the expression did not compile against the topic trees
				if (topicsT == null)
					throw new InvalidTopicExpressionException("InvalidTopicExpressionFault",
							Calendar.getInstance(), "InvalidTopicExpressionFault");
				for (final ITopic top : topicsT) {
					topicsForSub.add(top);
				}
			}
		} catch (final InvalidTopicExpressionException e) {
			e.printStackTrace();
			return MessageFactory.getExceptionResponseMessage(e);
		} catch (final TopicNotSupportedException e) {
			e.printStackTrace();
			return MessageFactory.getExceptionResponseMessage(e);
		} catch (final TopicExpressionException e) {
			e.printStackTrace();
			return MessageFactory.getExceptionResponseMessage(new InvalidTopicExpressionException(
					"InvalidTopicExpressionFault", Calendar.getInstance(),
					"InvalidTopicExpressionFault"));
		}

		try {
			System.out.println("SubscriptionManager.subscribe():topic "
					+ topicsForSub.toString() + "Context:" + subContext);
			// Registration happens before the response is built, so by the time the client
			// receives SubscribeResponse the context is already in the map.
			addSubscription(subContext, topicsForSub.toArray(new ITopic[0]));
		} catch (final TopicNotSupportedException e) {
			e.printStackTrace();
			return MessageFactory.getExceptionResponseMessage(e);
		}

		// The body is a SubscribeResponse holding a SubscriptionReference. The top-level children
		// of this manager's endpoint metaset are copied into it one by one.
		final Metaset body = NotificationUtil.getMetasetOfPrefix_WSNT("SubscribeResponse");
		final Metaset smEPRMeta = subscriptionManagerEPR.toMetaset();
		final Metaset subResponse = NotificationUtil.getMetasetOfPrefix_WSNT("SubscriptionReference");
		final List list = smEPRMeta.elements();
		for (int i = 0; i < list.size(); i++) {
			subResponse.add((Metaset) list.get(i));
		}
		body.add(subResponse);

		final Message message = MessageFactory.getSubscribeResponseMessage(body);
		// When the request carried a ReplyTo, its address becomes a WS-Addressing To header on the
		// response; otherwise the response has no To header.
		if (subContext.getMessageAddressingProperties().getReplyTo() != null) {
			final Metaset to = NotificationUtil.getMetasetOfPrefix_WSA("To");
			to.setText(subContext.getMessageAddressingProperties()
					.getReplyTo().getAddress());
			message.getHeader().add(to);
			System.out
					.println("---SubscriptionManager.handleSubscribe()---\n"
							+ message.toMetaset().toXML());
		}
		return message;
	}

	/**
	 * Appends the context to each topic's list, creating a LinkedList the first time a topic is
	 * seen. The lock stops two subscriptions to a new topic from each creating a list, with one
	 * put replacing the other. Example: topics {A, B}, where A already has 2 subscribers and B has
	 * none. A's list grows to 3 and B gets a new list of 1.
	 */
	private synchronized void addSubscription(final ISubscriptionContext subscribe,
			final ITopic[] topics) throws TopicNotSupportedException {
		List<ISubscriptionContext> subscriptionlist = null;
		for (int i = 0; i < topics.length; i++) {
			subscriptionlist = topic2SubscriptionListMap.get(topics[i]);
			if (subscriptionlist != null) {
				subscriptionlist.add(subscribe);
				System.out.println("现在此订阅队列的长度为: "
						+ subscriptionlist.size());
			} else {
				final List<ISubscriptionContext> sub = new LinkedList<ISubscriptionContext>();
				sub.add(subscribe);
				System.out.println("现在此订阅队列的长度为: " + sub.size());
				this.topic2SubscriptionListMap.put(topics[i], sub);
			}
		}
	}

	/**
	 * Parses the Unsubscribe body the same way buildSubscriptionContext parses Subscribe, reading
	 * only the consumer and the filter. A Filter constructor failure is printed and leaves ft
	 * null, which then produces UnableToDestroySubscriptionFault.
	 */
	public Message handleUnSubscribe(final Message unSubscribeMessage) {
		final MessageAddressingProperties mih = new MessageAddressingProperties(
				unSubscribeMessage.getHeader());
		IEndpointReference consumerEPR = null;
		Filter ft = null;
		// 以下是从MetaSet里面提取详细信息
		// <Unsubscribe>
		// <ConsumerReference>
		// <Filter>
		final Metaset message = unSubscribeMessage.getBody().filter(".\\Unsubscribe").car();
		if (message != null) {
			final Metaset consumer = message.filter(".\\ConsumerReference");
			if (consumer != null) {
				consumerEPR = new EndpointReference(consumer.car());
			}
			final Metaset filter = message.filter(".\\Filter");
			if (filter != null) {
				try {
					ft = new Filter(unSubscribeMessage);
				} catch (final InvalidTopicExpressionException e) {
					e.printStackTrace();
				}
			}
		}

		// Both values are required: removal matches on the consumer address, and the filter
		// decides which topics are searched.
		if (consumerEPR == null || consumerEPR.getAddress() == null || ft == null) {
			return MessageFactory
					.getExceptionResponseMessage(new NotificationBaseException(
							"UnableToDestroySubscriptionFault",
							Calendar.getInstance(),
							"UnableToDestroySubscriptionFault"));
		}

		final ArrayList<ITopic> topicsForUnSub = new ArrayList<ITopic>();
		try {
			// Expressions are compiled directly by the engine against the topic trees, without
			// filtering through the publisher topic set as handleSubscribe does.
			for (final ITopicExpression topExpTemp : ft.getTopicExpressions()) {
				final ITopic[] topicsT = TopicCompileEngine.getTopicEngine()
						.compile(topExpTemp, topicTreesSet);
				for (final ITopic top : topicsT) {
					topicsForUnSub.add(top);
				}
			}
		} catch (final UnsupportedTopicExpressionException e) {
			e.printStackTrace();
			return MessageFactory.getExceptionResponseMessage(new TopicNotSupportedException(
									"TopicNotSupportedFault",
									Calendar.getInstance(),
									"TopicNotSupportedFault"));
		} catch (final InvalidTopicExpressionException e) {
			e.printStackTrace();
			return MessageFactory.getExceptionResponseMessage(e);
		} catch (final TopicNotSupportedException e) {
			e.printStackTrace();
			return MessageFactory.getExceptionResponseMessage(e);
		}

		// Holds one flag per collected topic, at the same index as topicsForUnSub. Each starts
		// false, so a topic with no list or no matching consumer stays false.
		final boolean[] successfulRemoveFlag = new boolean[topicsForUnSub.size()];

		synchronized (this) {
			for (int i = 0; i < topicsForUnSub.size(); i++) {
				final List<ISubscriptionContext> subscriptionlist = topic2SubscriptionListMap.get(topicsForUnSub.get(i));
				if (subscriptionlist != null) {
					// Removes only the first entry whose consumer address matches on each topic,
					// and the stored filter is not compared. A consumer registered twice on one
					// topic keeps one entry. A list emptied this way stays in the map.
					for (int num = 0; num < subscriptionlist.size(); num++) {
						if (consumerEPR.getAddress().equals(subscriptionlist.get(num)
								.getNotificationConsumer().getAddress())) {
							subscriptionlist.remove(num);
							successfulRemoveFlag[i] = true;
							break;
						}
					}
				}
			}
		}

		// Example: topics [A, B, C], where only B had no matching entry, gives B's toString
		// followed by ";".
		final StringBuffer failedTopics = new StringBuffer();
		for (int a = 0; a < successfulRemoveFlag.length; a++) {
			if (successfulRemoveFlag[a] == false) {
				failedTopics.append(topicsForUnSub.get(a).toString() + ";");
			}
		}

		final Metaset body = NotificationUtil.getMetasetOfPrefix_WSNT("UnsubscribeResponse");
		// If every topic was handled, including the case of no topics at all, the response echoes
		// the request's first Filter element. Otherwise the body text lists the failed topics,
		// while removals on the other topics have still taken effect.
		if (failedTopics.length() == 0) {
			body.add(message.filter(".\\Filter").car());
		} else {
			body.setText("Can not find the subscription of the consumer on topics of "
					+ failedTopics.toString());
		}
		final Message unsubscribeResponse = MessageFactory.getUnsubscribeResponseMessage(body);
		if (mih.getReplyTo() != null) {
			final Metaset to = NotificationUtil.getMetasetOfPrefix_WSA("To");
			to.setText(mih.getReplyTo().getAddress());
			unsubscribeResponse.getHeader().add(to);
			System.out
					.println("---SubscriptionManager.handleUnSubscribe()---\n"
							+ unsubscribeResponse.toMetaset().toXML());
		}

		return unsubscribeResponse;
	}

	private void removeSubscritionByTopic(final ITopic topic) {
		topic2SubscriptionListMap.remove(topic);
	}

	/**
	 * Returns a copy, so callers can iterate while subscriptions change. An unknown topic yields
	 * an empty array, not null.
	 */
	public synchronized ISubscriptionContext[] getSubscription(final ITopic topic) {
		final List<ISubscriptionContext> subscriptionlist = topic2SubscriptionListMap.get(topic);
		if (subscriptionlist != null) {
			return subscriptionlist.toArray(new ISubscriptionContext[subscriptionlist.size()]);
		} else {
			return new ISubscriptionContext[0];
		}
	}
}
