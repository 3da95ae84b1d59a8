/*
 * Named fault type adding nothing to NotificationBaseException. Each constructor passes its
 * arguments through unchanged, and BaseFault stores them and builds the Metaset form.
 */
package org.beltavex.ixdavia.rt.xnotification.base.fault;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class SubscribeCreationFailedException extends
      NotificationBaseException {

   private static final long serialVersionUID = 1L;

   public SubscribeCreationFailedException(String name, Calendar timestamp,
         IEndpointReference originatorReference, Metaset errorCode,
         String description, Metaset faultCause) {
      super(name, timestamp, originatorReference, errorCode, description,
            faultCause);
   }

   /**
    * Three-argument form: toMetaset will produce only the name root, the timestamp child and a
    * Description child when one is given.
    */
   public SubscribeCreationFailedException(String name, Calendar timestamp,
         String description) {
      super(name, timestamp, description);
   }

}
