/*
 * Named fault type with no logic of its own. Both constructors forward their arguments unchanged
 * through NotificationBaseException to BaseFault, which keeps them and serializes them.
 */
package org.beltavex.ixdavia.rt.xnotification.base.fault;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class NotificationExcetpion extends NotificationBaseException {

   private static final long serialVersionUID = 1L;

   public NotificationExcetpion(String name, Calendar timestamp,
         IEndpointReference originatorReference, Metaset errorCode,
         String description, Metaset faultCause) {
      super(name, timestamp, originatorReference, errorCode, description,
            faultCause);
   }

   /**
    * Short form: only the name, timestamp and description are stored, so toMetaset writes just
    * those three parts.
    */
   public NotificationExcetpion(String name, Calendar timestamp,
         String description) {
      super(name, timestamp, description);
   }

}
