/*
 * Mutable HTTP response that the server fills before writing it: version, status, an optional
 * reason phrase, headers and body. Each field can be replaced through its setter.
 */
package org.beltavex.ixdavia.rt.hs.common;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * An HTTP response, by default HTTP/1.1 200 OK with no body.
 */
public class DefaultHttpResponse implements MutableHttpResponse {

	private HttpVersion protocolVersion = HttpVersion.HTTP_1_1;
	private HttpResponseStatus status = HttpResponseStatus.OK;
	/**
	 * Null means the status's own description is used, e.g. NOT_FOUND gives "Not Found".
	 */
	private String reasonPhrase;
	/**
	 * A LinkedHashMap keeps headers in the order they were first set. Setting a name again
	 * replaces its value in place. Names are matched with case, unlike in DefaultHttpRequest.
	 */
	private Map<String, String> headers = new LinkedHashMap<String, String>();
	/**
	 * Null until set, which means no body.
	 */
	private IoBuffer content;

	public HttpVersion getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(HttpVersion protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	public HttpResponseStatus getStatus() {
		return status;
	}

	public void setStatus(HttpResponseStatus status) {
		this.status = status;
	}

	public String getStatusReasonPhrase() {
		return reasonPhrase == null ? status.getDescription() : reasonPhrase;
	}

	public void setStatusReasonPhrase(String reasonPhrase) {
		this.reasonPhrase = reasonPhrase;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setHeader(String name, String value) {
		headers.put(name, value);
	}

	public IoBuffer getContent() {
		return content;
	}

	public void setContent(IoBuffer content) {
		this.content = content;
	}
}
