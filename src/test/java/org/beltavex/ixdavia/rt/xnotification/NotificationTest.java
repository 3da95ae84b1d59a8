/*
 * Tests WS-Notification through the running container. Counters are created in the Counter sample
 * services, consumers subscribe at the NotificationBroker with a topic filter that embeds the
 * counter's key, and a PortListen on the consumer's port captures the Notify sent when a
 * SetResourceProperties changes that counter. Helpers build every request as a string and send it
 * through RunningContainer.call. A wait result starting with "ERROR: " is taken to mean the
 * consumer received nothing. The last test skips the broker and writes a Notify to a PortListen
 * directly over a socket.
 */
package org.beltavex.ixdavia.rt.xnotification;

import static org.beltavex.ixdavia.RunningContainer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.beltavex.ixdavia.RunningContainer;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xcontainer.addressing.impl.EndpointReference;
import org.beltavex.ixdavia.rt.xnotification.broker.impl.NotificationBroker;
import org.beltavex.ixdavia.rt.xnotification.client.util.PortListen;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Counter samples publishing through the NotificationBroker service:
 * consumers (PortListen) subscribe at the broker and receive the Notify of a
 * counter's change.
 */
public class NotificationTest {

	/**
	 * Appended inside the root element of each broker request to bind the wsnt prefix.
	 */
	private static final String WSNT = " xmlns:wsnt=\"http://docs.oasis-open.org/wsn/b-2\"";

	/**
	 * Simple dialect, used for a single prefixed name such as newsSpace:news7; the Concrete
	 * dialect below is used for a path such as n2:news/entertainment-7.
	 */
	private static final String SIMPLE = "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Simple";

	private static final String CONCRETE = "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete";

	@BeforeClass
	public static void startContainer() throws Exception {
		RunningContainer.ensureStarted();
	}

	private static String createCounter(String service) throws Exception {
		// Sends createCounter with no resource key and takes the first run of digits inside a
		// resourceKey element; key 7, for example, gives the topic newsSpace:news7 in the tests.
		Matcher key = Pattern.compile("resourceKey>(\\d+)<").matcher(call(service, null, "<createCounter/>"));
		assertTrue(key.find());
		return key.group(1);
	}

