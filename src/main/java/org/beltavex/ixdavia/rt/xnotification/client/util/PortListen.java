package org.beltavex.ixdavia.rt.xnotification.client.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * PortListen.java
 * 
 * A HTTP listener that accepts one incoming connection from a notification
 * producer, stores the received message and answers with an HTTP
 * "202 Accepted" response.
 */
public class PortListen {
	/** DateFormat for the HTTP date header */
	private static final DateFormat HTTP_DATE_FORMAT = new SimpleDateFormat(
			"EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
	/** Data received from the notification producer */
	private StringBuffer m_incomingMessage = new StringBuffer();

	static {
		HTTP_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	/**
	 * Start a PortListen on the given port that listens for a WSN Notification
	 * SOAP message.
	 * 
	 * The SOAP message can be retrieved from m_incomingMessage when the method
	 * waitForIncomingMessage returns.
	 * 
	 * @param port
	 *            The port where the PortListen should listen on.
	 * @param timeout
	 *            The timeout for input from the notification producer. A
	 *            <code>0</code> timeout means to wait forever.
	 */
	public PortListen(int port, int timeout) {
		/* Get incoming SOAP message. */
		getIncomingMessage(port, timeout, m_incomingMessage);
	}

	/**
	 * Command line entry point to start a default PortListen.
	 * 
	 * @param args
	 *            1st parameter: TCP listener port.<br>
	 *            2nd parameter: TCP timeout for input from the publisher, in
	 *            milliseconds; a 0 timeout means to wait forever.
	 */
	public static void main(String[] args) {
		int port = 8095;
		int timeout = 0;

		if (args.length >= 1)
			port = Integer.valueOf(args[0]).intValue();
		if (args.length >= 2)
			timeout = Integer.valueOf(args[1]).intValue();
		PortListen portListen = new PortListen(port, timeout);

		System.out.println("Listening for notification on port " + port + "...");
		String msg = portListen.waitForIncomingMessage();
		System.out.println("Received notification! SOAP message follows...");
		System.out.println(msg);
		System.out.println("Listener stopped.");
	}

	/**
	 * Wait for input from the notification producer and return the received
	 * SOAP message.
	 * 
	 * @return Notification SOAP message as String.
	 */
	public String waitForIncomingMessage() {
		// Polls every 1000 ms until the listener thread has stored a message or an "ERROR: " text;
		// an interrupt does not end the wait.
		synchronized (m_incomingMessage) {
			while (m_incomingMessage.length() == 0) {
				try {
					m_incomingMessage.wait(1000);
				} catch (InterruptedException e) {
				}
			}
		}
		return m_incomingMessage.toString();
	}

	private static final Pattern CONTENT_LENGTH = Pattern.compile("(?i)content-length:\\s*(\\d+)");

	/** True once the headers and as many UTF-8 bytes as their Content-Length have arrived. */
	private static boolean complete(StringBuffer message) {
		int end = message.indexOf("\r\n\r\n");
		Matcher length = CONTENT_LENGTH.matcher(message);
		return end != -1 && (!length.find()
				|| message.substring(end + 4).getBytes(StandardCharsets.UTF_8).length >= Integer.parseInt(length.group(1)));
	}

	/**
	 * GetIncomingMessage() starts a thread that receives one notification
	 * message and responds accordingly. The listener waits for input as long as
	 * the given timeout allows.
	 */
	protected void getIncomingMessage(int port, // Port to listen on
			int timeout, // Time to wait for msgs
			StringBuffer retIncomingMessage) throws IllegalArgumentException {
		// The buffer doubles as the "done" signal, so it must start empty; any content means a
		// result is present.
		if (retIncomingMessage == null || retIncomingMessage.length() > 0)
			throw new IllegalArgumentException(
					"Must provide a non-null string buffer that is empty");

		/*
		 * Use an object to wait for the thread that is listening for incoming
		 * connections. When the thread has created the listening socket, it
		 * will notify on this object.
		 */
		final Object listenerStarted = new Object();

		final Thread listener = new Thread(new Runnable() {
			/** The string identifying the notification consumer server */
			private static final String HTTP_SERVER_NAME = "WS-NotificationConsumer"
					+ "/1.0";
			/** The HTTP version string */
			private static final String HTTP_VERSION = "1.0";
			/** The response status */
			private static final String HTTP_STATUS = "202 Accepted";

			public void run() {
				ServerSocket server = null;
				try {
					server = new ServerSocket(port);
					// A timeout of 0 makes accept wait forever; otherwise accept throws after that
					// many milliseconds and the error text is stored.
					server.setSoTimeout(timeout);
					synchronized (listenerStarted) {
						// Releases the constructor once the socket is bound; later code is not
						// needed before a client may connect.
						listenerStarted.notify();
					}
					Socket sock = server.accept();
					// Reads on the accepted socket give up after 500 ms.
					sock.setSoTimeout(500);
					InputStream soIn = sock.getInputStream();
					BufferedReader bufIn = new BufferedReader(
							new InputStreamReader(soIn, StandardCharsets.UTF_8));
					BufferedOutputStream bufOut = new BufferedOutputStream(sock
							.getOutputStream());
					byte responseBytes[] = buildResponse().toString().getBytes();
					try {
						// Holding the buffer lock while reading keeps waitForIncomingMessage from
						// seeing a partly filled message.
						synchronized (retIncomingMessage) {
							// Read in chunks of 10KB until there is nothing to
							// read anymore.
							char[] buffer = new char[10240];
							int length = -1;
							// The first read waits for the message; reading goes on while bytes are
							// buffered or the body that the headers announce has not all arrived.
							do {
								length = bufIn
										.read(buffer, 0, buffer.length);
								if (length == -1)
									break;
								retIncomingMessage.append(buffer, 0, length);
							} while (soIn.available() != 0 || !complete(retIncomingMessage));
						}
					} catch (InterruptedIOException e) {
						e.printStackTrace();
					}
					bufOut.write(responseBytes, 0, responseBytes.length);
					bufOut.flush();

					bufIn.close();
					bufOut.close();

				} catch (Throwable t) {
					synchronized (retIncomingMessage) {
						// On any failure the partial text is replaced, so the result begins with
						// "ERROR: " and the stored exception.
						retIncomingMessage.delete(0, retIncomingMessage
								.length());
						retIncomingMessage.append("ERROR: ").append(t);
					}
				} finally {
					synchronized (retIncomingMessage) {
						// An empty result is turned into an error text; otherwise the waiting loop
						// would never end.
						if (retIncomingMessage.length() == 0)
							retIncomingMessage
									.append("ERROR: incoming message was empty");
						retIncomingMessage.notify();
					}
					if (server != null) {
						try {
							server.close();
						} catch (IOException e) {
						}
					}
					// Release the starting thread if the listener failed early
					synchronized (listenerStarted) {
						// A second notify covers a failure before the first one, such as the port
						// being in use; with no waiter it has no effect.
						listenerStarted.notify();
					}

				}
			}

			/**
			 * Build an HTTP response.
			 * 
			 * @return A string containing an HTTP response.
			 */
			private String buildResponse() {
				Date timeNow = new Date();
				// 86400000 ms is one day, matching the max-age=86400 header.
				Date sameTimeTomorrow = new Date(timeNow.getTime()
						+ 86400000L);
				StringBuffer responseBuf = new StringBuffer("HTTP" + "/");
				responseBuf.append(HTTP_VERSION).append(" ");
				responseBuf.append(HTTP_STATUS);
				responseBuf.append("\r\n");
				responseBuf.append("Date: ");
				responseBuf.append(PortListen.HTTP_DATE_FORMAT.format(timeNow));
				responseBuf.append("\r\n");
				responseBuf.append("Server: ");
				responseBuf.append(HTTP_SERVER_NAME);
				responseBuf.append("\r\n");
				responseBuf.append("Cache-Control: ");
				responseBuf.append("max-age=86400");
				responseBuf.append("\r\n");
				responseBuf.append("Expires: ");
				responseBuf.append(PortListen.HTTP_DATE_FORMAT.format(sameTimeTomorrow));
				responseBuf.append("\r\n");
				responseBuf.append("\r\n");

				return responseBuf.toString();
			}
		});
		// start is called while holding the lock, so the listener's notify can only run after this
		// thread is waiting and is not lost.
		synchronized (listenerStarted) {
			listener.start();
			try {
				listenerStarted.wait();
			} catch (InterruptedException e) {
			}
		}

	}
}
