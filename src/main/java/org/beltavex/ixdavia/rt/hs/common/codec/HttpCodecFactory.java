/*
 * Turns the bytes of a MINA session into DefaultHttpRequest objects, and HttpResponse objects back
 * into bytes. Each session gets its own CumulativeProtocolDecoder, which keeps unread bytes
 * between reads and calls decodeRequest again while it returns true. decodeRequest finds the head
 * with indexOf, parses it in readHead, then takes the body by contentLength or readChunks. Any
 * failure to read a request throws HttpRequestDecoderException carrying the status to answer with.
 * The single encoder is shared by all sessions and keeps no state.
 */
package org.beltavex.ixdavia.rt.hs.common.codec;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.beltavex.ixdavia.rt.hs.common.DefaultHttpRequest;
import org.beltavex.ixdavia.rt.hs.common.HttpMethod;
import org.beltavex.ixdavia.rt.hs.common.HttpResponse;
import org.beltavex.ixdavia.rt.hs.common.HttpResponseStatus;
import org.beltavex.ixdavia.rt.hs.common.HttpVersion;

/**
 * Reads HTTP/1.x requests into {@link DefaultHttpRequest}s and writes
 * {@link HttpResponse}s. A request body is read by its Content-Length or in
 * chunks (Transfer-Encoding: chunked); header names may come in any case.
 */
public class HttpCodecFactory implements ProtocolCodecFactory {

	/**
	 * A head still lacking its blank line once more than this many bytes (64 KiB) are waiting is
	 * refused with 400 instead of being buffered further.
	 */
	private static final int MAX_HEADER_SIZE = 64 * 1024;

