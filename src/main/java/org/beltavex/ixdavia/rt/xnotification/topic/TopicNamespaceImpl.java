/*
 * Root of a topic tree. It holds the top-level topics of one target namespace in a concurrent
 * name-keyed map and hands itself to each root topic it creates as that topic's namespace. It
 * renders the whole tree as a TopicSpace Metaset by recursing into the topics. Identity rests on
 * the target namespace alone.
 */
package org.beltavex.ixdavia.rt.xnotification.topic;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.base.fault.TopicNotSupportedException;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class TopicNamespaceImpl implements ITopicNamespace {

	private String name;

	private String targetNamespace;

	/**
	 * ConcurrentHashMap rejects null keys, so addTopic, getTopic, containsTopic or removeTopic
	 * with a null name throws NullPointerException.
	 */
	private Map<String, ITopic> rootTopicsMap = new ConcurrentHashMap<String, ITopic>();

	private boolean finalflag;

	/**
	 * @param targetNs
	 *            这个命名空间的目标地址
	 */
	public TopicNamespaceImpl(String targetNs) {
		// hashCode and equals read the target namespace without a null check; the default
		// namespace is given as the empty string.
		if (targetNs == null) {
			throw new IllegalArgumentException(
					"Target namespace must not be null (\"\" should be used to represent the default namespace).");
		}
		this.targetNamespace = targetNs;
	}

	public String getName() {
		return name;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public boolean isFinal() {
		return finalflag;
	}

	public void setFinal(boolean value) {
		finalflag = value;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Emits TopicSpace with name, targetNamespace and xmlns attributes, then each root topic's own
	 * Metaset, which in turn nests its children.
	 */
	public Metaset toMetaset()
	{
		Metaset space = NotificationUtil.getMetasetNoPrefix("TopicSpace");
		space.add(NotificationUtil.getNewAttribute("name", getName()));
		space.add(NotificationUtil.getNewAttribute("targetNamespace", getTargetNamespace()));
		space.add(NotificationUtil.getNewAttribute("xmlns",  "http://docs.oasis-open.org/wsn/2004/06/wsn-WS-Topics-1.2-draft-01.xsd"));
		Iterator<ITopic> topics = this.topicIterator();
		while(topics.hasNext())
		{
			ITopic temp = topics.next();
			space.add(temp.toMetaset());
		}
		return space;
	}

	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xnotification.topic.ITopicNode#addTopic(java.lang.String)
	 */
	public ITopic addTopic(String name) throws InvalidTopicExpressionException {
		// Replaces any root topic of the same name and starts its path at just that name, e.g.
		// addTopic("a") gives path [a], which TopicImpl.addTopic then extends for children.
		ITopic topicForAdd = new TopicImpl(name);
		this.rootTopicsMap.put(topicForAdd.getName(), topicForAdd);
		topicForAdd.setTopicNamespace(this);
		List<String> topicPath = new LinkedList<String>();
		topicPath.add(topicForAdd.getName());
		topicForAdd.setTopicPath(topicPath);
		return topicForAdd;
	}

	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xnotification.topic.ITopicNode#containsTopic(java.lang.String)
	 */
	public boolean containsTopic(String name) {
		return rootTopicsMap.containsKey(name);
	}

	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xnotification.topic.ITopicNode#getTopic(java.lang.String)
	 */
	public ITopic getTopic(String name) {
		return rootTopicsMap.get(name);
	}

	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xnotification.topic.ITopicNode#removeTopic(java.lang.String)
	 */
	public void removeTopic(String name) throws TopicNotSupportedException {
		this.rootTopicsMap.remove(name);
	}

	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xnotification.topic.ITopicNode#removeTopic(org.beltavex.ixdavia.rt.xnotification.topic.ITopic)
	 */
	public void removeTopic(ITopic topic) throws TopicNotSupportedException {
		this.rootTopicsMap.remove(topic.getName());
	}

	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xnotification.topic.ITopicNode#topicIterator()
	 */
	public Iterator topicIterator() {
		return this.rootTopicsMap.values().iterator();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// Equal when the other object is a TopicNamespaceImpl whose target namespace hash code
		// matches this one's; name, final flag and topics take no part.
		return obj != null && obj instanceof TopicNamespaceImpl && obj.hashCode() == this.hashCode();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return this.targetNamespace.hashCode();
	}

	/**
	 * Renders the target namespace in braces followed by the name, e.g. {urn:x}ns; a null name
	 * leaves just {urn:x}.
	 */
	@Override
	public String toString() {
		StringBuffer strBuf = new StringBuffer();
		if (this.targetNamespace != null) {
			strBuf.append('{');
			strBuf.append(this.targetNamespace);
			strBuf.append('}');
		}
		if(this.name!=null)
		{
			strBuf.append(name);
		}
		return strBuf.toString();
	}

}
