/*
 * Fault type declared by ISubscriptionContext.buildSubscriptionContext. It adds nothing to
 * NotificationBaseException, and both constructors forward their arguments unchanged.
 */
package org.beltavex.ixdavia.rt.xnotification.base.fault;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class InvalidTopicExpressionException extends
      NotificationBaseException {

   private static final long serialVersionUID = 871118618157376605L;

   public InvalidTopicExpressionException(String name, Calendar timestamp,
         IEndpointReference originatorReference, Metaset errorCode,
         String description, Metaset faultCause) {
      super(name, timestamp, originatorReference, errorCode, description,
            faultCause);
   }

   /**
    * Short form: the originator, error code and cause remain null and are left out of toMetaset
    * output.
    */
   public InvalidTopicExpressionException(String name, Calendar timestamp,
         String description) {
      super(name, timestamp, description);
   }
   
}
