/*
 * A node in a topic tree. It carries a name, the namespace it belongs to, its path of names from
 * the root, a final flag, arbitrary content and a set of notification producer endpoint
 * references. It can render itself as a Metaset tree or as a concrete topic expression.
 */
package org.beltavex.ixdavia.rt.xnotification.topic;

import java.util.Iterator;
import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

public interface ITopic extends ITopicNode{

	public String getName();

	public ITopicNamespace getTopicNamespace();

	public List<String> getTopicPath();

	public boolean isFinal();

	public void setTopicNamespace(ITopicNamespace topicNamespace);

	public void setTopicPath(List<String> topicPath);

	public void setFinal(boolean value);

	public Metaset toMetaset();

	public void setContent(Object content);

	public Object getContect();

	public void setParent(String parent);

	public String getParent();

	public Iterator getProducerIterator();

	public void addNotificationProducer(IEndpointReference notificationEPR);

	public boolean containNotificationProducer(IEndpointReference notificationEPR);

	public Metaset getConcreteExpression();
}
