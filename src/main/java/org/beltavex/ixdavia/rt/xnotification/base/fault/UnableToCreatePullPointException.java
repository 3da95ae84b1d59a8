/*
 * Named fault type with no logic of its own. Both constructors hand their arguments unchanged to
 * NotificationBaseException, which passes them on to BaseFault.
 */
package org.beltavex.ixdavia.rt.xnotification.base.fault;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class UnableToCreatePullPointException extends
      NotificationBaseException {

   private static final long serialVersionUID = 1L;

   public UnableToCreatePullPointException(String name, Calendar timestamp,
         IEndpointReference originatorReference, Metaset errorCode,
         String description, Metaset faultCause) {
      super(name, timestamp, originatorReference, errorCode, description,
            faultCause);
   }

   /**
    * Three-argument form: the optional originator, error code and cause stay null, and
    * BaseFault.toMetaset omits each of them.
    */
   public UnableToCreatePullPointException(String name, Calendar timestamp,
         String description) {
      super(name, timestamp, description);
   }

}
