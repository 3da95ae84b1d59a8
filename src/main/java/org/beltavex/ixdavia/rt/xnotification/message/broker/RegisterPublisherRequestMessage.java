/*
 * Wraps a caller-supplied RegisterPublisher payload in a request message built on the Message
 * skeleton, with the addressing Action set to the RegisterPublisher request URI.
 */
package org.beltavex.ixdavia.rt.xnotification.message.broker;

import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * represents a RegisterPublisher Request message.
 */
public class RegisterPublisherRequestMessage extends Message {

    private String actionValue = "http://docs.oasis-open.org/wsn/brw-2/RegisterPublisher/RegisterPublisherRequest";

    public RegisterPublisherRequestMessage(Metaset messagebody) {
        this.buildMessageSkeleton();
        getWSAAction().setText(actionValue);
        // The payload becomes the Body's child as given; nothing checks that it is a
        // RegisterPublisher element.
        getBody().add(messagebody);
    }

    public void config(Metaset config) throws ConfigException {
    }

}
