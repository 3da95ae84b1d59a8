/*
 * Handles publisher registration and its removal, each taking a request message and returning a
 * reply message, and looks up the topics registered under a producer address.
 */
package org.beltavex.ixdavia.rt.xnotification.broker;

import java.util.Set;

import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;

public interface IPublisherRegistrationManager {
    public Message handleRegisterPublisher(Message publisherRegisterationMes);

    public Message handleDestroyRegistration(Message publisherRegisterationMes);

    public Set<ITopic> getTopicsOfProducer(String producerAdress);
}
