/*
 * Exercises the BPEL sample processes end to end through HTTP calls to a container that is started
 * once for the class and shared by all tests. Helpers poll until a reply appears, because
 * deployment in the container happens asynchronously. Other helpers build renamed, edited copies
 * of a sample archive and drop them into deploy/bpelservices, and each test deletes its copy in a
 * finally block to undeploy it. One test instead starts a second container of its own in a
 * temporary directory on another port, and stops and restarts it.
 */
package org.beltavex.ixdavia.engine.rt;

import static org.beltavex.ixdavia.RunningContainer.call;
import static org.beltavex.ixdavia.RunningContainer.systemInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.UnaryOperator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.beltavex.ixdavia.RunningContainer;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sample processes of services/bpel (Echo11 in BPEL4WS 1.1, the others in
 * WS-BPEL 2.0), deployed as deploy/bpelservices/*.bar
 * into the started container, called as their clients call them.
 */
public class BpelProcessesTest {

	/**
	 * The %s is filled with the text that Echo should send back.
	 */
	private static final String ECHO = "<e:echo xmlns:e=\"urn:echo\"><text>%s</text></e:echo>";

	@BeforeClass
	public static void startContainer() throws Exception {
		RunningContainer.ensureStarted();
		// No test runs until Echo answers, which shows that the sample archives have been
		// deployed.
		assertTrue(waitFor("Echo?PL=client", String.format(ECHO, "ready"), ">ready</text>"));
	}

	private static boolean waitFor(String path, String body, String expected) throws Exception {
		// True only when the last reply holds the expected text.
		return awaited(path, body, expected).contains(expected);
	}

	/** The reply that holds the text expected, or the last one within 30 seconds. */
	private static String awaited(String path, String body, String expected) throws Exception {
		String reply = "";
		// Makes at most 60 attempts, 500 ms apart, about 30 seconds in all. An IOException counts
		// as "not ready yet" and keeps the previous reply.
		for (int i = 0; i < 60 && !reply.contains(expected); i++) {
			try {
				reply = call(path, null, body);
			} catch (IOException notYet) {
			}
			if (!reply.contains(expected))
				Thread.sleep(500);
		}
		return reply;
	}

