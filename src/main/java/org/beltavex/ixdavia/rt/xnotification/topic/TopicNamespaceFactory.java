/*
 * Process-wide singleton that returns the namespace the given ITopicTreesSet already holds for a
 * name and target namespace, or otherwise creates one, names it, registers it in that set and
 * returns it.
 */
package org.beltavex.ixdavia.rt.xnotification.topic;

import org.beltavex.ixdavia.rt.xnotification.base.ITopicTreesSet;

public class TopicNamespaceFactory {

    private static TopicNamespaceFactory topicNamespaceFactory = new TopicNamespaceFactory();

    public static TopicNamespaceFactory getInstance()
    {
		return topicNamespaceFactory;
	}


	public ITopicNamespace getTopicNamespace(String name, String targetNamespace, ITopicTreesSet topicTreesSet)
	{
		ITopicNamespace namespace = topicTreesSet.contains(name, targetNamespace);
		if(namespace != null)
		{
			return namespace;
		}
		else
		{
			ITopicNamespace temp = new TopicNamespaceImpl(targetNamespace);
			temp.setName(name);
			topicTreesSet.registerTopicTree(temp);
			return temp;
		}
	}
}
