package org.beltavex.ixdavia.rt.xnotification.base;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;

/**
 * Every handler takes a request message and returns the response message for it.
 */
public interface ISubscriptionManager {

   /**
    * get the EPR of the subscriptionManager
    */
   IEndpointReference getEPR();

   /**
    * get all subscription context which contains topic(s) represented
    * by the topic
    */
   ISubscriptionContext[] getSubscription(ITopic topic);

   Message handleSubscribe(Message message);

    Message handleUnSubscribe(Message message);

    Message handlePause(Message message);

    Message handleResume(Message message);

    Message handleRenew(Message message);

}
