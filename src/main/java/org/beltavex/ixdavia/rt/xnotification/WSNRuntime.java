/*
 * Keeps one process-wide registry of notification publishers and brokers keyed by their
 * web-service address, and gives access to the shared topic compile engine and message bus.
 * Creating the single instance runs start, which fetches both shared objects, so they are ready
 * once getRuntime returns.
 */
package org.beltavex.ixdavia.rt.xnotification;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.beltavex.ixdavia.rt.xnotification.base.INotificationPublisher;
import org.beltavex.ixdavia.rt.xnotification.broker.INotificationBroker;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.TopicCompileEngine;

public class WSNRuntime {
	private TopicCompileEngine topicEngine = null;

	private NotifyMessageBus notifyMessageBus;

	/**
	 * ConcurrentHashMap, so registrations may come from several threads; it rejects null addresses
	 * and null publishers with a NullPointerException.
	 */
	private Map<String, INotificationPublisher> publisherMap = null;

	private Map<String, INotificationBroker> brokerMap = null;

	/**
	 * Private, so the static instance below is the only one.
	 */
	private WSNRuntime() {
		publisherMap = new ConcurrentHashMap<String, INotificationPublisher>();
		brokerMap = new ConcurrentHashMap<String, INotificationBroker>();
		start();
	}

	private static WSNRuntime instance = new WSNRuntime();

	/**
	 * 获得通知引擎 VM上只有唯一的WSNRuntime
	 * @return WSNRuntime
	 */
	public static WSNRuntime getRuntime() {
		return instance;
	}

	public void start() {
		// 启动WsnTopicEngine
		topicEngine = TopicCompileEngine.getTopicEngine();
		// 启动NotifyMessageBus
		notifyMessageBus = NotifyMessageBus.getNotifyMessageBus();
	}

	public void stop() {

	}

	public INotificationPublisher registerPublisher(String wsAddress,
			INotificationPublisher publisher) {
		System.out.println("---class-WSNRuntime--registerPublisher " + wsAddress);
		// Returns the publisher previously held at wsAddress, or null; registering the same
		// address twice replaces the first entry.
		return publisherMap.put(wsAddress, publisher);
	}

	public INotificationPublisher unRegisterPublisher(String wsAddress) {
		System.out.println("---class-WSNRuntime---unRegisterPublisher " + wsAddress);
		// Returns the removed publisher, or null if none was registered at that address.
		return publisherMap.remove(wsAddress);
	}

	public INotificationPublisher getPublisherByAddress(String wsAddress) {
		return publisherMap.get(wsAddress);
	}

	public INotificationBroker registerBroker(String wsAddress,
			INotificationBroker broker) {
		System.out.println("---class---WSNRuntime---registerBroker " + wsAddress);
		return brokerMap.put(wsAddress, broker);
	}

	public INotificationBroker unRegisterBroker(String wsAddress) {
		System.out.println("---class---WSNRuntime---unRegisterBroker " + wsAddress);
		return brokerMap.remove(wsAddress);
	}

	public INotificationBroker getBrokerByAddress(String wsAddress) {
		return brokerMap.get(wsAddress);
	}

	public TopicCompileEngine getTopicEngine() {
		return topicEngine;
	}

	public NotifyMessageBus getNotifyMessageBus() {
		return notifyMessageBus;
	}
}
