/*
 * Tests the SystemInfo management service of a running container over HTTP, through
 * RunningContainer's systemInfo for SystemInfo operations and call for other services. The shared
 * container is ensured running once before any test, and the tests share its state: call counters,
 * the deployed EchoString service and the deploy/wsservices directory. Tests that stop or deploy
 * something undo it in finally blocks so later tests still find the original services. The
 * configuration test instead starts its own container process in a temporary root on another port,
 * so writing configuration never touches the shared container.
 */
package org.beltavex.ws.manage;

import static org.beltavex.ixdavia.RunningContainer.call;
import static org.beltavex.ixdavia.RunningContainer.systemInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.beltavex.ixdavia.RunningContainer;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The management service SystemInfo of the started container, called over
 * HTTP as its clients call it: an operation element with its arguments as
 * children, in order.
 */
public class SystemInfoTest {

	/**
	 * Request body for EchoString's echo operation; %s becomes the in0 argument and is inserted
	 * unescaped, so arguments must be plain text without markup.
	 */
	private static final String ECHO = "<b:echo xmlns:b=\"http://beltavex.org\"><in0>%s</in0></b:echo>";

	@BeforeClass
	public static void startContainer() throws Exception {
		RunningContainer.ensureStarted();
	}

	/**
	 * A reply that is not an integer throws NumberFormatException, which fails the test.
	 */
	private static int count(String operation) throws Exception {
		return Integer.parseInt(systemInfo(operation));
	}

	@Test
	public void reportsTheContainerItsPoolsAndTheJvm() throws Exception {
		assertEquals("IxdaVia", systemInfo("getXContainerName"));
		assertEquals("5.2", systemInfo("getXContainerVersion"));
		// Only the date prefix is checked: a four-digit year, two-digit month and day, then a
		// space and anything after.
		assertTrue(systemInfo("getXContainerStartupTime").matches("\\d{4}-\\d\\d-\\d\\d .*"));
		assertTrue(Long.parseLong(systemInfo("getJVMTotalM", "2")) > 0);
		assertEquals("1000", systemInfo("getObjectPoolMaxSize", "transport", "in"));
		assertTrue(systemInfo("getTPActiveCount", "mtp").matches("\\d+#\\d+"));
		assertEquals("true", systemInfo("isAvailable"));
		// The configuration comes back as '#'-separated fields; only the first three are pinned
		// here, the port 8091 among them.
		assertTrue(systemInfo("getConfigInfo").startsWith("8091#false#3000#"));
	}

	@Test
	public void listsTheServicesAndCountsTheirCalls() throws Exception {
		String services = systemInfo("getDeployedServices");
		// Names are '#'-delimited qualified names, and SystemInfo itself is expected to be left
		// out of the list.
		assertTrue(services, services.contains("#{http://beltavex.org}EchoString#") && !services.contains("SystemInfo"));
		assertEquals("#echo~{http://www.w3.org/2001/XMLSchema}string ~http://www.w3.org/ns/wsdl/in-out~rpc~{http://www.w3.org/2001/XMLSchema}string ~#",
				systemInfo("getOperation", "EchoString", "http://beltavex.org"));
		// Counters are read first and only differences asserted, because other tests also call the
		// container and the absolute values depend on run order.
		int processed = count("getProcessedServiceNum"), errors = count("getErrorInvokeNum");
		call("EchoString", null, String.format(ECHO, "counted"));
		// A non-numeric n makes TestFactorial fail, which is the single extra error; together with
		// the echo call it makes two of the four processed calls.
		call("TestFactorial", null, "<b:calFactorial xmlns:b=\"http://beltavex.org\"><n>not a number</n></b:calFactorial>");
		// the two SystemInfo calls that read the counts are counted too
		assertEquals(processed + 4, count("getProcessedServiceNum"));
		assertEquals(errors + 1, count("getErrorInvokeNum"));
	}

