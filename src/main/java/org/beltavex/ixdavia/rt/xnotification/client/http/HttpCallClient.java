package org.beltavex.ixdavia.rt.xnotification.client.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xnotification.client.ICallClient;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Sends a SOAP message by HTTP POST (text/xml, UTF-8, with its length). A
 * failed call is printed and answered with null.
 */
public class HttpCallClient implements ICallClient {

	/**
	 * Null covers every failure as well as a call that produced no parsed reply.
	 */
	public Metaset call(URL endPoint, Metaset callMessage) {
		try {
			return post(endPoint, callMessage, true);
		} catch (HttpCallClientException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A malformed address throws MalformedURLException, which is an IOException, so it also ends
	 * in null.
	 */
	public Metaset call(String endPoint, Metaset callMessage) {
		try {
			return call(new URL(endPoint), callMessage);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Sends the message and does not wait for, or read, an answer. */
	public void callWithoutResponse(String endPoint, Metaset message) {
		try {
			post(new URL(endPoint), message, false);
		} catch (IOException | HttpCallClientException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the message; with a response wanted, the reply envelope is parsed,
	 * else (and for 202 Accepted) the status alone is read.
	 */
	private Metaset post(URL endPoint, Metaset message, boolean withResponse) throws HttpCallClientException {
		try {
			byte[] body = message.toXML().getBytes(StandardCharsets.UTF_8);
			HttpURLConnection http = (HttpURLConnection) endPoint.openConnection();
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			// Closing the output stream ends the request body before the status is read.
			try (OutputStream out = http.getOutputStream()) {
				out.write(body);
			}
			int status;
			try {
				status = http.getResponseCode();
			} catch (IOException unreadableAnswer) {
				// a consumer may answer without a well-formed status: the message is sent
				if (withResponse)
					throw unreadableAnswer;
				return null;
			}
			// A 202 Accepted carries no envelope to parse, so it gives null.
			if (!withResponse || status == HttpURLConnection.HTTP_ACCEPTED)
				return null;
			// Statuses of 400 and above read the error stream, so a fault envelope is parsed and
			// returned like a normal reply. A missing error stream gives null.
			try (InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
				return in == null ? null : MetasetParserFactory.getMetasetParser().parse(in);
			}
		} catch (Exception e) {
			// Every failure, including a parse error, is wrapped with the endpoint in the message.
			throw new HttpCallClientException("Calling " + endPoint + " failed", e);
		}
	}
}
