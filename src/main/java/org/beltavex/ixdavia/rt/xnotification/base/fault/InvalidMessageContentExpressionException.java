/*
 * Named fault type that adds no state. Its constructors only forward to NotificationBaseException,
 * so the getters and the Metaset form all come from BaseFault.
 */
package org.beltavex.ixdavia.rt.xnotification.base.fault;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class InvalidMessageContentExpressionException extends
      NotificationBaseException {

   private static final long serialVersionUID = -8958359800441553270L;

   public InvalidMessageContentExpressionException(String name,
         Calendar timestamp, String description) {
      super(name, timestamp, description);
   }

   /**
    * Full form: BaseFault stores every argument as given, and toMetaset later adds only those of
    * the originator, error code, description and cause that are non-null.
    */
   public InvalidMessageContentExpressionException(String name,
         Calendar timestamp, IEndpointReference originatorReference,
         Metaset errorCode, String description, Metaset faultCause) {
      super(name, timestamp, originatorReference, errorCode, description,
            faultCause);
   }

}
