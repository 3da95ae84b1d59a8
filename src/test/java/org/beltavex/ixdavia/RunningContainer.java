package org.beltavex.ixdavia;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.beltavex.ixdavia.rt.xcontainer.container.XContainerMain;

/**
 * The container as its users start it: XContainerMain in its own JVM, its
 * working directory a runtime root. The one on the repository root serves the
 * tests of this JVM and stops when it ends.
 */
public class RunningContainer {

	/**
	 * This is null until the first start, and is guarded by the synchronized ensureStarted.
	 */
	private static Process shared;

	public static Process start(File root, File output) throws IOException {
		// The child uses the test JVM's java and class path, with stdout and stderr merged into
		// one file.
		return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), XContainerMain.class.getName()).directory(root)
				.redirectErrorStream(true).redirectOutput(output).start();
	}

	/** Starts the container on the repository root unless it runs, and waits until it serves. */
	public static synchronized void ensureStarted() throws Exception {
		if (shared != null)
			return;
		shared = start(new File("."), new File("target/xcontainer-test.out"));
		// The container is destroyed when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(shared::destroy));
		// The deadline is 60 s, polled every 500 ms.
		long deadline = System.currentTimeMillis() + 60000;
		String echo = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<echo><in0>ready</in0></echo></soapenv:Body></soapenv:Envelope>";
		while (true) {
			try {
				HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:8091/EchoString").openConnection();
				http.setDoOutput(true);
				http.setRequestProperty("Content-Type", "text/xml");
				try (OutputStream out = http.getOutputStream()) {
					out.write(echo.getBytes(StandardCharsets.UTF_8));
				}
				// An answering echo service is not enough; startup also waits until every archive
				// is deployed.
				if (http.getResponseCode() == 200 && allServicesDeployed())
					return;
			} catch (IOException notYet) {
			}
			// Startup gives up at once if the process has died, instead of waiting for the
			// deadline.
			if (!shared.isAlive() || System.currentTimeMillis() > deadline)
				throw new IllegalStateException("The container did not start; see target/xcontainer-test.out");
			Thread.sleep(500);
		}
	}

	/** True once SystemInfo counts at least as many services as deploy/wsservices holds archives. */
	private static boolean allServicesDeployed() throws IOException {
		// deploy/wsservices must exist under the working directory, because list answers null
		// otherwise.
		String[] archives = new File("deploy/wsservices").list((folder, name) -> name.endsWith(".wsar"));
		Matcher count = Pattern.compile(">(\\d+)</getDeployedServiceNumReturn>")
				.matcher(call("SystemInfo", null, "<getDeployedServiceNum/>"));
		// The count uses >=, so extra deployed services still count as ready.
		return count.find() && Integer.parseInt(count.group(1)) >= archives.length;
	}

	/**
	 * A SOAP 1.1 request to a service of the shared container (or to a full URL), addressed as the
	 * WS-Resource services expect: wsa:To, wsa:Action and, with a key, the
	 * ResourceDiambiguator header. Answers the reply envelope.
	 */
	public static String call(String service, String key, String body) throws IOException {
		// A plain name goes after the shared container's base URL. Anything containing :// is used
		// as it stands.
		String to = service.contains("://") ? service : "http://127.0.0.1:8091/" + service;
		String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:wsa=\"http://www.w3.org/2005/08/addressing\"><soapenv:Header><wsa:To>" + to
				+ "</wsa:To><wsa:Action>urn:request</wsa:Action>"
				+ (key == null ? "" : "<ResourceDiambiguator>" + key + "</ResourceDiambiguator>")
				+ "</soapenv:Header><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>";
		HttpURLConnection http = (HttpURLConnection) new URL(to).openConnection();
		http.setDoOutput(true);
		http.setReadTimeout(20000);
		http.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		try (OutputStream out = http.getOutputStream()) {
			out.write(envelope.getBytes(StandardCharsets.UTF_8));
		}
		// HttpURLConnection throws IOException here for an error status, so a fault sent with such
		// a status is not returned as text.
		try (InputStream in = http.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** An envelope posted as it is to a service of the shared container, with its SOAPAction. */
	public static String post(String service, String soapAction, String envelope) throws IOException {
		HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:8091/" + service).openConnection();
		http.setDoOutput(true);
		http.setReadTimeout(20000);
		http.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		// The value is quoted, as SOAP 1.1 writes SOAPAction.
		http.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		try (OutputStream out = http.getOutputStream()) {
			out.write(envelope.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = http.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The text of the operation's Return element, or the fault string. */
	public static String systemInfo(String operation, String... arguments) throws Exception {
		StringBuilder body = new StringBuilder("<" + operation + ">");
		for (String argument : arguments)
			body.append("<arg>").append(argument).append("</arg>");
		String reply = call("SystemInfo", null, body.append("</" + operation + ">").toString());
		// The first match wins. group(1) is null when the faultstring branch matched, and an empty
		// element gives "".
		Matcher value = Pattern.compile("Return[^>]*>([^<]*)<|faultstring>([^<]*)<").matcher(reply);
		if (!value.find())
			throw new AssertionError(reply);
		return value.group(1) != null ? value.group(1) : value.group(2);
	}
}
