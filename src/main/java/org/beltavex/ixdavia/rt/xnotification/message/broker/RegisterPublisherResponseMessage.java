/*
 * Wraps a caller-supplied RegisterPublisher response payload in the BrokerMessage envelope and
 * sets the addressing Action to the RegisterPublisher response URI.
 */
package org.beltavex.ixdavia.rt.xnotification.message.broker;

import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * represents a RegisterPublisher Response message.
 */
public class RegisterPublisherResponseMessage extends BrokerMessage {

    public RegisterPublisherResponseMessage(Metaset messagebody) {
        this.buildMessageSkeleton();
        // actionValue is declared below the constructor, but field initializers still run before
        // this body, so the URI is already set here.
        getWSAAction().setText(actionValue);
        getBody().add(messagebody);
    }

    private String actionValue = "http://docs.oasis-open.org/wsn/brw-2/RegisterPublisher/RegisterPublisherResponse";

    public void config(Metaset config) throws ConfigException {
    }

}
