package org.beltavex.ixdavia.rt.xnotification.base;

import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.exception.TopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.ITopicExpression;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.TopicExpression;

/**
 * Topics a publisher supports; when the set is fixed, the supported topics are not expected to
 * change.
 */
public interface IPublisherTopicSet {

   /**
    * set whether the topic set is fixed
    */
   void setFixed(boolean fixTopicSet);

   /**
    * whether the topic set is fixed
    */
   boolean isFixed();

   /**
    * get all topics
    */
   ITopic[] getAllTopics();

   /**
    * add topic into set
    */
   void addTopics(ITopic[] topics);

   /**
    * addOneTopic
    */
   void addTopic(ITopic topic);
   
   /**
    * remove topic from set
    */
   void removeTopics(ITopic[] topics);
   
   /**
    *  add a set of topics that represent by a topic expression
    *  into topicset
    */
   void addTopicWithExpression(TopicExpression topicExpression,ITopicTreesSet topicTreesSet) 
      throws TopicExpressionException;
   
   /**
    *  if this topicSet contains this topic(isEqual and isChild)
    */
   boolean containsTopic(ITopic topic);
   
   /**
    *  all related topics representated by the topic expression
    */
   ITopic[] evaluateTopicExpression(ITopicExpression topicExpression,ITopicTreesSet topicTreesSet)
      throws TopicExpressionException;
   
   /**
    *  if this topic set is empty
    */
   boolean isEmpty();
}
