/*
 * Connector environment that, after the base configuration, builds a MessageBuilderFactory from
 * the messageBuilders child element and a MessageFormatterFactory from the messageFormatters child
 * element. MessageConnector reads both through the getters and hands them to its serialize
 * handler.
 */
package org.beltavex.ixdavia.rt.xcontainer.message;

import org.beltavex.ixdavia.rt.xcontainer.framework.AConnectorEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xcontainer.message.builder.MessageBuilderFactory;
import org.beltavex.ixdavia.rt.xcontainer.message.formatter.MessageFormatterFactory;

public class MessageConnectorEnvironment extends AConnectorEnvironment<IATFTransportContext, IMessageContext>{

	// message builder
	private MessageBuilderFactory messageBuilderFactory;

	// message formatter
	private MessageFormatterFactory messageFormatterFactory;

	@Override
	public void config(IConfigElement configurableElement) throws Exception {
		// The base configuration runs first, before the two factory elements are read.
		super.config(configurableElement);		
		
        IConfigElement buildersConfig = configurableElement.getFirstChildWithName("messageBuilders");
        // Each factory is created only when its element exists, so a missing messageBuilders or
        // messageFormatters element leaves the matching getter returning null.
        if (buildersConfig != null) {
        	messageBuilderFactory = new MessageBuilderFactory();
        	messageBuilderFactory.config(buildersConfig);
        }
        
        IConfigElement formattersConfig = configurableElement.getFirstChildWithName("messageFormatters");
        if (formattersConfig != null) {
            messageFormatterFactory = new MessageFormatterFactory();
            messageFormatterFactory.config(formattersConfig);
        }		
	}

	public MessageBuilderFactory getMessageBuilderFactory() {
		return messageBuilderFactory;
	}

	public MessageFormatterFactory getMessageFormatterFactory() {
		return messageFormatterFactory;
	}


	
}
