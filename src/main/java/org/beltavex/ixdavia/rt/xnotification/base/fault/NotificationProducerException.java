/*
 * Named fault type that adds no fields. Its constructors pass the name, timestamp and the other
 * parts unchanged to NotificationBaseException and then to BaseFault.
 */
package org.beltavex.ixdavia.rt.xnotification.base.fault;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class NotificationProducerException extends NotificationBaseException {

   private static final long serialVersionUID = 1L;

   public NotificationProducerException(String name, Calendar timestamp,
         IEndpointReference originatorReference, Metaset errorCode,
         String description, Metaset faultCause) {
      super(name, timestamp, originatorReference, errorCode, description,
            faultCause);
   }

   /**
    * Three-argument form: the originator, error code and cause are not set, so the Metaset built
    * by toMetaset leaves them out.
    */
   public NotificationProducerException(String name, Calendar timestamp,
         String description) {
      super(name, timestamp, description);
   }

}
