/*
 * Named fault type that only forwards its constructor arguments to NotificationBaseException. The
 * fields, getters and toMetaset serialization all come from BaseFault.
 */
package org.beltavex.ixdavia.rt.xnotification.base.fault;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class UnacceptableInitialTerminationException extends
      NotificationBaseException {

   private static final long serialVersionUID = -6152581410204663630L;

   public UnacceptableInitialTerminationException(String name,
         Calendar timestamp, IEndpointReference originatorReference,
         Metaset errorCode, String description, Metaset faultCause) {
      super(name, timestamp, originatorReference, errorCode, description,
            faultCause);
   }

   /**
    * Short form: BaseFault records just the name, timestamp and description, so the Metaset built
    * later has no originator, error code or cause.
    */
   public UnacceptableInitialTerminationException(String name,
         Calendar timestamp, String description) {
      super(name, timestamp, description);
   }

}
