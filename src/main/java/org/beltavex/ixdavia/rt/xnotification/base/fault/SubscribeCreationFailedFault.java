/*
 * Named fault type with the same two constructors as its siblings. Both forward unchanged to
 * NotificationBaseException, and the state lives in BaseFault.
 */
package org.beltavex.ixdavia.rt.xnotification.base.fault;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class SubscribeCreationFailedFault extends NotificationBaseException {
   private static final long serialVersionUID = 1L;

   public SubscribeCreationFailedFault(String name, Calendar timestamp,
         IEndpointReference originatorReference, Metaset errorCode,
         String description, Metaset faultCause) {
      super(name, timestamp, originatorReference, errorCode, description,
            faultCause);
   }

   /**
    * Short form: the originator reference, error code and fault cause remain null, so they are
    * skipped in toMetaset.
    */
   public SubscribeCreationFailedFault(String name, Calendar timestamp,
         String description) {
      super(name, timestamp, description);
   }

}