	private static int freePort() throws Exception {
		// Binding port 0 lets the system pick a free port, which is released on close so a
		// PortListen can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * The filter declares prefix itself, so topic may use it; dialect decides how the broker reads
	 * topic.
	 */
	private static String filter(String prefix, String uri, String dialect, String topic) {
		return "<wsnt:Filter xmlns:" + prefix + "=\"" + uri + "\"><wsnt:TopicExpression Dialect=\"" + dialect + "\">" + topic
				+ "</wsnt:TopicExpression></wsnt:Filter>";
	}

	private static String subscribe(int port, String filter) throws Exception {
		// Returns the broker's raw reply, either a SubscribeResponse or a fault, for the caller to
		// check.
		return call("NotificationBroker", null, "<wsnt:Subscribe" + WSNT + "><wsnt:ConsumerReference><wsa:Address>http://127.0.0.1:"
				+ port + "/</wsa:Address></wsnt:ConsumerReference>" + filter + "</wsnt:Subscribe>");
	}

	private static void setCounter(String service, String namespace, String key, int value) throws Exception {
		// Sends an Update of the counter element in the given namespace to the resource key; this
		// change is what produces the Notify.
		call(service, key, "<rp:SetResourceProperties xmlns:rp=\"http://docs.oasis-open.org/wsrf/rp-2\" xmlns:tns=\"" + namespace
				+ "\"><rp:Update><tns:counter>" + value + "</tns:counter></rp:Update></rp:SetResourceProperties>");
	}

	@Test
	public void aCounterChangeReachesTheSubscribersOfItsTopicOnly() throws Exception {
		// Two consumers subscribe with the same Simple news filter and a third with the other
		// service's Concrete topic; the listeners are created after subscribing and before the
		// counter changes.
		String news = createCounter("CounterService");
		String entertainment = createCounter("CounterService2");
		int[] ports = { freePort(), freePort(), freePort() };
		String newsFilter = filter("newsSpace", "http://ws.beltavex.org/samples/news", SIMPLE, "newsSpace:news" + news);
		assertTrue(subscribe(ports[0], newsFilter).contains("<wsnt:SubscribeResponse>"));
		subscribe(ports[1], newsFilter);
		subscribe(ports[2], filter("n2", "http://ws.beltavex.org/samples/news2", CONCRETE, "n2:news/entertainment-" + entertainment));
		PortListen first = new PortListen(ports[0], 20000);
		PortListen second = new PortListen(ports[1], 20000);
		// The third listener gets 3000 instead of 20000 because it should receive nothing from the
		// first change; a 20000 listener replaces it before the second change.
		PortListen other = new PortListen(ports[2], 3000);
		setCounter("CounterService", "http://ws.beltavex.org/resource/example/counter", news, 11);
		// Both subscribers of the same filter must get the Notify, with the topic, the new
		// CounterResourceProperties value and counter 11.
		for (PortListen consumer : new PortListen[] { first, second }) {
			String notify = consumer.waitForIncomingMessage();
			assertTrue(notify, notify.contains(">newsSpace:news" + news + "</wsnt:Topic>")
					&& notify.contains("<newValue><CounterResourceProperties") && notify.contains("<counter>11</counter>"));
		}
		assertTrue(other.waitForIncomingMessage().startsWith("ERROR: "));
		other = new PortListen(ports[2], 20000);
		// The second service keeps its counter property in a different namespace.
		setCounter("CounterService2", "http://samples.example/example/counter", entertainment, 12);
		String notify = other.waitForIncomingMessage();
		assertTrue(notify, notify.contains(":news/entertainment-" + entertainment + "</wsnt:Topic>") && notify.contains(">12</"));
	}

	@Test
	public void theBrokerListsUnsubscribesAndFaults() throws Exception {
		String key = createCounter("CounterService");
		String topics = call("NotificationBroker", null, "<wsnt:GetTopicList" + WSNT + "/>");
		assertTrue(topics, topics.contains("<Topic name=\"news" + key + "\"/>"));
		int port = freePort();
		String newsFilter = filter("newsSpace", "http://ws.beltavex.org/samples/news", SIMPLE, "newsSpace:news" + key);
		subscribe(port, newsFilter);
		// Unsubscribe names the same consumer address and filter as the Subscribe; afterwards the
		// listener on that port must get nothing from the change to 13.
		String unsubscribed = call("NotificationBroker", null, "<wsnt:Unsubscribe" + WSNT + "><wsnt:ConsumerReference>"
				+ "<wsa:Address>http://127.0.0.1:" + port + "/</wsa:Address></wsnt:ConsumerReference>" + newsFilter + "</wsnt:Unsubscribe>");
		assertTrue(unsubscribed, unsubscribed.contains("<wsnt:UnsubscribeResponse><wsnt:Filter"));
		PortListen gone = new PortListen(port, 3000);
		setCounter("CounterService", "http://ws.beltavex.org/resource/example/counter", key, 13);
		assertTrue(gone.waitForIncomingMessage().startsWith("ERROR: "));
		// Each filter must be rejected: an unknown namespace, a news topic for key 9999, and an
		// unknown dialect.
		for (String bad : new String[] { filter("nope", "urn:unknown", SIMPLE, "nope:x"),
				filter("newsSpace", "http://ws.beltavex.org/samples/news", SIMPLE, "newsSpace:news9999"),
				filter("newsSpace", "http://ws.beltavex.org/samples/news", "urn:no-such-dialect", "newsSpace:news" + key) }) {
			String fault = subscribe(port, bad);
			assertTrue(fault, fault.contains("<InvalidTopicExpressionFault>"));
		}
		// Both operations are sent with no content and must be answered as unsupported.
		for (String operation : new String[] { "PauseSubscription", "GetCurrentMessage" }) {
			String unsupported = call("NotificationBroker", null, "<wsnt:" + operation + WSNT + "/>");
			assertTrue(unsupported, unsupported.contains("<UnsupportedOperation>"));
		}
		call("CounterService", key, "<wsrf-rl:Destroy xmlns:wsrf-rl=\"http://docs.oasis-open.org/wsrf/rl-2\"/>");
		// Gives the broker time to drop the destroyed counter's topic before the list is read
		// again.
		Thread.sleep(500);
		topics = call("NotificationBroker", null, "<wsnt:GetTopicList" + WSNT + "/>");
		assertTrue(topics, !topics.contains("<Topic name=\"news" + key + "\"/>"));
	}

	/** A broker subscribes a consumer at another producer, here the broker service, and the consumer gets its Notify. */
	@Test
	public void aBrokerSubscribesAConsumerAtAnotherProducer() throws Exception {
		String key = createCounter("CounterService");
		int port = freePort();
		Metaset expression = MetasetParserFactory.getMetasetParser().parseXMLString("<wsnt:TopicExpression" + WSNT
				+ " xmlns:newsSpace=\"http://ws.beltavex.org/samples/news\" Dialect=\"" + SIMPLE + "\">newsSpace:news" + key + "</wsnt:TopicExpression>");
		String broker = "http://127.0.0.1:8091/NotificationBroker";
		// The arguments are the parsed topic expressions, the producer's address (again the
		// broker) and the consumer's address.
		Metaset reply = new NotificationBroker(new EndpointReference(broker)).subscribe(new Metaset[] { expression }, broker,
				"http://127.0.0.1:" + port + "/");
		assertTrue(reply.toXML(), reply.toXML().contains("SubscribeResponse>"));
		PortListen consumer = new PortListen(port, 20000);
		setCounter("CounterService", "http://ws.beltavex.org/resource/example/counter", key, 14);
		String notify = consumer.waitForIncomingMessage();
		assertTrue(notify, notify.contains("<counter>14</counter>"));
	}

	/** Content-Length counts bytes: a consumer answers a Notify in UTF-8 at once, and keeps it when its sender closes its side. */
	@Test
	public void aConsumerKeepsANonAsciiNotifyAndAnswersAtOnce() throws Exception {
		// Two CJK characters take three bytes each in UTF-8, so the body has 29 chars but 33
		// bytes; Content-Length gives the 33, and a consumer counting chars would wait for bytes
		// that never come.
		byte[] body = "<Notify><v>计数 42</v></Notify>".getBytes(StandardCharsets.UTF_8);
		// The first pass leaves the socket's output open and the second shuts it down, so the
		// consumer must answer in both cases.
		for (boolean close : new boolean[] { false, true }) {
			int port = freePort();
			PortListen consumer = new PortListen(port, 20000);
			try (Socket socket = new Socket("127.0.0.1", port)) {
				OutputStream out = socket.getOutputStream();
				out.write(("POST / HTTP/1.0\r\nContent-Type: text/xml; charset=UTF-8\r\nContent-Length: " + body.length + "\r\n\r\n")
						.getBytes(StandardCharsets.US_ASCII));
				out.write(body);
				if (close)
					socket.shutdownOutput();
				// the consumer's own read timeout is 500 ms
				socket.setSoTimeout(450);
				assertEquals("HTTP/1.0 202 Accepted", new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine());
			}
			String notify = consumer.waitForIncomingMessage();
			// The captured message keeps the header block and the body exactly as sent, the CJK
			// text included.
			assertTrue(notify, notify.endsWith("\r\n\r\n<Notify><v>计数 42</v></Notify>"));
		}
	}
}
