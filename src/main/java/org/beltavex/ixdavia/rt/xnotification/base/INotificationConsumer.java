package org.beltavex.ixdavia.rt.xnotification.base;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Receiving side of a notification; the endpoint reference identifies where notifications for this
 * consumer are delivered.
 */
public interface INotificationConsumer {

   IEndpointReference getEPR();

   /**
    * handle a notification delivered to this consumer
    */
   void handleNotification(Metaset notification);
}
