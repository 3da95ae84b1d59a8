/*
 * Drives a running container end to end over HTTP. Most tests use the shared container started
 * once before the class on port 8091. Two tests instead launch their own container process from a
 * temporary root, using a copy of conf/ixdavia.xml edited to another port, and end it forcibly in
 * a finally block so a failed assertion does not leave it running. Requests are SOAP 1.1 envelopes
 * built from one template, sent through post and read back through read, which asserts status 200
 * before returning the body as UTF-8 text. Polling loops absorb the delay before a started or
 * changed container answers.
 */
package org.beltavex.ixdavia.rt.xcontainer.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.beltavex.ixdavia.RunningContainer;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

/**
 * Starts the container as its users do, from the repository root on the
 * shipped conf/ixdavia.xml and the services the build put into deploy/, and
 * talks SOAP to it over HTTP.
 */
public class XContainerMainTest {

	/**
	 * Gives each test its own temporary directory, removed after the test, which serves as the
	 * root of a separately started container.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Address of the shared container; the tests that copy the shipped config replace port="8091"
	 * in it, so this port must match that file.
	 */
	private static final String BASE = "http://127.0.0.1:8091/";
	/**
	 * Has a single %s placeholder for the Body content; the prefix b is bound on the Envelope, so
	 * bodies passed in may use b: elements without declaring it.
	 */
	private static final String SOAP11 = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:b=\"http://beltavex.org\"><soapenv:Body>%s</soapenv:Body></soapenv:Envelope>";

	/**
	 * Runs once before any test in the class; the two process tests start their own containers on
	 * other ports as well.
	 */
	@BeforeClass
	public static void startContainer() throws Exception {
		RunningContainer.ensureStarted();
	}

	@Test
	public void stopsOnSigtermThroughItsShutdownHook() throws Exception {
		// The root has conf and an empty deploy directory; the port is switched to 8095 so this
		// container cannot clash with the shared one on 8091.
		File root = folder.newFolder();
		new File(root, "conf").mkdir();
		new File(root, "deploy").mkdir();
		Files.write(new File(root, "conf/ixdavia.xml").toPath(), new String(
				Files.readAllBytes(new File("conf/ixdavia.xml").toPath()), StandardCharsets.UTF_8)
				.replace("port=\"8091\"", "port=\"8095\"").getBytes(StandardCharsets.UTF_8));
		File output = new File(root, "out.txt");
		// The container's output goes to out.txt, which both the wait loop and the final assertion
		// read.
		Process container = RunningContainer.start(root, output);
		try {
			// Polls the output up to 60 times at 500 ms, about 30 seconds, for the listening
			// message; if it never appears the loop simply ends and the test goes on to destroy
			// the process anyway.
			for (int i = 0; i < 60 && !new String(Files.readAllBytes(output.toPath())).contains("Listening to port 8095"); i++)
				Thread.sleep(500);
			// Process.destroy asks for normal termination rather than a forced kill, so the
			// container's shutdown hook can still print its stop message; the destroyForcibly in
			// finally only matters when that wait fails.
			container.destroy();
			assertTrue("container did not stop", container.waitFor(30, TimeUnit.SECONDS));
			assertTrue(new String(Files.readAllBytes(output.toPath())).contains("XContainer Stoping"));
		} finally {
			container.destroyForcibly();
		}
	}

	/**
	 * Returns only the status code of a GET; getResponseCode throws IOException while nothing is
	 * listening yet, which the wait loop below relies on.
	 */
	private static int status(String url) throws Exception {
		return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
	}

