/*
 * Declares subscribe and UnSubscribe on Metaset requests, each with a single-request form and an
 * array form that also carries a client id.
 */
package org.beltavex.ixdavia.rt.xnotification.base;

import org.beltavex.ixdavia.rt.xom.Metaset;

public interface INotificationSubscriber {

   Metaset subscribe(Metaset executeMetaset, String type);

   Metaset subscribe(Metaset[] executeMetaset, String clientId, String type);
   
   Metaset UnSubscribe(Metaset executeMetaset, String type);

   Metaset UnSubscribe(Metaset[] executeMetaset, String clientId, String type);
   
}
