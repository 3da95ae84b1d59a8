/*
 * Runs the main method of each kind of client program against the shared container, which starts
 * once for the class. Each test captures what the program prints with Printed and looks for the
 * expected lines. Several tests also call services directly through RunningContainer or
 * RPCServiceClient.
 */
package org.beltavex.ixdavia.rt.rpc.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Type;

import org.beltavex.ixdavia.Printed;
import org.beltavex.ixdavia.RunningContainer;
import org.beltavex.ixdavia.rt.pojo.map.client.TestSimpleHashMapClient;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.junit.BeforeClass;
import org.junit.Test;

import MelreVio.client.TestIExpressMelreVioClient;

/**
 * The client programs of each kind against the container started as its users
 * start it.
 */
public class ClientProgramsTest {

	@BeforeClass
	public static void startContainer() throws Exception {
		RunningContainer.ensureStarted();
	}

	@Test
	public void axis2ClientAddsAndSubtractsArrays() throws Exception {
		String printed = Printed.by(() -> SimpleTypeArrayIntegerClient.main(new String[0]));
		// Element-wise results: 1+11=12 and 8+82=90, 1-11=-10 and 8-82=-74.
		assertTrue(printed, printed.contains("[1, 8, 6] + [11, 82, 36] = [12, 90, 42]\n"));
		assertTrue(printed, printed.contains("[1, 8, 6] - [11, 82, 36] = [-10, -74, -30]\n"));
	}

	@Test
	public void calendarServiceAnswersTheDateItIsSent() throws Exception {
		String printed = Printed.by(() -> SimpleTypeCalendarClient.main(new String[0]));
		assertTrue(printed, printed.contains("time:java.util.GregorianCalendar["));
		// One instant in UTC and one with an offset and milliseconds must come back character for
		// character, so the service shifts no zone and drops no milliseconds.
		for (String date : new String[] { "2001-02-03T04:05:06.000+00:00", "2026-12-13T23:59:59.123+05:00" }) {
			String reply = RunningContainer.call("SimpleTypeCalendar", null,
					"<ns:getTime xmlns:ns=\"http://simpletype.pojo.rt.ixdavia.beltavex.org\"><arg0>" + date + "</arg0></ns:getTime>");
			assertTrue(reply, reply.contains("<return>" + date + "</return>"));
		}
	}

	@Test
	public void jaxRpcClientGetsItsReply() throws Exception {
		String printed = Printed.by(() -> client.Client.main(new String[0]));
		// Only the shape of the line is checked, since the elapsed time varies.
		assertTrue(printed, printed.matches("(?s).*Login Tasks Time:\\d+ milliseconds.*"));
	}

	@Test
	public void xdbStubSaysHello() throws Exception {
		String printed = Printed.by(() -> org.beltavex.ixdavia.rt.stub.client.HelloTest.main(new String[0]));
		// The expected text holds non-ASCII characters, a pair of quotes and a >, which must all
		// come through unchanged.
		assertTrue(printed, printed.contains("This is my recived msg this is my > 我开 \"\" first XBD;"));
	}

	@Test
	public void projectClientInvokesPojoServices() throws Exception {
		assertEquals("hello", Printed.by(() -> org.beltavex.xserives.rt.rpc.client.TestMessageClient.main(new String[0])).trim());
		assertEquals("hello\nworld", Printed.by(() -> TestSimpleHashMapClient.main(new String[0])).trim());
		TestIExpressMelreVioClient melreVio = new TestIExpressMelreVioClient();
		// Registers bob, then logs in with fresh clients: the right password answers true and a
		// wrong one false.
		assertTrue(melreVio.userRegistry("bob", "12345", "b@x"));
		assertTrue(new TestIExpressMelreVioClient().userLogin("bob", "12345"));
		assertEquals(false, new TestIExpressMelreVioClient().userLogin("bob", "54321"));
		RPCServiceClient math = new RPCServiceClient("http://localhost:8091/TestMath");
		// multi with 1.5 and 4.0 and a Double return type gives 6.0.
		Object[] product = math.invokeBlocking(new QName("http://beltavex.org", "multi"), new Object[] { 1.5, 4.0 },
				new Type[] { Double.class });
		assertArrayEquals(new Object[] { 6.0 }, product);
		math.restart();
		// Without return types the reply comes back as an element tree whose return element holds
		// the greeting.
		Metaset reply = math.invokeBlocking(new QName("http://beltavex.org", "Hello"), new Object[] { "Bob" });
		assertEquals("HelloBob!", reply.elementText("return"));
		math.restart();
		// Passes as long as the call does not throw.
		math.invokeRobust(new QName("http://beltavex.org", "Mark"), new Object[] { "x" });
	}

	@Test
	public void aWrongArgumentGivesAFault() throws Exception {
		// Strings sent where ints are read produce a returned Fault element rather than an
		// exception; its faultstring names arg0.
		Metaset fault = new RPCServiceClient("http://localhost:8091/TestMath")
				.invokeBlocking(new QName("http://beltavex.org", "add"), new Object[] { "one", "two" });
		assertEquals("Fault", fault.getName());
		assertTrue(fault.elementText("faultstring"), fault.elementText("faultstring").contains("Can not read arg0 as int"));
	}
}
