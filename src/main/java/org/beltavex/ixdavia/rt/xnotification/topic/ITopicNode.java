/*
 * Shared child-management contract for topic namespaces and topics: children are keyed by name,
 * looked up and added by name, removed by name or by instance, and iterated as ITopic values.
 */
package org.beltavex.ixdavia.rt.xnotification.topic;

import java.util.Iterator;

import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.base.fault.TopicNotSupportedException;

public interface ITopicNode {

	public ITopic getTopic(String name);

	public ITopic addTopic(String name) throws InvalidTopicExpressionException;

	public boolean containsTopic(String name);

	public void removeTopic(String name) throws TopicNotSupportedException;

	public void removeTopic(ITopic topic) throws TopicNotSupportedException;

	public Iterator topicIterator();
}
