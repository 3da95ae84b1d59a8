package org.beltavex.ixdavia.rt.xnotification.base;

import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopicNamespace;

/**
 * Topic trees known to the broker, each one keyed by its topic namespace.
 */
public interface ITopicTreesSet {

   ITopicNamespace getTopicTreeByTopicNamespace(String namespace);

   ITopicNamespace[] getRegisteredTopicTrees();

   /**
    *  put a topicTree into broker
    */
   void registerTopicTree(ITopicNamespace newTopicTree);
   
   /**
    *  judge if the registered topicTrees contain the parent(and its children)
    * of the topic
    * @param parent
    *             the parentTopic is indicated by XNS and its XPath
    */
   ITopicNamespace contains(String topicXns,String parent);
   
   /**
    *  the response of getListTopic
    */
   Message getTopicListResponse();
   
   /**
    * string form of the topicTreesSet
    */
   String toString();
}
