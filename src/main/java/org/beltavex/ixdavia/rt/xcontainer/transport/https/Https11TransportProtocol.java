/*
 * Provides the "https" transport protocol. initialize creates each httpsReceiver config child from
 * its class attribute, initializes it with this protocol, and adds it to the inherited receiver
 * list. startup and shutdown walk that list in order. One HttpsTransportSender, created in the
 * constructor, is returned for all sending.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.https;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ATransportProtocol;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportReceiver;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportSender;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;

public class Https11TransportProtocol extends ATransportProtocol {
	
	final Logger logger = LoggerFactory.getLogger(Https11TransportProtocol.class);
	
	public static final String HTTP_TRANSPORT_IDENTIFIER = "https";
	private ITransportSender httpSender;

	public Https11TransportProtocol() {
		this.httpSender = new HttpsTransportSender();
	}

	@Override
	public void initialize(IConfigElement transportProtocolConfig,
			IConnector<IATFTransportSession, IATFTransportContext> connector)
			throws Exception {
		super.initialize(transportProtocolConfig, connector);
		IConfigElement[] receiverConfigList = transportProtocolConfig
				.getChildrenWithName("httpsReceiver");
		for (IConfigElement receiverConfig : receiverConfigList) {
			// Reflection errors for one receiver are printed and skipped, so the others still
			// load. Exceptions thrown by the receiver's own initialize are not caught and
			// propagate out of this method.
			try {
				ITransportReceiver transportReceiver = (ITransportReceiver) Class
						.forName(receiverConfig.getAttribute("class"))
						.newInstance();
				transportReceiver.initialize(receiverConfig, this);
				getTransportReceiverList().add(transportReceiver);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean isOneWay() {
		return false;
	}

	@Override
	public ITransportSender getTransportSender() {
		return httpSender;
	}

	@Override
	public void startup() {
		for (ITransportReceiver traReceiver : getTransportReceiverList()) {
			traReceiver.startup();
			// Logs after each receiver starts. A receiver that throws here stops the receivers
			// after it from starting.
			logger.info("{} Listening to port {}", getDescription(), traReceiver.getListenPort());
		}
	}

	@Override
	public void shutdown() {
		for (ITransportReceiver traReceiver : getTransportReceiverList()) {
			traReceiver.shutdown();
		}
	}

	@Override
	public String getTransportIdentifier() {
		return HTTP_TRANSPORT_IDENTIFIER;
	}
}
