/*
 * Builds a DestroyRegistration response that needs no input: the BrokerMessage envelope, the
 * response Action URI, and an empty DestroyRegistrationResponse element in the Body.
 */
package org.beltavex.ixdavia.rt.xnotification.message.broker;

import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * represents a DestroyRegistration response message.
 */
public class DestroyRegistrationResponseMessage extends BrokerMessage {

    private String actionValue = "http://docs.oasis-open.org/wsn/brw-2/PublisherRegistrationManager/DestroyRegistrationResponse";

    public DestroyRegistrationResponseMessage() {
        this.buildMessageSkeleton();
        getWSAAction().setText(actionValue);
        Metaset response = NotificationUtil.getMetasetOfPrefix_WSNBR("DestroyRegistrationResponse");
        getBody().add(response);
    }

    /**
     * config leaves the message unchanged, so the constructor alone fixes the whole response.
     */
    public void config(Metaset config) throws ConfigException {
    }

}
