package org.beltavex.ixdavia.rt.xnotification.base;

import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Registration of a publisher with the notification broker and its later withdrawal.
 */
public interface IPublisherRegister {

   /**
    * publisher registers self to xnotification broker
    */
   Metaset RegistPublisher(boolean demand,String txtOfListTopic);

   /**
    * publisher destroy the registration 
    */
   Metaset DestroyPublisherRegistration();
}
