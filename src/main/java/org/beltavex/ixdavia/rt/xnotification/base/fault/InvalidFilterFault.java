/*
 * Named fault type with no fields or logic of its own. Both constructors pass their arguments
 * unchanged to NotificationBaseException and on to BaseFault.
 */
package org.beltavex.ixdavia.rt.xnotification.base.fault;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class InvalidFilterFault extends NotificationBaseException {

   private static final long serialVersionUID = 1619838517902283436L;

   /**
    * Short form: the originator, error code and cause stay null, so toMetaset emits only the name,
    * timestamp and Description.
    */
   public InvalidFilterFault(String name, Calendar timestamp, String description) {
      super(name, timestamp, description);
   }

   public InvalidFilterFault(String name, Calendar timestamp,
         IEndpointReference originatorReference, Metaset errorCode,
         String description, Metaset faultCause) {
      super(name, timestamp, originatorReference, errorCode, description,
            faultCause);
   }
}