	/** Writes a copy of a process archive with each entry's name and text edited. */
	private static void copyArchive(String from, File to, UnaryOperator<String> edit) throws IOException {
		// Both archives are closed by try-with-resources, even if an edit fails.
		try (ZipFile bar = new ZipFile(from); ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(to))) {
			for (ZipEntry entry : Collections.list(bar.entries())) {
				zip.putNextEntry(new ZipEntry(edit.apply(entry.getName())));
				// Every entry is decoded as UTF-8 text, edited and encoded back, so entries are
				// treated as text, not raw bytes.
				zip.write(edit.apply(new String(bar.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8))
						.getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	/** Drops a copy of a sample process, under another name and with its text edited, into deploy/bpelservices. */
	private static File deployCopy(String sample, String name, UnaryOperator<String> edit) throws IOException {
		// Written under target first and then renamed in, so the deploy directory never holds a
		// partly written archive.
		File written = new File("target/" + name + ".bar");
		copyArchive("deploy/bpelservices/" + sample + ".bar", written,
				text -> edit.apply(text.replace(sample, name).replace("urn:" + sample.toLowerCase(), "urn:" + name.toLowerCase())));
		File archive = new File("deploy/bpelservices/" + name + ".bar");
		// Fails the test if the archive cannot be moved into the deploy directory.
		assertTrue(written.renameTo(archive));
		return archive;
	}

	/** The first reply of a process once it is deployed; a process that never answers fails the call. */
	private static String answer(String path, String body) throws Exception {
		String reply = "";
		// Keeps calling while the reply is empty or says the service does not exist yet. Unlike
		// awaited, an IOException ends the test at once.
		for (int i = 0; i < 60 && (reply.isEmpty() || reply.contains("is not exit!")); i++) {
			// The first call is made without waiting.
			if (i > 0)
				Thread.sleep(500);
			reply = call(path, null, body);
		}
		return reply;
	}

	private static String order(String operation, String parts) throws Exception {
		// Wraps the parts in an element named after the operation, in the urn:echoorder namespace.
		return call("EchoOrder?PL=client", null, "<o:" + operation + " xmlns:o=\"urn:echoorder\">" + parts + "</o:" + operation + ">");
	}

	@Test
	public void echoAndEcho11AnswerEachRequestWithItsText() throws Exception {
		for (String text : new String[] { "hello", "world" }) {
			String reply = call("Echo?PL=client", null, String.format(ECHO, text));
			assertTrue(reply, reply.contains("<ns:echoResponse xmlns:ns=\"urn:echo\"><text>" + text + "</text></ns:echoResponse>"));
		}
		// the Audit aspect's advice runs before Echo11's reply
		for (String text : new String[] { "one", "two" }) {
			String reply = call("Echo11?PL=client", null, "<e:echo xmlns:e=\"urn:echo11\"><text>" + text + "</text></e:echo>");
			assertTrue(reply, reply.contains("<ns:echoResponse xmlns:ns=\"urn:echo11\"><text>" + text
					+ " (audited before answer)</text></ns:echoResponse>"));
		}
		// A PL value that no partner link matches must give a Server fault, not an echo.
		String unknown = call("Echo?PL=nobody", null, String.format(ECHO, "x"));
		assertTrue(unknown, unknown.contains("<faultcode>soapenv:Server</faultcode>"));
	}

	@Test
	public void echoOrderCallsItsPartnerAndAConfirmReachesItsOwnInstance() throws Exception {
		// nanoTime suffixes keep the ids of this run apart from instances left by earlier runs.
		String first = "a" + System.nanoTime(), second = "b" + System.nanoTime();
		String started = order("start", "<id>" + first + "</id><text>hello</text>");
		assertTrue(started, started.contains("<text>hello</text><count>3</count>"));
		assertTrue(order("start", "<id>" + second + "</id><text>bye</text>").contains("<text>bye</text>"));
		// Confirming only the second of two live instances checks that the id picks the right one.
		String confirmed = order("confirm", "<id>" + second + "</id>");
		assertTrue(confirmed, confirmed.contains("<ns:confirmResponse xmlns:ns=\"urn:echoorder\"><count>3</count>"));
		String stranger = order("confirm", "<id>nobody</id>");
		// An id with no instance gets this fault text.
		assertTrue(stranger, stranger.contains("Can't find the process instance requested"));
	}

	@Test
	public void systemInfoListsTheProcessesAndSuspendsResumesAndTerminatesAnInstance() throws Exception {
		// Accepts Echo and EchoOrder in either order in the '#'-separated list.
		assertTrue(systemInfo("getDeployedInstances").matches(".*#Echo#.*EchoOrder#.*|.*#EchoOrder#.*Echo#.*"));
		String id = "m" + System.nanoTime();
		order("start", "<id>" + id + "</id><text>held</text>");
		String instance = null;
		for (String unit : systemInfo("getAllInstanceUnits").split("#")) {
			// id~type~start~end~state: an EchoOrder instance waiting for its confirm has no end; the
			// newest (ids begin with their start time) is the one just started
			if (unit.startsWith("EchoOrder:") && unit.contains("~null~1")) {
				// The id is the text before the first '~'. compareTo compares the id strings
				// character by character.
				String unitId = unit.substring(0, unit.indexOf('~'));
				if (instance == null || unitId.compareTo(instance) > 0)
					instance = unitId;
			}
		}
		assertTrue("no running EchoOrder instance", instance != null);
		// Each transition call answers "true" when it succeeds.
		assertEquals("true", systemInfo("RunningtoSuspend", instance));
		assertTrue(systemInfo("getInstanceUnitsbyId", instance).endsWith("#null#3"));
		assertEquals("true", systemInfo("SuspendtoRunning", instance));
		assertEquals("true", systemInfo("RunningtoTerminate", instance));
		String confirmed = order("confirm", "<id>" + id + "</id>");
		// After termination, the held instance answers its confirm with a fault.
		assertTrue(confirmed, confirmed.contains("terminated by the administrator</faultstring>"));
		assertTrue(systemInfo("getHistoryInstanceCount").contains("EchoOrder~"));
	}

	/** Thirty Echo11 calls at once: each instance is audited once, whatever quotes its text holds. */
	@Test
	public void theAuditAspectWeavesEachEcho11InstanceOnce() throws Exception {
		// Thirty threads, so that all thirty calls are in flight together.
		ExecutorService clients = Executors.newFixedThreadPool(30);
		try {
			List<String> texts = new ArrayList<String>();
			List<Future<String>> replies = new ArrayList<Future<String>>();
			for (int i = 0; i < 30; i++) {
				// Cycles through three forms by i % 3. For example, i = 4 gives "it's 4" and i = 5
				// gives "it's \"quoted\" 5".
				String text = (i % 3 == 0 ? "plain " : i % 3 == 1 ? "it's " : "it's \"quoted\" ") + i;
				texts.add(text);
				replies.add(clients.submit(() -> call("Echo11?PL=client", null, "<e:echo xmlns:e=\"urn:echo11\"><text>" + text + "</text></e:echo>")));
			}
			for (int i = 0; i < 30; i++) {
				// Each reply is awaited for up to 60 seconds. A timeout throws and fails the test.
				String reply = replies.get(i).get(60, TimeUnit.SECONDS);
				assertTrue(reply, reply.contains("<text>" + texts.get(i) + " (audited before answer)</text>"));
			}
		} finally {
			// shutdownNow also interrupts calls still running when an assertion fails.
			clients.shutdownNow();
		}
	}

	/** A BPEL4WS 1.1 assign of a number writes XPath's string value. */
	@Test
	public void aNumberAssignedIn11TakesItsXPathStringValue() throws Exception {
		// The reply text becomes the value of the expression 1 + 2 in place of the request's text.
		File archive = deployCopy("Echo11", "Sum11", text -> text.replace("<from variable=\"request\" part=\"text\"/>", "<from expression=\"1 + 2\"/>"));
		try {
			// The Sum11 namespace matches the urn that deployCopy rewrote from urn:echo11.
			String reply = awaited("Sum11?PL=client", "<e:echo xmlns:e=\"urn:sum11\"><text>x</text></e:echo>", "(audited before answer)");
			assertTrue(reply, reply.contains("<text>3 (audited before answer)</text>"));
		} finally {
			archive.delete();
		}
	}

	/** A sequence in a branch of a flow runs within the flow: its assign fires the link that the other branch's reply waits on. */
	@Test
	public void aSequenceInAFlowBranchRunsWithinItsBranch() throws Exception {
		// Each row gives the sample, the new name, and the link source and target written in that
		// sample's BPEL syntax, bare for 1.1 and wrapped in sources and targets for 2.0.
		for (String[] process : new String[][] { { "Echo11", "Flow11", "<source linkName=\"copied\"/>", "<target linkName=\"copied\"/>" },
				{ "Echo", "Flow20", "<sources><source linkName=\"copied\"/></sources>", "<targets><target linkName=\"copied\"/></targets>" } }) {
			// Puts the assign inside a sequence in one branch of a new flow. The reply, given the
			// link target, closes the flow as the other branch.
			File archive = deployCopy(process[0], process[1], text -> text
					.replace("<assign name=\"copyText\">", "<flow><links><link name=\"copied\"/></links><sequence><assign name=\"copyText\">" + process[2])
					.replace("</assign>", "</assign></sequence>")
					.replace("operation=\"echo\" variable=\"response\"/>", "operation=\"echo\" variable=\"response\">" + process[3] + "</reply></flow>"));
			try {
				String reply = answer(process[1] + "?PL=client", "<e:echo xmlns:e=\"urn:" + process[1].toLowerCase() + "\"><text>linked</text></e:echo>");
				assertTrue(reply, reply.contains("<text>linked"));
			} finally {
				archive.delete();
			}
		}
	}

	/** A repeatUntil runs its body before it tests its condition, and stops once the condition holds. */
	@Test
	public void aRepeatUntilRunsItsBodyBeforeItsCondition() throws Exception {
		// The condition true() holds at once, so the body runs exactly one time.
		File archive = deployCopy("Echo", "Repeat", text -> text.replace("<assign name=\"copyText\">", "<repeatUntil><assign name=\"copyText\">")
				.replace("</assign>", "</assign><condition>true()</condition></repeatUntil>"));
		try {
			String reply = answer("Repeat?PL=client", "<e:echo xmlns:e=\"urn:repeat\"><text>once</text></e:echo>");
			assertTrue(reply, reply.contains("<text>once</text>"));
		} finally {
			archive.delete();
		}
	}

	/** Each property of a correlation set takes its value from its own alias, so a confirm that carries both reaches its instance. */
	@Test
	public void eachPropertyOfACorrelationSetTakesItsOwnAlias() throws Exception {
		// Adds a second property, orderText, to the correlation set, an alias for it on both start
		// and confirm, and a text part to confirmRequest.
		File archive = deployCopy("EchoOrder", "TwoKeys", text -> text.replace("properties=\"tns:orderId\"", "properties=\"tns:orderId tns:orderText\"")
				.replace("<wsdl:message name=\"confirmRequest\">", "<bpws:property name=\"orderText\" type=\"xsd:string\"/>"
						+ "<bpws:propertyAlias propertyName=\"tns:orderText\" messageType=\"tns:startRequest\" part=\"text\"/>"
						+ "<bpws:propertyAlias propertyName=\"tns:orderText\" messageType=\"tns:confirmRequest\" part=\"text\"/>"
						+ "<wsdl:message name=\"confirmRequest\"><wsdl:part name=\"text\" type=\"xsd:string\"/>"));
		try {
			// the parts in the order of their messages
			String id = "k" + System.nanoTime();
			String started = answer("TwoKeys?PL=client", "<o:start xmlns:o=\"urn:twokeys\"><id>" + id + "</id><text>hello</text></o:start>");
			assertTrue(started, started.contains("<text>hello</text><count>3</count>"));
			// Sends text before id, the reverse of the order in start.
			String confirmed = call("TwoKeys?PL=client", null, "<o:confirm xmlns:o=\"urn:twokeys\"><text>hello</text><id>" + id + "</id></o:confirm>");
			assertTrue(confirmed, confirmed.contains("<count>3</count>"));
		} finally {
			archive.delete();
		}
	}

	@Test
	public void anInstanceThatFailsAnswersItsClientWithAFault() throws Exception {
		// Each request leaves out a part the process needs: text for both echoes, and id for
		// EchoOrder's start.
		for (String[] request : new String[][] { { "Echo?PL=client", "<e:echo xmlns:e=\"urn:echo\"/>" },
				{ "Echo11?PL=client", "<e:echo xmlns:e=\"urn:echo11\"/>" },
				{ "EchoOrder?PL=client", "<o:start xmlns:o=\"urn:echoorder\"><text>no id</text></o:start>" } }) {
			String fault = call(request[0], null, request[1]);
			// The instance's failure must come back as a Server fault, not as a missing reply.
			assertTrue(fault, fault.contains("<faultcode>soapenv:Server</faultcode><faultstring>Process Instance ("));
		}
	}

	/** A container of its own, where EchoOrder's partner does not answer; stopped and started again. */
	@Test
	public void anInvokeWithoutAnswerFaultsAndTheEngineRecordOutlivesARestart() throws Exception {
		// The second container gets its own root, so its files and records stay apart from the
		// shared container's.
		File root = Files.createTempDirectory("bpel").toFile();
		new File(root, "conf").mkdir();
		new File(root, "deploy/wsservices").mkdirs();
		new File(root, "deploy/bpelservices").mkdirs();
		// Copies the main configuration with port 8091 replaced by 8096, so both containers can
		// run at once.
		Files.write(new File(root, "conf/ixdavia.xml").toPath(), new String(Files.readAllBytes(new File("conf/ixdavia.xml").toPath()),
				StandardCharsets.UTF_8).replace("port=\"8091\"", "port=\"8096\"").getBytes(StandardCharsets.UTF_8));
		Files.copy(new File("deploy/wsservices/SystemInfo.wsar").toPath(), new File(root, "deploy/wsservices/SystemInfo.wsar").toPath());
		int closed;
		// Port 0 takes a free port. The socket closes at the end of this block, so nothing listens
		// on that port afterwards.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		// EchoOrder's partner address is pointed at the closed port, so its invoke gets no answer.
		copyArchive("deploy/bpelservices/EchoOrder.bar", new File(root, "deploy/bpelservices/EchoOrder.bar"),
				text -> text.replace("localhost:8091/EchoString", "localhost:" + closed + "/EchoString"));
		Process container = RunningContainer.start(root, new File(root, "out.txt"));
		try {
			String fault = awaited("http://127.0.0.1:8096/EchoOrder?PL=client",
					"<o:start xmlns:o=\"urn:echoorder\"><id>lost</id><text>x</text></o:start>", "Process Instance");
			assertTrue(fault, fault.contains("<faultstring>Process Instance ("));
			// Stops the container and waits up to 30 seconds for it to exit before starting it
			// again on the same root.
			container.destroy();
			assertTrue(container.waitFor(30, TimeUnit.SECONDS));
			// The restarted container logs to a separate file.
			container = RunningContainer.start(root, new File(root, "out2.txt"));
			String history = awaited("http://127.0.0.1:8096/SystemInfo", "<getEngineHistoryInfo/>", "getEngineHistoryInfoReturn");
			// Expects a '#'-delimited entry made of two values, each beginning with four digits
			// and a dash, joined by '~'.
			assertTrue(history, history.matches("(?s).*>#\\d{4}-[^<#]+~\\d{4}-[^<#]+#<.*"));
		} finally {
			// Kills whichever process container refers to last, which is the restarted one if the
			// restart happened.
			container.destroyForcibly();
		}
	}

	@Test
	public void anArchiveRemovedAndPutBackIsUndeployedAndDeployedAgain() throws Exception {
		File archive = new File("deploy/bpelservices/Echo.bar");
		File aside = new File("target/Echo.bar");
		// Moving the archive out of the deploy directory should undeploy Echo.
		assertTrue(archive.renameTo(aside));
		try {
			// Waits for the message given for a service that does not exist.
			assertTrue(waitFor("Echo?PL=client", String.format(ECHO, "gone"), "The Request Service /Echo?PL=client is not exit!"));
		} finally {
			// The archive goes back in finally, so later tests still find Echo even if the wait
			// fails.
			aside.renameTo(archive);
		}
		// Echo must answer again once its archive is back.
		assertTrue(waitFor("Echo?PL=client", String.format(ECHO, "back"), ">back</text>"));
	}
}
