package org.beltavex.ixdavia.rt.xcontainer.transport.http.mina.codec;

import java.nio.charset.StandardCharsets;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.filter.codec.demux.MessageEncoder;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.impl.ATFTransportContext;

/**
 * Writes the HTTP response of a transport context: the status line of its
 * session, the response headers the sender set, and the response content.
 */
public class TransportContextEncoder implements MessageEncoder<ATFTransportContext> {

	/** The parameters that are response headers; the others are the request's. */
	private static final String[] RESPONSE_HEADERS = { "Content-Type", "Connection", "Server", "Date", "Last-Modified" };

	public void encode(IoSession session, ATFTransportContext context, ProtocolEncoderOutput out) {
		HTTPTransportSession httpSession = (HTTPTransportSession) context.getATFTransportSession();
		// Missing content is sent as an empty body, so a Content-Length of 0 is still written.
		byte[] content = context.getResponseContent() == null ? new byte[0] : context.getResponseContent();
		StringBuilder head = new StringBuilder();
		head.append(httpSession.getHttpVersion()).append(' ').append(httpSession.getResponseCode()).append(' ')
				.append(httpSession.getReasonPhrase()).append("\r\n");
		// Only the listed names are copied, since request and response headers share one parameter
		// map.
		for (String name : RESPONSE_HEADERS) {
			String value = context.getParameter(name);
			if (value != null)
				head.append(name).append(": ").append(value).append("\r\n");
		}
		// Content-Length always comes from the bytes actually sent, never from a parameter.
		head.append("Content-Length: ").append(content.length).append("\r\n\r\n");
		// ISO-8859-1 encodes each char as one byte, so the buffer size below is exact.
		byte[] headBytes = head.toString().getBytes(StandardCharsets.ISO_8859_1);
		IoBuffer buffer = IoBuffer.allocate(headBytes.length + content.length);
		buffer.put(headBytes).put(content).flip();
		out.write(buffer);
	}
}
