/*
 * Turns raw HTTP requests in a MINA buffer into ATFTransportContext messages for the demuxing
 * codec. decodable runs messageComplete on a slice, which leaves the buffer's position alone. It
 * answers OK only once a full GET header, or a full POST header followed by exactly Content-Length
 * body bytes, is present. decode then parses the request line and headers into a fresh context and
 * HTTPTransportSession, copies the body, and derives the content type and SOAP action.
 * CharsetDecoder keeps state, so clone gives each copy its own.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http.mina.codec;

import java.net.URI;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportSender;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.impl.ATFTransportContext;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.demux.MessageDecoderAdapter;
import org.apache.mina.filter.codec.demux.MessageDecoderResult;

public class TransportContextDecoder extends MessageDecoderAdapter implements
		Cloneable {

	/**
	 * The blank line that ends the header block. getIndex returns the absolute index of its first
	 * byte.
	 */
	private static final byte[] TOKEN = "\r\n\r\n".getBytes();

	/**
	 * messageComplete compares this byte by byte, so it matches only this exact capitalisation.
	 */
	private static final byte[] CONTENT_LENGTH = new String("Content-Length:")
			.getBytes();

	private final String charsetName = "UTF-8";

	private CharsetDecoder decoder = Charset.forName(charsetName).newDecoder();

	/**
	 * A new context replaces this on every decodeBody call. decode reads it right after
	 * decodeBody, so it always refers to the request parsed last.
	 */
	private ATFTransportContext requestContext = null;

	private ITransportSender transportSender;

	@Override
	public MessageDecoderResult decodable(IoSession session, IoBuffer in) {

		// Any exception, such as a non-numeric Content-Length reaching Integer.parseInt, turns
		// into NOT_OK.
		try {
			// 判断是否已到内容的结尾: true - message is complete,
			// false -- not all message data is available.
			return messageComplete(in) ? MessageDecoderResult.OK
					: MessageDecoderResult.NEED_DATA;

		} catch (Exception ex) {
			ex.printStackTrace();
			return MessageDecoderResult.NOT_OK;
		}

	}

	@Override
	public MessageDecoderResult decode(IoSession session, IoBuffer in,
			ProtocolDecoderOutput out) throws Exception {
		// A null result means the header or body is not all there yet.
		ATFTransportContext m = decodeBody(in, session);
		if (m == null) {
			// no message -- message was a fragment.
			return MessageDecoderResult.NEED_DATA;
		} else {
			// Write message down to next filter
			requestContext.setRequestContentType(requestContext
					.getParameter("Content-Type"));
			// Example: a SOAPAction of "urn:getQuote" in double quotes becomes urn:getQuote with
			// the quotes removed.
			requestContext
					.setRequestSoapAction(getRealAction(requestContext
							.getParameter("SOAPAction")));
			out.write(m);
			return MessageDecoderResult.OK;
		}
	}

	private String getRealAction(String actionParameter) {
		if (actionParameter == null) {
			return null;
		}
		if ("".equals(actionParameter)) {
			return "";
		}
		// Splits on single or double quotes, and split drops trailing empty strings. A quoted
		// "urn:a" gives ["", "urn:a"], so the last element is the bare action.
		String[] stemp = actionParameter.split("'|\"");
		// A value made only of quote characters splits into an empty array, which gives null.
		if (stemp.length != 0) {
			return stemp[stemp.length - 1].trim();
		} else {
			return null;
		}
	}

	private boolean messageComplete(IoBuffer in) throws Exception {
		in = in.slice();
		// The slice starts at the current position, so index 0 is the first unread byte. Absolute
		// gets do not move the caller's buffer.
		int last = in.remaining() - 1;

		if (in.remaining() < 4) {
			return false;
		}

		// to speed up things we check if the Http request is a GET or POST
		if (in.get(0) == (byte) 'G' && in.get(1) == (byte) 'E'
				&& in.get(2) == (byte) 'T') {
			// Http GET request therefore the last 4 bytes should be
			// <CR><LF><CR><LF>
			if (in.get(last) == (byte) 0x0A && in.get(last - 1) == (byte) 0x0D
					&& in.get(last - 2) == (byte) 0x0A
					&& in.get(last - 3) == (byte) 0x0D) {
				// True only if the buffer ends exactly with CRLF CRLF. Any byte after the blank
				// line makes a GET incomplete.
				return true;
			} else {
				return false;
			}
		}

		else if (in.get(0) == (byte) 'P' && in.get(1) == (byte) 'O'
				&& in.get(2) == (byte) 'S' && in.get(3) == (byte) 'T') {
			// Http POST request

			// try to find where header ends and body begins
			int eoh = -1;
			// eoh is the offset of the first body byte. For example, a header whose CRLF CRLF sits
			// at offsets 36 to 39 gives eoh 40.
			for (int i = 4; i <= in.remaining() - 4; i++) {
				if (in.get(i) == (byte) 0x0D && in.get(i + 1) == (byte) 0x0A
						&& in.get(i + 2) == (byte) 0x0D
						&& in.get(i + 3) == (byte) 0x0A) {
					eoh = i + 4;
					break;
				}
			}

			if (eoh == -1) {
				// end of header not found -- we need more data
				return false;
			}

			for (int i = 0; i < last; i++) {
				boolean found = false;
				for (int j = 0; j < CONTENT_LENGTH.length; j++) {
					if (in.get(i + j) != CONTENT_LENGTH[j]) {
						found = false;
						break;
					} else {
						found = true;
					}
				}

				// The first match anywhere in the buffer is used. The digits are collected up to
				// the next CR. Example: Content-Length: 12 with eoh 40 is complete only when
				// exactly 52 bytes remain, so fewer or more bytes return false.
				if (found) {
					StringBuilder contentLength = new StringBuilder();
					for (int j = i + CONTENT_LENGTH.length; j < last; j++) {
						if (in.get(j) == (byte) 0x0D) {
							break;
						} else {
							contentLength.append(new String(new byte[] { in
									.get(j) }));
						}
					}
					// now in.get(i+CONTENT_LENGTH.length) through
					// in.get(j-1) holds the byte-array of the Content-Length
					// parameter
					return Integer.parseInt(contentLength.toString().trim())
							+ eoh == in.remaining();
				}
			}
			// A POST without a Content-Length header is never reported complete.
			return false;
		}

		else {
			return false; // method not recognized
		}
	}

	private ATFTransportContext decodeBody(IoBuffer in, IoSession session) {
		// Each call builds a new context and session, so nothing carries over between requests.
		requestContext = new ATFTransportContext();
		HTTPTransportSession httpSession = new HTTPTransportSession(session);
		httpSession.setTransportSender(this.transportSender);
		requestContext.setATFTransportSession(httpSession);
		try {
			if (parseRequest(in, requestContext)) {
				return requestContext;
			} else {
				return null;
			}
		} catch (CharacterCodingException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the absolute index of the first occurrence of b at or after the position, or -1 if
	 * there is none. An empty b matches at the position.
	 */
	private int getIndex(IoBuffer in, byte[] b) {
		if (b.length == 0) {
			return in.position();
		}

		int startIndex = in.position();
		// The last start index where all of b still fits in the remaining bytes.
		int endIndex = startIndex + in.remaining() - b.length;
		byte first = b[0];

		for (int i = startIndex; i <= endIndex; i++) {
			if (in.get(i) == first) {
				// we found the first byte of b
				// is the rest of b also there?
				boolean found = true;
				int j = 1;
				while (j < b.length) {
					if (in.get(i + j) != b[j]) {
						found = false;
						break;
					}
					j++;
				}
				if (found) {
					return i;
				}
			}
		}

		return -1;
	}

	private boolean parseRequest(IoBuffer in,
			ATFTransportContext requestContext)
			throws CharacterCodingException {
		// A negative index means the blank line has not arrived yet.
		int index = getIndex(in, TOKEN);
		// header not complete
		if (index < 0)
			return false;

		// Reads the header bytes through the blank line and advances the position, so the body
		// read below starts at the first body byte. split drops the trailing empty strings left by
		// the final CRLFs.
		String headers[] = in.getString(index + TOKEN.length, decoder).split(
				"\r\n");

		// header complete
		String url[] = headers[0].split(" ");
		// The request line must have a method, a target and a version.
		if (url.length < 3) {
			return false;
		}

		HTTPTransportSession session = (HTTPTransportSession) requestContext
				.getATFTransportSession();
		session.setRequestMethod(url[0].toUpperCase());
		// A malformed target makes URI.create throw IllegalArgumentException. decodeBody does not
		// catch it, so it propagates out of decode.
		requestContext.setRequestUri(URI.create(url[1]));
		session.setHttpVersion(url[2]);

		for (int i = 1; i < headers.length; i++) {
			// The limit of 2 keeps later colons in the value, so "Host: a:8080" stores a:8080.
			String[] tokens = headers[i].split(":", 2);
			requestContext.setParameter(tokens[0].trim(), tokens[1].trim());
		}

		// begin body
		if (url[0].equalsIgnoreCase("POST")) {
			String bodylen_str = requestContext.getParameter("Content-Length");
			// If Content-Length is missing or exactly "0", no request content is set.
			if (bodylen_str != null && !"0".equals(bodylen_str)) {
				int bodylen = Integer.parseInt(bodylen_str);
				byte[] content = new byte[bodylen];
				// If fewer body bytes remain than declared, the request is treated as a fragment.
				if (in.remaining() < bodylen) {
					return false;
				}
				in.get(content);
				requestContext.setRequestContent(content);
			}
		}
		return true;
	}

	public void setTransportSender(ITransportSender transportSender) {
		this.transportSender = transportSender;
	}

	/**
	 * The prototype's requestContext is null, so clones start without one. The stateful charset
	 * decoder is replaced so that copies never share it.
	 */
	@Override
	public Object clone() {
		try {
			TransportContextDecoder copy = (TransportContextDecoder) super.clone();
			copy.decoder = Charset.forName(charsetName).newDecoder();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
