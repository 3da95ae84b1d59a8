package org.beltavex.ixdavia.rt.xnotification.base;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;

/**
 * Publishing side of the broker; registering with the broker comes from IPublisherRegister.
 */
public interface INotificationPublisher extends IPublisherRegister {

   /**
    * get the EPR of the producer
    */
   IEndpointReference getEPR();

   /**
    * send the notification message to all the subscriber  
    */
   void sendNotification(ITopic topic);

   /**
    * get the topic set of the producer
    */
   IPublisherTopicSet getTopicSet();
   
   /**
    * get the topic trees set of the producer
    */
   ITopicTreesSet getTopicTreesSet();

    /**
     *   if the supported topic of the producer is changed, this 
     * method is called 
     */
    void supportedTopicChanged();
   
}
