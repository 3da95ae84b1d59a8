/*
 * Named fault type that adds no fields or methods. Its constructors forward everything to
 * NotificationBaseException, so BaseFault supplies the getters and serialization.
 */
package org.beltavex.ixdavia.rt.xnotification.base.fault;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class TopicNotSupportedException extends NotificationBaseException {

   private static final long serialVersionUID = 1L;

   public TopicNotSupportedException(String name, Calendar timestamp,
         IEndpointReference originatorReference, Metaset errorCode,
         String description, Metaset faultCause) {
      super(name, timestamp, originatorReference, errorCode, description,
            faultCause);
   }

   /**
    * Short form: no originator, error code or cause is set, so toMetaset emits only the name, the
    * timestamp and the description.
    */
   public TopicNotSupportedException(String name, Calendar timestamp,
         String description) {
      super(name, timestamp, description);
   }

}
