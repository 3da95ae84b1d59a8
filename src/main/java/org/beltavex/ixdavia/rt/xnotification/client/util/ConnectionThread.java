package org.beltavex.ixdavia.rt.xnotification.client.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Serves one accepted connection: reads what is already available, answers 202 Accepted and prints
 * the received text.
 */
class ConnectionThread extends Thread {
	Socket client;
	int counter;
	private Metaset m_incomingMessage;
	private static final DateFormat HTTP_DATE_FORMAT = new SimpleDateFormat(
			"EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
	/** The string identifying the notification consumer server */
	private static final String HTTP_SERVER_NAME = "WS-NotificationConsumer"
			+ "/1.0";
	/** The HTTP version string */
	private static final String HTTP_VERSION = "1.0";
	/** The response status */
	private static final String HTTP_STATUS = "202 Accepted";
	static {
		// HTTP dates must be in GMT; the formatter otherwise uses the JVM default zone.
		HTTP_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	public ConnectionThread() {
	}

	public ConnectionThread(Socket cl, int c) {
		client = cl;
		counter = c;
	}

	/**
	 * Build an HTTP response.
	 * 
	 * @return A string containing an HTTP response.
	 */
	private static String formatHttpDate(Date date) {
		synchronized (HTTP_DATE_FORMAT) {
			return HTTP_DATE_FORMAT.format(date);
		}
	}

	private String buildResponse() {
		Date timeNow = new Date();
		// 86400000 ms is 24 h, so Expires lies one day after Date, matching max-age=86400.
		Date sameTimeTomorrow = new Date((timeNow).getTime() + 86400000L);
		StringBuffer responseBuf = new StringBuffer("HTTP" + "/");
		responseBuf.append(HTTP_VERSION);
		responseBuf.append(" ");
		responseBuf.append(HTTP_STATUS);
		// Each header line ends in CRLF as HTTP requires.
		responseBuf.append("\r\n");
		responseBuf.append("Date: ");
		responseBuf.append(formatHttpDate(timeNow));
		responseBuf.append("\r\n");
		responseBuf.append("Server: ");
		responseBuf.append(HTTP_SERVER_NAME);
		responseBuf.append("\r\n");
		responseBuf.append("Cache-Control: ");
		responseBuf.append("max-age=86400");
		responseBuf.append("\r\n");
		responseBuf.append("Expires: ");
		responseBuf.append(formatHttpDate(sameTimeTomorrow));
		responseBuf.append("\r\n");
		responseBuf.append("\r\n");

		return responseBuf.toString();
	}

	public void run() {
		try {
			String destIP = client.getInetAddress().toString();
			int destport = client.getPort();

			System.out.println("Connection " + counter + ":connected to "
					+ destIP + " on port " + destport + ".");

			StringBuffer retIncomingMessage = new StringBuffer();
			InputStream soIn = client.getInputStream();
			BufferedReader bufIn = new BufferedReader(new InputStreamReader(
					soIn));
			BufferedOutputStream bufOut = new BufferedOutputStream(client
					.getOutputStream());
			// The response is built once, before reading, so its Date is the time of connection.
			byte responseBytes[] = buildResponse().toString().getBytes();

			try {
				// Read in chunks of 10KB until there is nothing to read
				// anymore.
				char[] buffer = new char[10240];
				int length = -1;
				// The first read waits for the request; reading stops as soon as no more bytes
				// are buffered, so a body that arrives later than the first packets is not read.
				do {
					length = bufIn.read(buffer, 0, buffer.length);
					retIncomingMessage.append(buffer, 0, length);
				} while (soIn.available() != 0);
			} catch (InterruptedIOException e) {
				// A read timeout from the 2000 ms socket timeout ends reading but still sends the
				// response.
				e.printStackTrace();
			}

			bufOut.write(responseBytes, 0, responseBytes.length);
			bufOut.flush();

			bufIn.close();
			bufOut.close();

			System.out.println("-----Received Notification:-----\n"
					+ retIncomingMessage.toString());
			client.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
