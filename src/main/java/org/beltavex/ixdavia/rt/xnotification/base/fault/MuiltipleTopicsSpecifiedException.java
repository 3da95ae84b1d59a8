/*
 * Named fault type that only forwards its constructor arguments to NotificationBaseException. All
 * state, getters and serialization live in BaseFault.
 */
package org.beltavex.ixdavia.rt.xnotification.base.fault;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class MuiltipleTopicsSpecifiedException extends
      NotificationBaseException {

   private static final long serialVersionUID = 1L;

   public MuiltipleTopicsSpecifiedException(String name, Calendar timestamp,
         IEndpointReference originatorReference, Metaset errorCode,
         String description, Metaset faultCause) {
      super(name, timestamp, originatorReference, errorCode, description,
            faultCause);
   }

   /**
    * Three-argument form: toMetaset will emit only the name, the timestamp and, when non-null, the
    * Description element.
    */
   public MuiltipleTopicsSpecifiedException(String name, Calendar timestamp,
         String description) {
      super(name, timestamp, description);
   }

}
