/*
 * Contract for the state of one subscription: the consumer endpoint, filter, termination time,
 * policy, backing resource and addressing properties, each with a getter and a setter.
 * buildSubscriptionContext fills a context from a subscribe Message and can throw
 * InvalidTopicExpressionException, while validate, pause, resume and isPaused cover checking and
 * suspending it.
 */
package org.beltavex.ixdavia.rt.xnotification.base;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xcontainer.addressing.impl.MessageAddressingProperties;
import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.message.base.IFilter;
import org.beltavex.ixdavia.rt.xnotification.message.base.Message;

public interface ISubscriptionContext {

   IEndpointReference getNotificationConsumer();

   void setNotificationConsumer(IEndpointReference subscriber);

   void setFilters(IFilter filters);

   IFilter getFilters();

   void setTerminationTime(Calendar terminationTime);

   Calendar getTerminationTime();

   ISubscriptionPolicy getSubscriptionPolicy();

   void setSubscriptionResource(ISubscriptionResource subscriptionResource);

   ISubscriptionResource getSubscriptionResource();

   void setSubscriptionPolicy(ISubscriptionPolicy subscriptionPolicy);

   MessageAddressingProperties getMessageAddressingProperties();

   void setMessageAddressingProperties(
         MessageAddressingProperties messageTransProperties);

   /**
    * build the subscription context from a subscribe message
    */
   ISubscriptionContext buildSubscriptionContext(Message executemessage) throws InvalidTopicExpressionException;

   /**
    *  if the subscriptionContext is valid 
    */
   boolean validate();
   
   /**
    * Reports the flag that pause sets and resume clears; the interface itself does not say how
    * delivery reacts to it.
    */
   boolean isPaused();
   
   void pause();
   
   void resume();

}
