package org.beltavex.ixdavia.rt.xnotification.base;

import org.beltavex.ixdavia.rt.xnotification.message.base.GetCurrentMessageResponseMessage;
import org.beltavex.ixdavia.rt.xnotification.message.base.Message;

/**
 * A producer both publishes notifications and manages the subscriptions that decide who receives
 * them.
 */
public interface INotificationProducer extends INotificationPublisher,
      ISubscriptionManager {

   /**
    * get the current notification message on one topic
    */
   GetCurrentMessageResponseMessage GetCurrentMessage(Message message);

   /**
    * get subscription manager of the producer
    */
   ISubscriptionManager getSubscriptionManager();

}