	/** The legacy receiver on MINA serves the WSDL of a deployed service and answers any other GET with 404. */
	@Test
	public void theMinaReceiverAnswersAGetOfNoWsdlWithNotFound() throws Exception {
		// The root holds only the EchoString archive, copied from the repository's deploy
		// directory.
		File root = folder.newFolder();
		new File(root, "conf").mkdir();
		new File(root, "deploy/wsservices").mkdirs();
		Files.copy(new File("deploy/wsservices/EchoString.wsar").toPath(), new File(root, "deploy/wsservices/EchoString.wsar").toPath());
		// The (?s) flag lets .*? span line breaks, so the first whole httpReceiver element is
		// replaced by the MINA receiver on port 8093 with its two filters, and the rest of the
		// config is kept.
		Files.write(new File(root, "conf/ixdavia.xml").toPath(), new String(Files.readAllBytes(new File("conf/ixdavia.xml").toPath()),
				StandardCharsets.UTF_8).replaceFirst("(?s)<httpReceiver .*?</httpReceiver>", "<httpReceiver class=\"org.beltavex.ixdavia.rt."
						+ "xcontainer.transport.http.mina.HTTPMINATransportReceiver\" description=\"\" throughputCalculationInterval=\"3\">"
						+ "<serverSocket port=\"8093\" backlog=\"100\"/><filterChain><filter name=\"HTTPProtocolFilter\" enabled=\"true\"/>"
						+ "<filter name=\"ExecutorFilter\" enabled=\"true\"/></filterChain></httpReceiver>").getBytes(StandardCharsets.UTF_8));
		Process container = RunningContainer.start(root, new File(root, "out.txt"));
		try {
			int wsdl = 0;
			// A refused connection throws and sleeps 500 ms before retrying, while a non-200
			// status retries at once with no sleep; 60 tries bound both.
			for (int i = 0; i < 60 && wsdl != 200; i++) {
				try {
					wsdl = status("http://127.0.0.1:8093/EchoString?wsdl");
				} catch (IOException notYet) {
					Thread.sleep(500);
				}
			}
			assertEquals(200, wsdl);
			// Only once the WSDL answers are the two 404 cases checked: the WSDL of an unknown
			// service, and a plain GET of a deployed one.
			assertEquals(404, status("http://127.0.0.1:8093/Nowhere?wsdl"));
			assertEquals(404, status("http://127.0.0.1:8093/EchoString"));
		} finally {
			container.destroyForcibly();
		}
	}

	/**
	 * The text is inserted into in0 unescaped, so callers pass XML that is already escaped, such
	 * as "a &lt; b".
	 */
	private static String echo(String text) throws Exception {
		return post("EchoString", String.format(SOAP11, "<b:echo><in0>" + text + "</in0></b:echo>"), "text/xml", false);
	}

