/*
 * Sets up the mail transport: one shared SMTPSender, plus one SMTPTransportDispatchSource for each
 * child of the config's mails element, each registered as a transport receiver. startup and
 * shutdown are passed on to every registered source in list order. isOneWay reports true.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.smtp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ATransportProtocol;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportReceiver;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportSender;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;

public class SMTPTransportProtocol extends ATransportProtocol {
	final Logger logger = LoggerFactory.getLogger(SMTPTransportProtocol.class);

	public static final String SMTP_TRANSPORT_IDENTIFIER = "SMTP";

	private ITransportSender smtpSender;

	public SMTPTransportProtocol() {
		// Created in the constructor so it already exists when each source's initialize asks for
		// it.
		this.smtpSender = new SMTPSender();
	}

	public void initialize(IConfigElement transportProtocolConfig, IConnector<IATFTransportSession, IATFTransportContext> connector) throws Exception {
		super.initialize(transportProtocolConfig, connector);
		try {
			// Sources are created and initialized in child order; if one fails, the sources before
			// it stay in the receiver list.
			IConfigElement[] mailConfigArray = transportProtocolConfig.getFirstChildWithName("mails").getChildren();

			for (int i = 0; i < mailConfigArray.length; i++) {
				SMTPTransportDispatchSource smtpTDS = new SMTPTransportDispatchSource();
				smtpTDS.initialize(mailConfigArray[i], this);
				getTransportReceiverList().add(smtpTDS);
			}
		} catch (SMTPSourceException e) {
			// Only SMTPSourceException is logged here before it is rethrown; other exceptions,
			// such as one from a non-numeric receiveInterval, pass up without being logged.
			logger.error("Failed to initialize SMTP mail source", e);
			throw e;
		}
	}

	public boolean isOneWay() {
		return true;
	}

	public void startup() {
		for (ITransportReceiver tds : getTransportReceiverList()) {
			tds.startup();
			// Logged after startup, which returns as soon as the polling thread has started.
			logger.info(getDescription() + " Startup " + tds.getDescription());
		}
	}

	public void shutdown() {
		for (ITransportReceiver tds : getTransportReceiverList()) {
			tds.shutdown();
			logger.info("Shutdown " + tds.getDescription());
		}
	}

	public String getTransportIdentifier() {
		return SMTP_TRANSPORT_IDENTIFIER;
	}

	@Override
	public ITransportSender getTransportSender() {
		return smtpSender;
	}

}
