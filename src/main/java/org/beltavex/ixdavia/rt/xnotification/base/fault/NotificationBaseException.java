/*
 * Shared parent of the other fault types here, such as InvalidFilterFault. It adds no state, and
 * both constructors pass their arguments unchanged to BaseFault.
 */
package org.beltavex.ixdavia.rt.xnotification.base.fault;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class NotificationBaseException extends BaseFault {
   private static final long serialVersionUID = 1L;

   public NotificationBaseException(String name, Calendar timestamp,
         IEndpointReference originatorReference, Metaset errorCode,
         String description, Metaset faultCause) {
      super(name, timestamp, originatorReference, errorCode, description,
            faultCause);
   }

   /**
    * Three-argument form: BaseFault leaves the originator, error code and cause null, and its
    * toMetaset omits them.
    */
   public NotificationBaseException(String name, Calendar timestamp,
         String description) {
      super(name, timestamp, description);
   }

}
