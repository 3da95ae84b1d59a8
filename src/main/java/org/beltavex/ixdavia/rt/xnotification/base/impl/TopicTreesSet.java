/*
 * Registry of topic namespaces, also called topic trees, keyed by target namespace in a
 * ConcurrentHashMap. registerTopicTree adds or replaces an entry. Lookups go either by target
 * namespace directly or by name plus target namespace through a scan. getTopicListResponse
 * serializes every registered tree into a GetTopicListResponse message. PublisherTopicSet and
 * SubscriptionManager pass this set to the compile engine to resolve expressions.
 */
package org.beltavex.ixdavia.rt.xnotification.base.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.base.ITopicTreesSet;
import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xnotification.message.base.MessageFactory;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopicNamespace;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class TopicTreesSet implements ITopicTreesSet {

	private Map<String, ITopicNamespace> topicTreesMap;

	public TopicTreesSet() {
		topicTreesMap = new ConcurrentHashMap<String, ITopicNamespace>();
	}

	public ITopicNamespace getTopicTreeByTopicNamespace(final String targetNameSpace) {
		return topicTreesMap.get(targetNameSpace);
	}

	public ITopicNamespace[] getRegisteredTopicTrees() {
		return (ITopicNamespace[]) topicTreesMap.values().toArray(
				new ITopicNamespace[0]);
	}

	/**
	 * The key is the target namespace alone, so registering a second namespace with the same
	 * target replaces the first. A null target namespace makes ConcurrentHashMap.put throw
	 * NullPointerException.
	 */
	public void registerTopicTree(final ITopicNamespace namespace) {
		topicTreesMap.put(namespace.getTargetNamespace(), namespace);
		System.out.println("---TopicTreesSet.registerTopicTree()---"
				+ namespace.getTargetNamespace());
	}

	/**
	 * Target namespaces are unique keys, so at most one entry can match the target. The scan also
	 * requires the name to match and returns null otherwise. Example: with target "T" registered
	 * under name "N", contains("M", "T") returns null.
	 */
	public ITopicNamespace contains(final String name, final String targetNamespace) {
		final ITopicNamespace[] namespace = getRegisteredTopicTrees();

		for (int i = 0; i < namespace.length; i++) {
			if (namespace[i].getName().equals(name)) {
				if (namespace[i].getTargetNamespace().equals(targetNamespace)) {
					return namespace[i];
				}
			}
		}
		return null;
	}

	@Override
	public String toString() {
		final ITopicNamespace[] space = getRegisteredTopicTrees();
		String s = "";
		for (int i = 0; i < space.length; i++) {
			s = s + space[i].toString();
		}
		return s;
	}

	/**
	 * @return 返回一个完整的回应消息
	 */
	public Message getTopicListResponse() {
		final Message ret = MessageFactory
				.getGetTopicListResponseMesseage(getTopicListMetaset());
		return ret;
	}

	/**
	 * Children follow the map's iteration order, which ConcurrentHashMap does not fix.
	 */
	private Metaset getTopicListMetaset() {
		final Metaset meta = NotificationUtil.getMetasetNoPrefix("GetTopicListResponse");
		final ITopicNamespace[] space = getRegisteredTopicTrees();
		for (int i = 0; i < space.length; i++) {
			meta.add(space[i].toMetaset());
		}
		return meta;
	}
}
