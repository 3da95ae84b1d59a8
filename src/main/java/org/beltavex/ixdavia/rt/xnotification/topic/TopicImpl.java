/*
 * Mutable node of a topic tree. addTopic creates each child in a name-keyed map, giving it this
 * node's namespace and a copy of this node's path plus the child's name, so namespace and path
 * pass downward only when a child is made. equals and hashCode rest on the absolute path, which
 * starts with the target namespace, whereas toString and getConcreteExpression start with the
 * namespace's short name instead. Producers are kept by endpoint address, and toMetaset recurses
 * through the children.
 */
package org.beltavex.ixdavia.rt.xnotification.topic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.base.fault.TopicNotSupportedException;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class TopicImpl implements ITopic {

	private String name;  //名称

	/**
	 * Direct children keyed by name; adding a second child with the same name replaces the first.
	 */
	private Map<String, ITopic> subTopicsMap = new HashMap<String, ITopic>();  //子主题列表


	private boolean finalflag = false;

	/**
	 * Producer endpoints keyed by address, so two references with the same address count as one
	 * and the later one is kept.
	 */
	private Map<String, IEndpointReference> producerMap = new HashMap<String, IEndpointReference>();

	private Object content = null;

	private ITopicNamespace topicNs;

	/**
	 * Names from the root topic down to this one inclusive; stays empty for a constructed topic
	 * unless addTopic or setTopicPath supplies a path.
	 */
	private List<String> topicPath = new LinkedList<String>(); //主题路径



	public TopicImpl(String topicName)
	{
		this.name = topicName;
	}

	public TopicImpl(String topicName, ITopicNamespace topicNamespace)
	{
		this.name = topicName;
		this.topicNs = topicNamespace;
	}

	public void addNotificationProducer(IEndpointReference notificationEPR)
	{
		producerMap.put(notificationEPR.getAddress(), notificationEPR);
	}

	public boolean containNotificationProducer(
			IEndpointReference notificationEPR) {
		return producerMap.containsKey(notificationEPR.getAddress());
	}

	public Object getContect() {
		return content;
	}

	public String getName() {
		return name;
	}

	/**
	 * Always returns null, and setParent stores nothing.
	 */
	public String getParent() {
		return null;
	}

	public Iterator getProducerIterator() {
		return producerMap.values().iterator();
	}

	public ITopicNamespace getTopicNamespace() {
		return topicNs;
	}

	public List<String> getTopicPath() {
		return topicPath;
	}

	public boolean isFinal() {
		return finalflag;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	public void setFinal(boolean value) {
		this.finalflag = value;
	}

	public void setParent(String concretTopicExpression) {
	}

	public void setTopicNamespace(ITopicNamespace topicNs) {
		this.topicNs = topicNs;
	}

	public void setTopicPath(List<String> topicPath) {
		this.topicPath = topicPath;
	}

	/**
	 * Emits a Topic element with a name attribute and one nested Topic element per child,
	 * recursing to the leaves; child order follows the HashMap and is not fixed.
	 */
	public Metaset toMetaset() {
		Metaset space = NotificationUtil.getMetasetNoPrefix("Topic");
		space.add(NotificationUtil.getNewAttribute("name", getName()));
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
		// The new child replaces any same-named child, inherits this node's namespace (possibly
		// null) and gets its own path list, so later edits to one path leave the other alone; e.g.
		// parent path [a] and name b give [a, b].
		ITopic topicForAdd = new TopicImpl(name);
		this.subTopicsMap.put(topicForAdd.getName(), topicForAdd);
		topicForAdd.setTopicNamespace(this.topicNs);
		List<String> subTopicPath = new LinkedList<String>();
		subTopicPath.addAll(this.topicPath);
		subTopicPath.add(topicForAdd.getName());
		topicForAdd.setTopicPath(subTopicPath);
		return topicForAdd;
	}

	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xnotification.topic.ITopicNode#containsTopic(java.lang.String)
	 */
	public boolean containsTopic(String topicName) {
		return subTopicsMap.containsKey(topicName);
	}

	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xnotification.topic.ITopicNode#getTopic(java.lang.String)
	 */
	public ITopic getTopic(String topicName) {
		return subTopicsMap.get(topicName);
	}

	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xnotification.topic.ITopicNode#removeTopic(java.lang.String)
	 */
	public void removeTopic(String name) throws TopicNotSupportedException {
		this.subTopicsMap.remove(name);
	}

	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xnotification.topic.ITopicNode#removeTopic(org.beltavex.ixdavia.rt.xnotification.topic.ITopic)
	 */
	public void removeTopic(ITopic topic) throws TopicNotSupportedException {
		this.subTopicsMap.remove(topic.getName());
	}

	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xnotification.topic.ITopicNode#topicIterator()
	 */
	public Iterator topicIterator() {
		return this.subTopicsMap.values().iterator();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// Two topics are equal when their absolute paths match; content, producers and children
		// are ignored, and all topics with an empty path compare equal.
		if(obj != null && obj instanceof TopicImpl)
		{
			return ((TopicImpl)obj).getAbsolutePath().equals(this.getAbsolutePath());
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return getAbsolutePath().hashCode();
	}


	/**
	 * Namespace urn:x and path [a, b] append urn:x: then a/ then b/, giving urn:x:a/b/, and
	 * setLength trims the last slash to urn:x:a/b. A null or empty path yields the empty string,
	 * and the namespace part is skipped when it is null.
	 */
	private String getAbsolutePath()
	{
		StringBuffer strBuf = new StringBuffer();
		if(topicPath != null && !topicPath.isEmpty())
		{
			if(topicNs != null)
			{
				strBuf.append(topicNs.getTargetNamespace() + ":");
			}
			for(String path : topicPath)
			{
				strBuf.append(path);
				strBuf.append('/');
			}
			strBuf.setLength(strBuf.length() - 1);
		}
		return strBuf.toString();
	}

	/**
	 * Same layout as getAbsolutePath but prefixed with the namespace's short name, e.g. ns:a/b.
	 */
	@Override
	public String toString()
	{
		StringBuffer strBuf = new StringBuffer();
		if(topicPath != null && !topicPath.isEmpty())
		{
			if(topicNs != null)
			{
				strBuf.append(topicNs.getName()  + ":");
			}
			for(String path : topicPath)
			{
				strBuf.append(path);
				strBuf.append('/');
			}
			strBuf.setLength(strBuf.length() - 1);
		}
		return strBuf.toString();
	}

	/**
	 * Needs a non-null namespace, since its name and target namespace are read directly. The xmlns
	 * attribute binds the prefix that toString puts in the element text, e.g. xmlns:ns set to
	 * urn:x with text ns:a/b.
	 */
	public Metaset getConcreteExpression()
	{
		Metaset topicExpression = NotificationUtil.getMetasetNoPrefix("Topic");
		topicExpression.add(NotificationUtil.getNewAttribute("Dialect", TopicConstants.CONCRETE_TOPICEXPRESSION));
		topicExpression.add(NotificationUtil.getNewAttribute("xmlns:" + this.getTopicNamespace().getName(), this.getTopicNamespace().getTargetNamespace()));
		topicExpression.setText(this.toString());
		return topicExpression;
	}

	public static void main(String[] args)
	{
	}
}