	/**
	 * Sends soap to BASE + path as UTF-8, with the given media type plus a charset parameter, and
	 * returns the reply through read. With chunked set, the body goes out in 16-byte chunks, so
	 * the server must reassemble a chunked request. Connecting may take 2 s and reading 10 s.
	 */
	private static String post(String path, String soap, String contentType, boolean chunked) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(BASE + path).openConnection();
		http.setDoOutput(true);
		http.setConnectTimeout(2000);
		http.setReadTimeout(10000);
		http.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
		if (chunked)
			http.setChunkedStreamingMode(16);
		try (OutputStream out = http.getOutputStream()) {
			out.write(soap.getBytes(StandardCharsets.UTF_8));
		}
		return read(http);
	}

	private static String read(HttpURLConnection http) throws Exception {
		// Any other status fails the test here, so the fault checks further down hold only while
		// the container sends its faults with status 200.
		assertEquals(200, http.getResponseCode());
		try (InputStream in = http.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// InputStream.transferTo needs Java 9 or later.
			in.transferTo(bytes);
			return bytes.toString("UTF-8");
		}
	}

	@Test
	public void servesTheDeployedServices() throws Exception {
		// The escaped less-than sign must come back still escaped, inside an echoReturn typed as
		// xsd:string.
		assertTrue(echo("a &lt; b").contains("xsi:type=\"xsd:string\">a &lt; b</echoReturn></echoResponse>"));
		// add is sent chunked and sub is not, so both request framings reach the same service.
		String add = post("TestWS", String.format(SOAP11, "<b:add><a>5</a><b>3</b></b:add>"), "text/xml", true);
		assertTrue(add, add.contains("<addReturn") && add.contains(">8</addReturn>"));
		String sub = post("TestWS", String.format(SOAP11, "<b:sub><a>5</a><b>3</b></b:sub>"), "text/xml", false);
		assertTrue(sub, sub.contains(">2</subReturn>"));
		HttpURLConnection wsdl = (HttpURLConnection) new URL(BASE + "EchoString?wsdl").openConnection();
		assertTrue(read(wsdl).contains("<soap:address location=\"http://localhost:8091/EchoString\"/>"));
	}

	@Test
	public void theCardServicesAndTheFileFilterAnswerNamespaceWellFormedReplies() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// With namespace awareness on, parse rejects a reply that uses an undeclared prefix, so a
		// reply that is only well-formed as plain XML fails.
		factory.setNamespaceAware(true);
		// Each pair is a service path and its request body; every reply must be a document whose
		// root's whole text is exactly "true".
		for (String[] call : new String[][] { { "BalanceVerification", "<b:verify><a>2</a><b>10</b></b:verify>" },
				{ "Deduction", "<b:deduct><a>2</a><b>10</b></b:deduct>" }, { "UserVerification", "<b:verify><a>1</a><b>111111</b></b:verify>" },
				{ "FileFilter", "<b:add><doc><x>1</x></doc></b:add>" } }) {
			String reply = post(call[0], String.format(SOAP11, call[1]), "text/xml", false);
			// getTextContent joins all text below the root, so any extra text, whitespace
			// included, breaks the equality.
			assertEquals(reply, "true", factory.newDocumentBuilder().parse(new InputSource(new StringReader(reply))).getDocumentElement().getTextContent());
		}
	}

	@Test
	public void resolvesAnAddressedRequestByItsAction() throws Exception {
		// The body's b:calc names no operation the other tests use; the expected 2 from 5 and 3
		// shows that the SOAPAction and wsa:Action urn:sub choose the sub operation.
		HttpURLConnection http = (HttpURLConnection) new URL(BASE + "TestWS").openConnection();
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		http.setRequestProperty("SOAPAction", "\"urn:sub\"");
		String header = "<soapenv:Header xmlns:wsa=\"http://www.w3.org/2005/08/addressing\"><wsa:To>" + BASE
				+ "TestWS</wsa:To><wsa:Action>urn:sub</wsa:Action><wsa:MessageID>uuid:1</wsa:MessageID></soapenv:Header>";
		try (OutputStream out = http.getOutputStream()) {
			// Splices the addressing header in front of the Body by plain string replacement on
			// the formatted envelope.
			out.write(String.format(SOAP11, "<b:calc><a>5</a><b>3</b></b:calc>").replace("<soapenv:Body>", header + "<soapenv:Body>")
					.getBytes(StandardCharsets.UTF_8));
		}
		String reply = read(http);
		assertTrue(reply, reply.contains(">2</subReturn>"));
	}

	@Test
	public void answersFaultsInTheVersionOfTheRequest() throws Exception {
		// An unknown service yields a Server faultcode naming the requested path, and an unknown
		// operation returns the request element inside detail.
		String noService = post("Nowhere", String.format(SOAP11, "<b:echo/>"), "text/xml", false);
		assertTrue(noService, noService.contains("<faultcode>soapenv:Server</faultcode><faultstring>The Request Service /Nowhere"));
		String noOperation = post("EchoString", String.format(SOAP11, "<b:shout/>"), "text/xml", false);
		assertTrue(noOperation, noOperation.contains("<detail><b:shout xmlns:b=\"http://beltavex.org\"/></detail>"));
		// SOAP 1.2 sent as application/soap+xml must be answered in the 1.2 envelope namespace,
		// and its fault must carry a Receiver Value instead of a 1.1 faultcode.
		String soap12 = "<e:Envelope xmlns:e=\"http://www.w3.org/2003/05/soap-envelope\"><e:Body>%s</e:Body></e:Envelope>";
		String reply = post("EchoString", String.format(soap12, "<echo><in0>v12</in0></echo>"), "application/soap+xml", false);
		assertTrue(reply, reply.contains("<soapenv:Envelope xmlns:soapenv=\"http://www.w3.org/2003/05/soap-envelope\">")
				&& reply.contains(">v12</echoReturn>"));
		String fault12 = post("EchoString", String.format(soap12, "<shout/>"), "application/soap+xml", false);
		assertTrue(fault12, fault12.contains("<soapenv:Value>soapenv:Receiver</soapenv:Value>"));
		// An Envelope and Body outside the SOAP namespace are not taken as SOAP and get the
		// generic error fault.
		String notSoap = post("EchoString", "<Envelope><Body><b:echo xmlns:b=\"http://beltavex.org\"><in0>x</in0></b:echo></Body></Envelope>",
				"text/xml", false);
		assertTrue(notSoap, notSoap.contains("<faultstring>Error SOAP Message.</faultstring>"));
		// A raw socket is used because post always sets a Content-Type, and this request must
		// arrive with none.
		byte[] untyped = String.format(SOAP11, "<b:echo><in0>x</in0></b:echo>").getBytes(StandardCharsets.UTF_8);
		try (Socket socket = new Socket("127.0.0.1", 8091)) {
			socket.setSoTimeout(10000);
			socket.getOutputStream().write(("POST /EchoString HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Length: " + untyped.length
					+ "\r\n\r\n" + new String(untyped, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
			StringBuilder untypedReply = new StringBuilder();
			// Reads byte by byte until the text ends with "Envelope>" or the stream ends, since
			// the connection may stay open after the reply; the cast to char is enough for the
			// ASCII text checked, and the 10 s socket timeout bounds the wait.
			for (int c; !untypedReply.toString().endsWith("Envelope>") && (c = socket.getInputStream().read()) != -1;)
				untypedReply.append((char) c);
			assertTrue(untypedReply.toString(), untypedReply.toString().contains("<faultstring>Do not support the request message of contentType: null<"));
		}
	}

	@Test
	public void servesTheFilesOfWebappsAndNothingElse() throws Exception {
		assertTrue(read((HttpURLConnection) new URL(BASE + "web/index.html").openConnection()).contains("<html"));
		// %2e%2e encodes "..", so this asks for conf/ixdavia.xml outside the web files; the
		// container must answer 404 instead of serving it.
		assertEquals(404, ((HttpURLConnection) new URL(BASE + "web/%2e%2e/conf/ixdavia.xml").openConnection()).getResponseCode());
	}

	@Test
	public void deploysAndUndeploysAnArchiveDroppedWhileRunning() throws Exception {
		// the archive's name is not its service's
		File archive = new File("deploy/wsservices/Copy.wsar");
		// The archive is built under target first and then copied into the repository's
		// deploy/wsservices, where the shared running container has to pick it up.
		File written = new File("target/EchoCopy.wsar");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(written))) {
			for (String name : new String[] { "EchoString.wsdl", "service.xml" }) {
				// Renames EchoString to EchoCopy in both files but parks EchoStringMapping as
				// MAPPING first and restores it afterwards, so the copy still refers to the
				// original mapping name.
				String text = new String(Files.readAllBytes(new File("services/EchoString/META-INF/" + name).toPath()),
						StandardCharsets.UTF_8).replace("EchoStringMapping", "MAPPING").replace("EchoString", "EchoCopy").replace("MAPPING", "EchoStringMapping");
				zip.putNextEntry(new ZipEntry("META-INF/" + name.replace("EchoString", "EchoCopy")));
				zip.write(text.getBytes(StandardCharsets.UTF_8));
			}
		}
		// Files.copy without options fails if Copy.wsar already exists; the finally below removes
		// it after each run.
		Files.copy(written.toPath(), archive.toPath());
		String request = String.format(SOAP11, "<b:echo><in0>copy</in0></b:echo>");
		try {
			assertTrue(waitFor("EchoCopy", request, ">copy</echoReturn>"));
			// Deleting the archive must undeploy the service, seen in the service-not-found fault,
			// and copying it back must deploy it again.
			archive.delete();
			assertTrue(waitFor("EchoCopy", request, "The Request Service /EchoCopy is not exit!"));
			Files.copy(written.toPath(), archive.toPath());
			assertTrue(waitFor("EchoCopy", request, ">copy</echoReturn>"));
		} finally {
			archive.delete();
		}
	}

	/**
	 * Posts up to 40 times at 500 ms intervals, about 20 seconds, and returns true on the first
	 * reply that contains expected; every attempt still asserts status 200 inside read.
	 */
	private static boolean waitFor(String path, String request, String expected) throws Exception {
		for (int i = 0; i < 40; i++) {
			if (post(path, request, "text/xml", false).contains(expected))
				return true;
			Thread.sleep(500);
		}
		return false;
	}
}
