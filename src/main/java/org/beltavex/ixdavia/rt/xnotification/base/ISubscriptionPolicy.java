package org.beltavex.ixdavia.rt.xnotification.base;

import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Delivery policy for a subscription; useRaw selects raw delivery of the notification content.
 */
public interface ISubscriptionPolicy {

   void setUseRaw(boolean userRaw);

   boolean isUseRaw();

   void setContent(Object content);

   Object getContent();

   /**
    *  build the subscriptionPolicy from the metaset returned from message
    */
   void buildSubscriptionPolicy(Metaset subscriPolicy);

}
