/*
 * Fault that carries a name, a timestamp, and an optional originator endpoint, error code,
 * description and cause. toMetaset turns these into a Metaset tree whose root is named after the
 * fault. The subclasses only forward their constructor arguments here, so this class holds all the
 * state and builds the serialized form.
 */
package org.beltavex.ixdavia.rt.xnotification.base.fault;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Unchecked, so it can leave methods that declare no throws clause. No constructor passes a
 * message to RuntimeException, so getMessage returns null, and the name and description live only
 * in fields.
 */
public class BaseFault extends RuntimeException {
   private static final long serialVersionUID = 1L;

   private String name;

   private Calendar        timestamp;

   private IEndpointReference originatorReference;

   private Metaset         errorCode;

   private String          description;

   private Metaset         faultCause;

   /**
    * Leaves originatorReference, errorCode and faultCause null, and toMetaset then omits them.
    */
   public BaseFault(String name, Calendar timestamp, String description) {
      this.name = name;
      this.timestamp = timestamp;
      this.description = description;
   }

   public BaseFault(String name, Calendar timestamp,
         IEndpointReference originatorReference, Metaset errorCode,
         String description, Metaset faultCause) {
      this.name = name;
      this.timestamp = timestamp;
      this.originatorReference = originatorReference;
      this.errorCode = errorCode;
      this.description = description;
      this.faultCause = faultCause;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public Calendar gettimestamp() {
      return timestamp;
   }

   public void settimestamp(Calendar timestamp) {
      this.timestamp = timestamp;
   }

   public IEndpointReference getOriginatorReference() {
      return originatorReference;
   }

   public void setOriginatorReference(IEndpointReference originatorReference) {
      this.originatorReference = originatorReference;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public Metaset getErrorCode() {
      return errorCode;
   }

   public void setErrorCode(Metaset errorCode) {
      this.errorCode = errorCode;
   }

   public Metaset getFaultCause() {
      return faultCause;
   }

   public void setFaultCause(Metaset faultCause) {
      this.faultCause = faultCause;
   }

   public Metaset toMetaset() {
      // Children are appended in a fixed order: timestamp, OriginatorReference, error code,
      // Description, fault cause. The error code and cause Metasets are added as given, without a
      // wrapper, while the originator and description get named wrapper elements.
      Metaset fault = NotificationUtil.getMetasetNoPrefix(name);
      Metaset timestamp = NotificationUtil.getMetasetNoPrefix("timestamp");
      // The local timestamp shadows the field, hence this.timestamp. A null timestamp throws
      // NullPointerException here. The text is Date.toString output in the default time zone.
      timestamp.setText(this.timestamp.getTime().toString());
      fault.add(timestamp);
      if (originatorReference != null) {
         Metaset originatorReference = NotificationUtil
               .getMetasetNoPrefix("OriginatorReference");
         originatorReference.add(this.originatorReference.toMetaset());
         fault.add(originatorReference);
      }
      if (errorCode != null) {
         fault.add(errorCode);
      }
      if (description != null) {
         Metaset description = NotificationUtil
               .getMetasetNoPrefix("Description");
         description.setText(this.description);
         fault.add(description);
      }
      if (faultCause != null) {
         fault.add(faultCause);
      }
      return fault;
   }
}
