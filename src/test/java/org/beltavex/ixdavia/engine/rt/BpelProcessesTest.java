package org.beltavex.ixdavia.engine.rt;

import static org.beltavex.ixdavia.RunningContainer.call;
import static org.beltavex.ixdavia.RunningContainer.systemInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.beltavex.ixdavia.RunningContainer;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sample processes of services/bpel (Echo11 in BPEL4WS 1.1, the others in
 * WS-BPEL 2.0), deployed as deploy/bpelservices/*.bar
 * into the started container, called as their clients call them.
 */
public class BpelProcessesTest {

	private static final String ECHO = "<e:echo xmlns:e=\"urn:echo\"><text>%s</text></e:echo>";

	@BeforeClass
	public static void startContainer() throws Exception {
		RunningContainer.ensureStarted();
		assertTrue(waitFor("Echo?PL=client", String.format(ECHO, "ready"), ">ready</text>"));
	}

	private static boolean waitFor(String path, String body, String expected) throws Exception {
		for (int i = 0; i < 60; i++) {
			if (call(path, null, body).contains(expected))
				return true;
			Thread.sleep(500);
		}
		return false;
	}

	private static String order(String operation, String parts) throws Exception {
		return call("EchoOrder?PL=client", null, "<o:" + operation + " xmlns:o=\"urn:echoorder\">" + parts + "</o:" + operation + ">");
	}

	@Test
	public void echoAndEcho11AnswerEachRequestWithItsText() throws Exception {
		for (String text : new String[] { "hello", "world" }) {
			String reply = call("Echo?PL=client", null, String.format(ECHO, text));
			assertTrue(reply, reply.contains("<ns:echoResponse xmlns:ns=\"urn:echo\"><text>" + text + "</text></ns:echoResponse>"));
		}
		for (String text : new String[] { "one", "two" }) {
			String reply = call("Echo11?PL=client", null, "<e:echo xmlns:e=\"urn:echo11\"><text>" + text + "</text></e:echo>");
			assertTrue(reply, reply.contains("<ns:echoResponse xmlns:ns=\"urn:echo11\"><text>" + text + "</text></ns:echoResponse>"));
		}
		String unknown = call("Echo?PL=nobody", null, String.format(ECHO, "x"));
		assertTrue(unknown, unknown.contains("<faultcode>soapenv:Server</faultcode>"));
	}

	@Test
	public void echoOrderCallsItsPartnerAndAConfirmReachesItsOwnInstance() throws Exception {
		String first = "a" + System.nanoTime(), second = "b" + System.nanoTime();
		String started = order("start", "<id>" + first + "</id><text>hello</text>");
		assertTrue(started, started.contains("<text>hello</text><count>3"));
		assertTrue(order("start", "<id>" + second + "</id><text>bye</text>").contains("<text>bye</text>"));
		String confirmed = order("confirm", "<id>" + second + "</id>");
		assertTrue(confirmed, confirmed.contains("<ns:confirmResponse xmlns:ns=\"urn:echoorder\"><count>3"));
		String stranger = order("confirm", "<id>nobody</id>");
		assertTrue(stranger, stranger.contains("Can't find the process instance requested"));
	}

	@Test
	public void systemInfoListsTheProcessesAndSuspendsResumesAndTerminatesAnInstance() throws Exception {
		assertTrue(systemInfo("getDeployedInstances").matches(".*#Echo#.*EchoOrder#.*|.*#EchoOrder#.*Echo#.*"));
		order("start", "<id>m" + System.nanoTime() + "</id><text>held</text>");
		String instance = null;
		for (String unit : systemInfo("getAllInstanceUnits").split("#")) {
			// id~type~start~end~state: an EchoOrder instance waiting for its confirm has no end
			if (unit.startsWith("EchoOrder:") && unit.contains("~null~1"))
				instance = unit.substring(0, unit.indexOf('~'));
		}
		assertTrue("no running EchoOrder instance", instance != null);
		assertEquals("true", systemInfo("RunningtoSuspend", instance));
		assertTrue(systemInfo("getInstanceUnitsbyId", instance).endsWith("#null#3"));
		assertEquals("true", systemInfo("SuspendtoRunning", instance));
		assertEquals("true", systemInfo("RunningtoTerminate", instance));
		assertTrue(systemInfo("getHistoryInstanceCount").contains("EchoOrder~"));
	}

	@Test
	public void anArchiveRemovedAndPutBackIsUndeployedAndDeployedAgain() throws Exception {
		File archive = new File("deploy/bpelservices/Echo.bar");
		File aside = new File("target/Echo.bar");
		assertTrue(archive.renameTo(aside));
		try {
			assertTrue(waitFor("Echo?PL=client", String.format(ECHO, "gone"), "The Request Service /Echo?PL=client is not exit!"));
		} finally {
			aside.renameTo(archive);
		}
		assertTrue(waitFor("Echo?PL=client", String.format(ECHO, "back"), ">back</text>"));
	}
}