	@Test
	public void stopsStartsDeploysAndUndeploysServices() throws Exception {
		// Stopping happens before the try so that the finally block restarts EchoString even when
		// an assertion in between fails, leaving it running for later tests.
		assertEquals("true", systemInfo("stopService", "EchoString"));
		try {
			assertEquals("stopped", systemInfo("getServiceStatus", "EchoString"));
			assertTrue(call("EchoString", null, String.format(ECHO, "x")).contains("The Request Service /EchoString is not exit!"));
		} finally {
			assertEquals("true", systemInfo("startService", "EchoString"));
		}
		assertTrue(call("EchoString", null, String.format(ECHO, "again")).contains(">again</echoReturn>"));

		// Builds a .wsar in memory as a zip of EchoString's WSDL and service.xml under META-INF,
		// both renamed to EchoManaged.
		ByteArrayOutputStream wsar = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(wsar)) {
			for (String name : new String[] { "EchoString.wsdl", "service.xml" }) {
				// The three replacements shield the mapping name: "EchoStringMapping" becomes
				// "MAPPING", every other "EchoString" becomes "EchoManaged", then "MAPPING" turns
				// back into "EchoStringMapping", so only the service name changes.
				String text = new String(Files.readAllBytes(new File("services/EchoString/META-INF/" + name).toPath()),
						StandardCharsets.UTF_8).replace("EchoStringMapping", "MAPPING").replace("EchoString", "EchoManaged")
						.replace("MAPPING", "EchoStringMapping");
				zip.putNextEntry(new ZipEntry("META-INF/" + name.replace("EchoString", "EchoManaged")));
				zip.write(text.getBytes(StandardCharsets.UTF_8));
			}
		}
		// Text that is not Base64, symbols alone and an empty string must each be refused with
		// false and leave no archive file behind.
		for (String text : new String[] { "not Base64!", "%%%%", "" }) {
			assertEquals("false", systemInfo("deployService", "EchoBroken", text));
			assertFalse(new File("deploy/wsservices/EchoBroken.wsar").exists());
		}
		// an archive named otherwise than its service
		File archive = new File("deploy/wsservices/EchoManagedArchive.wsar");
		// Deployment is picked up asynchronously, hence waitFor; undeploy is addressed by service
		// name and namespace yet must remove the archive of a different name, and finally deletes
		// it should undeploy not.
		try {
			assertEquals("true", systemInfo("deployService", "EchoManagedArchive", Base64.getEncoder().encodeToString(wsar.toByteArray())));
			assertTrue(waitFor("EchoManaged", ">managed</echoReturn>"));
			assertEquals("true", systemInfo("undeployService", "EchoManaged", "http://beltavex.org"));
			assertFalse(archive.exists());
			assertTrue(waitFor("EchoManaged", "The Request Service /EchoManaged is not exit!"));
		} finally {
			archive.delete();
		}
	}

	@Test
	public void readsAndWritesTheConfigurationOfItsRuntimeRoot() throws Exception {
		// The separate root holds only conf and a copy of the SystemInfo archive, with the port
		// rewritten to 8098 so this container runs beside the shared one on 8091.
		File root = Files.createTempDirectory("systeminfo").toFile();
		new File(root, "conf").mkdir();
		new File(root, "deploy/wsservices").mkdirs();
		Files.copy(new File("deploy/wsservices/SystemInfo.wsar").toPath(), new File(root, "deploy/wsservices/SystemInfo.wsar").toPath());
		File conf = new File(root, "conf/ixdavia.xml");
		Files.write(conf.toPath(), new String(Files.readAllBytes(new File("conf/ixdavia.xml").toPath()), StandardCharsets.UTF_8)
				.replace("port=\"8091\"", "port=\"8098\"").getBytes(StandardCharsets.UTF_8));
		Process container = RunningContainer.start(root, new File(root, "out.txt"));
		try {
			String info = null;
			// Polls up to 60 times, 500 ms apart, about 30 seconds; an IOException means the port
			// is not listening yet and the loop just tries again.
			for (int i = 0; i < 60 && (info == null || !info.contains("getConfigInfoReturn")); i++) {
				try {
					info = call("http://127.0.0.1:8098/SystemInfo", null, "<getConfigInfo/>");
				} catch (java.io.IOException notYet) {
				}
				Thread.sleep(500);
			}
			assertTrue(info, info.contains(">8098#false#3000#10#http#true#1000<"));
			// The test expects these seven fields in the file afterwards as port 8099,
			// deployUpdateInterval 5000, a debug root logger and a transport-in queue of size 500.
			assertTrue(call("http://127.0.0.1:8098/SystemInfo", null, "<setConfigInfo><a>8099#true#5000#10#http#true#500</a></setConfigInfo>")
					.contains(">success<"));
			String written = new String(Files.readAllBytes(conf.toPath()), StandardCharsets.UTF_8);
			assertTrue(written, written.contains("<parameter name=\"deployUpdateInterval\">5000</parameter>")
					&& written.contains("port=\"8099\"") && written.contains("name=\"rootLoggerLevel\" value=\"debug\"") && written.contains("name=\"transportIn\" type=\"queue\" maxsize=\"500\""));
		} finally {
			// Forcible destruction stops the child process from outliving the test whatever
			// happened above.
			container.destroyForcibly();
		}
	}

	/**
	 * Sends echo "managed" up to 40 times, 250 ms apart, about 10 seconds, until the reply
	 * contains the expected text; false on timeout makes the caller's assertion fail.
	 */
	private static boolean waitFor(String service, String expected) throws Exception {
		for (int i = 0; i < 40; i++) {
			if (call(service, null, String.format(ECHO, "managed")).contains(expected))
				return true;
			Thread.sleep(250);
		}
		return false;
	}
}
