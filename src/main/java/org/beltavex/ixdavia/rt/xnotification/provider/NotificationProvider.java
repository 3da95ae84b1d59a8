/*
 * Hosts one WS-Notification role inside a service provider and routes notification operations to
 * that role. init runs the full resource provider setup when a ResourceClassName parameter is
 * present; otherwise it records only the type and an in-out pattern. It then reads the optional
 * NotificationParameter element, builds a publisher, producer or broker from its endpoint
 * addresses, registers it with the shared WSNRuntime and keeps it as the role. invokeBusinessLogic
 * asks the runtime's notify message bus whether the operation is a notification message. If so, it
 * forwards the incoming message to the role and returns the converted SOAP reply; otherwise it
 * defers to ResourceProvider. init must run before any invocation so the role is set.
 */
package org.beltavex.ixdavia.rt.xnotification.provider;

import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.addressing.impl.EndpointReference;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ProviderProcessException;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ServiceProcessException;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xnotification.WSNRuntime;
import org.beltavex.ixdavia.rt.xnotification.base.INotificationPublisher;
import org.beltavex.ixdavia.rt.xnotification.base.impl.NotificationProducer;
import org.beltavex.ixdavia.rt.xnotification.base.impl.NotificationPublisher;
import org.beltavex.ixdavia.rt.xnotification.broker.impl.NotificationBroker;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.provider.ResourceProvider;

/**
 * This class is a resource provider which contains a notification instance,
 * such as a NotificationProducer , a Publisher or a broker.
 */
public class NotificationProvider extends ResourceProvider {

    /**
     * Set by init from NotificationParameter; stays null when that element is absent or its Type
     * is not one of publisher, producer or broker.
     */
    private INotificationPublisher notificationRole;

    @Override
    public void init(IConfigElement providerConfig, XcService xcService) throws Exception {
        // A ResourceClassName parameter marks a resource-backed service, which gets the full
        // ResourceProvider setup. Every Parameter element needs a Name attribute for this check.
        IConfigElement[] providerParameters = providerConfig.getChildrenWithName("Parameter");
        boolean isNormalService = true;
        for (int i = 0; i < providerParameters.length; i++) {
            if (providerParameters[i].getAttribute("Name").equals("ResourceClassName")) {
                isNormalService = false;
                break;
            }
        }
        if (!isNormalService) {
            super.init(providerConfig, xcService);
        }
        else {
            this.type = providerConfig.getAttribute("Type");
            // Services without a resource class are treated as request-response, using the WSDL
            // 2.0 in-out pattern URI.
            this.mepURI = "http://www.w3.org/ns/wsdl/in-out";
        }
        // Each address is the trimmed text of the Address child of the named reference element.
        // The reference elements required by the chosen Type, and the Type attribute itself, must
        // be present.
        IConfigElement notificationParameter = providerConfig.getFirstChildWithName("NotificationParameter");
        if (notificationParameter != null) {
            String notiType = notificationParameter.getAttribute("Type");
            if (notiType.equals("publisher")) {
                String pubAddress = notificationParameter.getFirstChildWithName("PublisherReference")
                        .getFirstChildWithName("Address").getValue().trim();
                String brokerAddress = notificationParameter.getFirstChildWithName("BrokerReference")
                        .getFirstChildWithName("Address").getValue().trim();
                NotificationPublisher publisher = new NotificationPublisher(pubAddress);
                publisher.setNotificationBrokerEPR(new EndpointReference(brokerAddress));
                // The publisher is registered with the shared runtime under its own address, and
                // its broker endpoint is set before registration.
                WSNRuntime.getRuntime().registerPublisher(pubAddress, publisher);
                notificationRole = publisher;
            }
            else if (notiType.equals("producer")) {
                String pubAddress = notificationParameter.getFirstChildWithName("ProducerReference")
                        .getFirstChildWithName("Address").getValue().trim();
                NotificationProducer producer = new NotificationProducer(new EndpointReference(pubAddress));
                // IsBroker must be present. Only the exact string "true" switches the producer to
                // broker mode with the BrokerReference endpoint; any other value leaves it without
                // a broker.
                String isBroker = notificationParameter.getAttribute("IsBroker");
                if (isBroker.equals("true")) {
                    String brokerAddress = notificationParameter.getFirstChildWithName("BrokerReference")
                            .getFirstChildWithName("Address").getValue().trim();
                    producer.setNotificationBrokerEPR(new EndpointReference(brokerAddress));
                    producer.setUseBroker(true);
                }
                // Producers go through registerPublisher too, keyed by the producer address, just
                // like publishers.
                WSNRuntime.getRuntime().registerPublisher(pubAddress, producer);
                notificationRole = producer;
            }
            else if (notiType.equals("broker")) {
                String brokerAddress = notificationParameter.getFirstChildWithName("BrokerReference")
                        .getFirstChildWithName("Address").getValue().trim();
                NotificationBroker broker = new NotificationBroker(new EndpointReference(brokerAddress));
                WSNRuntime.getRuntime().registerBroker(brokerAddress, broker);
                notificationRole = broker;
            }
        }
    }

    @Override
    public IServiceContext invokeBusinessLogic(IServiceContext serviceContext) throws ProviderProcessException,
            ServiceProcessException {
        // Routing uses only the operation's local name. If the bus does not treat the name as a
        // notification message, the request falls through to the resource provider at the end.
        if (WSNRuntime.getRuntime().getNotifyMessageBus()
                .isNotificationMessage(serviceContext.getXcOperation().getQName().getName())) {
            Metaset response = null;
            // Branches are tested in the order broker, producer, publisher, and the first match
            // wins, so a role that is an instance of several of these classes takes the earliest
            // branch. If none matches, response stays null.
            if (notificationRole instanceof NotificationBroker) {
                NotificationBroker broker = (NotificationBroker) notificationRole;
                response = WSNRuntime.getRuntime().getNotifyMessageBus()
                        .forward2Broker(serviceContext.getInMessage(), serviceContext.getXcService().getServiceName(),
                                        serviceContext.getXcOperation().getQName().getName(), broker);
            }
            else if (notificationRole instanceof NotificationProducer) {
                NotificationProducer producer = (NotificationProducer) notificationRole;
                response = WSNRuntime.getRuntime().getNotifyMessageBus()
                        .forward2Producer(serviceContext.getInMessage(), serviceContext.getXcService().getServiceName(),
                                          serviceContext.getXcOperation().getQName().getName(), producer);
            }
            else if (notificationRole instanceof NotificationPublisher) {
                NotificationPublisher publisher = (NotificationPublisher) notificationRole;
                response = WSNRuntime.getRuntime().getNotifyMessageBus()
                        .forward2Publisher(serviceContext.getInMessage(), serviceContext.getXcService().getServiceName(),
                                           serviceContext.getXcOperation().getQName().getName(), publisher);
            }
            // The bus reply Metaset is converted into a SOAP envelope and set as the out message,
            // which ends processing for notification operations.
            ISOAPEnvelope envelope = SOAPMessageUtil.convertMetasetToSOAPEnvelope(response);
            serviceContext.setOutMessage(envelope);
            return serviceContext;
        }
        return super.invokeBusinessLogic(serviceContext);
    }

}
