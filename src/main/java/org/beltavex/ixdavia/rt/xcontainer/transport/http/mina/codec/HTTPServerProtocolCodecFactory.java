/*
 * Builds a MINA demuxing codec factory for HTTP server sessions. Each decoder it hands out is a
 * clone of one TransportContextDecoder prototype that carries a shared HTTPMINATransportSender.
 * ATFTransportContext messages are encoded with TransportContextEncoder.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http.mina.codec;

import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportSender;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.impl.ATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.mina.HTTPMINATransportSender;
import org.apache.mina.filter.codec.demux.DemuxingProtocolCodecFactory;
import org.apache.mina.filter.codec.demux.MessageDecoder;
import org.apache.mina.filter.codec.demux.MessageDecoderFactory;

public class HTTPServerProtocolCodecFactory extends
		DemuxingProtocolCodecFactory {

	private ITransportSender transportSender = new HTTPMINATransportSender();

	public HTTPServerProtocolCodecFactory() {
		final TransportContextDecoder decoder = new TransportContextDecoder();
		decoder.setTransportSender(transportSender);
		super.addMessageDecoder(new MessageDecoderFactory() {
			@Override
			public MessageDecoder getDecoder() throws Exception {
				// super.clone copies the prototype's fields, so every clone shares the same
				// transport sender. Each clone gets its own fresh charset decoder.
				return (MessageDecoder) decoder.clone();
			}
		});
		super.addMessageEncoder(ATFTransportContext.class,
				TransportContextEncoder.class);
	}

}
