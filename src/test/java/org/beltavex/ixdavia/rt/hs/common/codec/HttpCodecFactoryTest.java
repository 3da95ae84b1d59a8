/*
 * Drives the codec pair of HttpCodecFactory through a ProtocolCodecSession stub. Text is fed to
 * the decoder in pieces and finished requests are polled from the session's decoder queue. The
 * encoder's output is read from the encoder queue. Because the decoder is cumulative, bytes left
 * over by one feed stay with it for the next, which lets a test split requests across reads.
 */
package org.beltavex.ixdavia.rt.hs.common.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.beltavex.ixdavia.rt.hs.common.DefaultHttpResponse;
import org.beltavex.ixdavia.rt.hs.common.HttpMethod;
import org.beltavex.ixdavia.rt.hs.common.HttpRequest;
import org.beltavex.ixdavia.rt.hs.common.HttpResponseStatus;
import org.junit.Test;

public class HttpCodecFactoryTest {

	private final HttpCodecFactory factory = new HttpCodecFactory();
	private final ProtocolCodecSession session = new ProtocolCodecSession();
	/**
	 * One decoder is taken for this session and used for every feed, so partial input is kept
	 * between calls.
	 */
	private final ProtocolDecoder decoder = factory.getDecoder(session);

	{
		// the dummy session of the test says its transport is not fragmented; a socket is
		((CumulativeProtocolDecoder) decoder).setTransportMetadataFragmentation(false);
	}

	/**
	 * ISO-8859-1 maps each character to one byte, so lengths written in the text match byte
	 * counts.
	 */
	private void feed(String text) throws Exception {
		decoder.decode(session, IoBuffer.wrap(text.getBytes(StandardCharsets.ISO_8859_1)), session.getDecoderOutput());
	}

	/**
	 * Copies the remaining body bytes, which moves the buffer's position to its end.
	 */
	private String body(HttpRequest request) {
		byte[] bytes = new byte[request.getContent().remaining()];
		request.getContent().get(bytes);
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}

	@Test
	public void readsBodiesByLengthAndInChunksAcrossReads() throws Exception {
		// Only 3 of the 5 body bytes arrive, so no request is output yet.
		feed("POST /EchoString?wsdl HTTP/1.1\r\ncontent-length: 5\r\nSOAPAction: \"urn:echo\"\r\n\r\nhel");
		assertTrue(session.getDecoderOutputQueue().isEmpty());
		// "lo" completes the body "hello"; the rest starts a chunked request whose first chunk,
		// with an extension after the semicolon, holds abc.
		feed("loPOST /TestWS HTTP/1.1\r\nTransfer-Encoding: chunked\r\n\r\n3;x=y\r\nabc\r\n");
		HttpRequest first = (HttpRequest) session.getDecoderOutputQueue().poll();
		assertEquals(HttpMethod.POST, first.getMethod());
		assertEquals("/EchoString", first.getRequestUri().getPath());
		// The header was sent as SOAPAction and is found as soapaction, so names match regardless
		// of case; the path excludes the ?wsdl query.
		assertEquals("\"urn:echo\"", first.getHeader("soapaction"));
		assertEquals("hello", body(first));
		assertTrue(session.getDecoderOutputQueue().isEmpty());
		// A 2-byte chunk and the zero-size last chunk end the second request; being HTTP/1.1 with
		// no Connection header, it is keep-alive.
		feed("2\r\nde\r\n0\r\n\r\n");
		HttpRequest second = (HttpRequest) session.getDecoderOutputQueue().poll();
		assertEquals("abcde", body(second));
		assertTrue(second.isKeepAlive());
	}

	@Test
	public void rejectsARequestWithoutItsLength() throws Exception {
		try {
			// A POST with neither a content length nor chunking fails with 411.
			feed("POST /EchoString HTTP/1.0\r\n\r\n");
			fail();
		} catch (HttpRequestDecoderException e) {
			assertEquals(HttpResponseStatus.LENGTH_REQUIRED, e.getResponseStatus());
		}
		try {
			// An unknown method fails with 501.
			feed("BREW /pot HTTP/1.1\r\n\r\n");
			fail();
		} catch (HttpRequestDecoderException e) {
			assertEquals(HttpResponseStatus.NOT_IMPLEMENTED, e.getResponseStatus());
		}
	}

	@Test
	public void writesTheResponseWithItsLength() throws Exception {
		DefaultHttpResponse response = new DefaultHttpResponse();
		response.setStatus(HttpResponseStatus.NOT_FOUND);
		response.setHeader("Content-Type", "text/plain");
		response.setContent(IoBuffer.wrap("gone".getBytes(StandardCharsets.ISO_8859_1)));
		// The encoder adds Content-Length 4 from the content and places the body after the blank
		// line.
		factory.getEncoder(session).encode(session, response, session.getEncoderOutput());
		IoBuffer written = (IoBuffer) session.getEncoderOutputQueue().poll();
		String text = written.getString(StandardCharsets.ISO_8859_1.newDecoder());
		assertEquals("HTTP/1.1 404 Not Found\r\nContent-Type: text/plain\r\nContent-Length: 4\r\n\r\ngone", text);
		// Encoding leaves the response's content buffer at position 0.
		assertFalse(response.getContent().position() > 0);
	}
}
