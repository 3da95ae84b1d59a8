/*
 * Combines the producer, consumer, subscriber and publisher-registration roles into one broker
 * contract, and exposes the manager that handles publisher registrations.
 */
package org.beltavex.ixdavia.rt.xnotification.broker;

import org.beltavex.ixdavia.rt.xnotification.base.INotificationConsumer;
import org.beltavex.ixdavia.rt.xnotification.base.INotificationProducer;
import org.beltavex.ixdavia.rt.xnotification.base.INotificationSubscriber;

public interface INotificationBroker extends INotificationProducer, IPublisherRegistrationManager, INotificationConsumer ,INotificationSubscriber{
	public IPublisherRegistrationManager getPublisherRegistrationManager();
}
