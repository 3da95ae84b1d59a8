/*
 * Keeps the set of topics a publisher offers and uses it to narrow compiled topic expressions down
 * to the topics the publisher actually holds. Topics enter the set directly, or by compiling an
 * expression against a topic-tree set through the shared TopicCompileEngine.
 * evaluateTopicExpression compiles in the same way and then keeps only topics already in the set.
 * Topics must therefore be added before an evaluation can return them. Membership follows the
 * topics' equals and hashCode, so a duplicate collapses into one entry.
 */
package org.beltavex.ixdavia.rt.xnotification.base.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.beltavex.ixdavia.rt.xnotification.base.IPublisherTopicSet;
import org.beltavex.ixdavia.rt.xnotification.base.ITopicTreesSet;
import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.base.fault.TopicNotSupportedException;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.exception.TopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.topic.exception.UnsupportedTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.ITopicExpression;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.TopicCompileEngine;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.TopicExpression;

public class PublisherTopicSet implements IPublisherTopicSet {

	/**
	 * Backing store for every add, remove and lookup call. It is a plain HashSet, so it is not
	 * synchronized and the order of getAllTopics is unspecified.
	 */
	private final Set<ITopic> topicSet;

	public PublisherTopicSet() {
		topicSet = new HashSet<ITopic>();
	}

	/**
	 * Adds each element in turn; a topic already present leaves the set unchanged. A null array
	 * throws NullPointerException at topics.length.
	 */
	public void addTopics(final ITopic[] topics) {
		for (int i = 0; i < topics.length; i++) {
			topicSet.add(topics[i]);
		}
	}

	public void addTopic(final ITopic topic) {
		topicSet.add(topic);
	}

	/**
	 * A topic that is not in the set is ignored.
	 */
	public void removeTopics(final ITopic[] topics) {
		for (int i = 0; i < topics.length; i++) {
			topicSet.remove(topics[i]);
		}
	}

	/**
	 * Adds every topic the engine compiles from the expression. If one of the three caught compile
	 * exceptions occurs, it is printed and the method returns normally without adding anything
	 * from this call.
	 */
	public void addTopicWithExpression(final TopicExpression topicExpr,
			final ITopicTreesSet topicTreeSet) throws TopicExpressionException {
		// 在所有TopicTree中编译必须被拥有的Topic，并直接添加至TopicSet

		try {
			final ITopic[] topics = TopicCompileEngine.getTopicEngine().compile(
					topicExpr, topicTreeSet);
			for (int i = 0; i < topics.length; i++) {
				topicSet.add(topics[i]);
			}
		} catch (final InvalidTopicExpressionException e) {
			e.printStackTrace();
		} catch (final TopicNotSupportedException e) {
			e.printStackTrace();
		} catch (final UnsupportedTopicExpressionException e) {
			e.printStackTrace();
		}
	}

	public boolean containsTopic(final ITopic topic) {
		return topicSet.contains(topic);
	}

	/**
	 * Compiles the expression, then filters the result through getSupportedTopics. Example: the
	 * expression compiles to {A, B, C} and the set holds {B, C, D}, so {B, C} is returned. A
	 * caught compile exception also yields null. An empty array means the expression resolved to
	 * topics, but the publisher offers none of them.
	 */
	public ITopic[] evaluateTopicExpression(
			final ITopicExpression topicExpr,
			final ITopicTreesSet topicTreeSet)
			throws TopicExpressionException {

		ITopic[] topics = null;
		try {
			topics = TopicCompileEngine.getTopicEngine().compile(topicExpr,
					topicTreeSet);
			// null: a well-formed topic that the topic trees do not hold
			return topics == null ? null : getSupportedTopics(topics);
		} catch (final InvalidTopicExpressionException e) {
			e.printStackTrace();
		} catch (final TopicNotSupportedException e) {
			e.printStackTrace();
		} catch (final UnsupportedTopicExpressionException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Keeps the compile order, and the result has between zero and topics.length entries.
	 */
	private ITopic[] getSupportedTopics(final ITopic[] topics) {
		final List<ITopic> supportedTopics = new ArrayList<ITopic>();
		for (int i = 0; i < topics.length; i++) {
			ITopic topic = topics[i];
			if (containsTopic(topic)) {
				supportedTopics.add(topic);
			}
		}
		return supportedTopics
				.toArray(new ITopic[supportedTopics.size()]);
	}

	/**
	 * Returns a new array, so later changes to the set do not show up in it.
	 */
	public ITopic[] getAllTopics() {
		return topicSet.toArray(new ITopic[topicSet.size()]);
	}

	/**
	 * Always reports false, and setFixed stores nothing, so the set stays open to additions.
	 */
	public boolean isFixed() {
		return false;
	}

	public void setFixed(final boolean fixed) {
	}

	public boolean isEmpty() {
		return (topicSet.size() == 0);
	}
}