	private final ProtocolEncoder encoder = new ProtocolEncoderAdapter() {
		public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
			HttpResponse response = (HttpResponse) message;
			IoBuffer content = response.getContent();
			StringBuilder head = new StringBuilder();
			head.append(response.getProtocolVersion()).append(' ').append(response.getStatus().getCode()).append(' ')
					.append(response.getStatusReasonPhrase()).append("\r\n");
			for (Map.Entry<String, String> header : response.getHeaders().entrySet()) {
				// Headers with null values are left out, and any Content-Length header is dropped
				// because the next line writes one from the actual content.
				if (header.getValue() != null && !header.getKey().equalsIgnoreCase("Content-Length"))
					head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
			}
			// The length is the bytes remaining in the content, 0 when there is none, so the
			// header matches the body written below.
			head.append("Content-Length: ").append(content == null ? 0 : content.remaining()).append("\r\n\r\n");
			// ISO-8859-1 gives one byte per char, so the buffer is sized exactly as head plus
			// body.
			byte[] headBytes = head.toString().getBytes(StandardCharsets.ISO_8859_1);
			IoBuffer buffer = IoBuffer.allocate(headBytes.length + (content == null ? 0 : content.remaining()));
			buffer.put(headBytes);
			if (content != null)
				buffer.put(content.duplicate());
			buffer.flip();
			out.write(buffer);
		}
	};

	public ProtocolEncoder getEncoder(IoSession session) {
		return encoder;
	}

	public ProtocolDecoder getDecoder(IoSession session) {
		// A new decoder per call, because the cumulative decoder holds that session's partial
		// bytes; true makes it try another request from the leftover bytes, false waits for more
		// data.
		return new CumulativeProtocolDecoder() {
			protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
				return decodeRequest(in, out);
			}
		};
	}

	/**
	 * Reads one request if the buffer holds all of it; otherwise leaves the
	 * buffer as it was and asks for more data.
	 */
	private static boolean decodeRequest(IoBuffer in, ProtocolDecoderOutput out) throws HttpRequestDecoderException {
		// All offsets here are absolute buffer indices read with get(int), so the position does
		// not move until a whole request is found.
		int start = in.position();
		int headEnd = indexOf(in, start, "\r\n\r\n");
		if (headEnd < 0) {
			if (in.remaining() > MAX_HEADER_SIZE)
				throw new HttpRequestDecoderException("Request head too large", HttpResponseStatus.BAD_REQUEST);
			return false;
		}
		// The head is parsed again on every call until the body is complete, since nothing from an
		// earlier try is kept.
		String[] lines = string(in, start, headEnd).split("\r\n");
		DefaultHttpRequest request = readHead(lines);
		// For "GET / HTTP/1.1\r\nHost: a\r\n\r\n" read from 0, headEnd is 23 and the body starts
		// at 27.
		int bodyStart = headEnd + 4;
		IoBuffer body;
		int end;
		if ("chunked".equalsIgnoreCase(request.getHeader("Transfer-Encoding"))) {
			body = IoBuffer.allocate(256).setAutoExpand(true);
			// Chunks are copied into a fresh auto-expanding buffer on each try; an incomplete body
			// discards it and waits.
			end = readChunks(in, bodyStart, body);
			if (end < 0)
				return false;
			body.flip();
		} else {
			int length = contentLength(request);
			// Waits until the whole declared body has arrived; any bytes past it stay in the
			// buffer.
			if (in.limit() - bodyStart < length)
				return false;
			body = IoBuffer.allocate(length);
			body.put(in.getSlice(bodyStart, length));
			body.flip();
			end = bodyStart + length;
		}
		request.setContent(body);
		// Consumes exactly this request, so a pipelined next request stays in the buffer for the
		// next decode.
		in.position(end);
		out.write(request);
		return true;
	}

	private static DefaultHttpRequest readHead(String[] lines) throws HttpRequestDecoderException {
		// The line is split on single spaces and exactly three parts are needed, so a double space
		// or a missing version gives 400.
		String[] requestLine = lines[0].split(" ");
		if (requestLine.length != 3)
			throw new HttpRequestDecoderException("Bad request line: " + lines[0], HttpResponseStatus.BAD_REQUEST);
		DefaultHttpRequest request = new DefaultHttpRequest();
		try {
			// A name that HttpMethod.valueOf rejects is answered with 501, not 400.
			request.setMethod(HttpMethod.valueOf(requestLine[0]));
		} catch (IllegalArgumentException e) {
			throw new HttpRequestDecoderException("Unknown method: " + requestLine[0], HttpResponseStatus.NOT_IMPLEMENTED);
		}
		try {
			request.setRequestUri(new URI(requestLine[1]));
		} catch (Exception e) {
			throw new HttpRequestDecoderException("Bad request URI: " + requestLine[1], HttpResponseStatus.BAD_REQUEST);
		}
		HttpVersion version = HttpVersion.of(requestLine[2]);
		if (version == null)
			throw new HttpRequestDecoderException("Unsupported version: " + requestLine[2],
					HttpResponseStatus.HTTP_VERSION_NOT_SUPPORTED);
		request.setProtocolVersion(version);
		for (int i = 1; i < lines.length; i++) {
			int colon = lines[i].indexOf(':');
			// A line with no colon, or one that starts with a colon, is 400; name and value are
			// trimmed, so "Host:a" and "Host : a" both give Host=a.
			if (colon <= 0)
				throw new HttpRequestDecoderException("Bad header: " + lines[i], HttpResponseStatus.BAD_REQUEST);
			request.addHeader(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim());
		}
		return request;
	}

	private static int contentLength(DefaultHttpRequest request) throws HttpRequestDecoderException {
		String length = request.getHeader("Content-Length");
		// No Content-Length means no body, except that POST and PUT must declare one (411).
		if (length == null) {
			if (request.getMethod() == HttpMethod.POST || request.getMethod() == HttpMethod.PUT)
				throw new HttpRequestDecoderException("No Content-Length", HttpResponseStatus.LENGTH_REQUIRED);
			return 0;
		}
		try {
			// Negative values, non-numeric text and values beyond the int range all fall through
			// to 400.
			int value = Integer.parseInt(length);
			if (value >= 0)
				return value;
		} catch (NumberFormatException e) {
		}
		throw new HttpRequestDecoderException("Bad Content-Length: " + length, HttpResponseStatus.BAD_REQUEST);
	}

	/**
	 * Copies the chunks starting at position into body.
	 * 
	 * @return the position after the last chunk and its trailer, or -1 if the
	 *         buffer does not hold them all yet
	 */
	private static int readChunks(IoBuffer in, int position, IoBuffer body) throws HttpRequestDecoderException {
		while (true) {
			int lineEnd = indexOf(in, position, "\r\n");
			if (lineEnd < 0)
				return -1;
			String sizeLine = string(in, position, lineEnd);
			int semicolon = sizeLine.indexOf(';');
			int size;
			try {
				// The hex size ignores any extension after ';', so "1a;x=y" reads as 26.
				size = Integer.parseInt((semicolon < 0 ? sizeLine : sizeLine.substring(0, semicolon)).trim(), 16);
			} catch (NumberFormatException e) {
				throw new HttpRequestDecoderException("Bad chunk size: " + sizeLine, HttpResponseStatus.BAD_REQUEST);
			}
			position = lineEnd + 2;
			// Size 0 ends the body, and trailer lines are skipped, not kept, up to an empty line;
			// "5\r\nhello\r\n0\r\n\r\n" copies hello and returns the start plus 15.
			if (size == 0) {
				// trailer headers, ended by an empty line
				while (true) {
					int trailerEnd = indexOf(in, position, "\r\n");
					if (trailerEnd < 0)
						return -1;
					if (trailerEnd == position)
						return position + 2;
					position = trailerEnd + 2;
				}
			}
			// Both the chunk and the two bytes of its closing CRLF must be present; those two
			// bytes are skipped without being checked.
			if (in.limit() - position < size + 2)
				return -1;
			body.put(in.getSlice(position, size));
			position += size + 2;
		}
	}

	private static int indexOf(IoBuffer in, int from, String token) {
		byte[] bytes = token.getBytes(StandardCharsets.ISO_8859_1);
		// A plain scan that stops where the token could no longer fit, returning an absolute index
		// or -1.
		for (int i = from; i <= in.limit() - bytes.length; i++) {
			int j = 0;
			while (j < bytes.length && in.get(i + j) == bytes[j])
				j++;
			if (j == bytes.length)
				return i;
		}
		return -1;
	}

	private static String string(IoBuffer in, int from, int to) {
		byte[] bytes = new byte[to - from];
		in.getSlice(from, to - from).get(bytes);
		// ISO-8859-1 maps each byte to one char, so string indices match byte offsets.
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}
}
