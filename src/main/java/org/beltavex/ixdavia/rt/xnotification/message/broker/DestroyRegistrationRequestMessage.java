/*
 * Wraps a caller-supplied DestroyRegistration payload in a request message built on the Message
 * skeleton, with the addressing Action set to the PublisherRegistrationManager request URI.
 */
package org.beltavex.ixdavia.rt.xnotification.message.broker;

import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * represents a DestroyRegistration request message.
 */
public class DestroyRegistrationRequestMessage extends Message {

    private String actionValue = "http://docs.oasis-open.org/wsn/brw-2/PublisherRegistrationManager/DestroyRegistrationRequest";

    public DestroyRegistrationRequestMessage(Metaset messagebody) {
        this.buildMessageSkeleton();
        // actionValue is already set here because field initializers run before the constructor
        // body.
        getWSAAction().setText(actionValue);
        getBody().add(messagebody);
    }

    public void config(Metaset config) throws ConfigException {
    }

}
