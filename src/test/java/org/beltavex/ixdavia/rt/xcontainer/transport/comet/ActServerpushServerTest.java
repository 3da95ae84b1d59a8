/*
 * Starts the stand-alone server-push server once for the class, then checks over HTTP that a rate
 * pushed to the push service appears in the stock-info and pushlet services. get asserts the
 * status code of each request and returns the body only on 200.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.comet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.beltavex.ixdavia.rt.xcontainer.transport.comet.service.ActServerpushServer;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stand-alone server-push server as its main starts it (on the port of
 * -Dserverpush.port): a rate pushed to its push service is read back from the
 * stock-info and pushlet services.
 */
public class ActServerpushServerTest {

	private static final String BASE = "http://127.0.0.1:18080";

	@BeforeClass
	public static void start() throws Exception {
		// Must be set before main, so that the server listens on the port that BASE points at.
		System.setProperty("serverpush.port", "18080");
		ActServerpushServer.main(new String[0]);
	}

	/**
	 * The status is read before the body because HttpURLConnection throws on getInputStream for
	 * error statuses; those calls only assert the code and return null.
	 */
	private static String get(String path, int status) throws IOException {
		HttpURLConnection http = (HttpURLConnection) new URL(BASE + path).openConnection();
		assertEquals(path, status, http.getResponseCode());
		if (status != 200)
			return null;
		try (InputStream in = http.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void aPushedRateIsReadBackAsPushletXml() throws Exception {
		// The push call itself answers with the pushlet event it stored, echoing the name and
		// rate.
		assertEquals("<pushlet><event p_event=\"data\" name=\"ACME\" rate=\"12.5\" /></pushlet>",
				get("/htmlservice.scr/?name=ACME&rate=12.5", 200));
		String stocks = get("/stockinfo.srv/", 200);
		// The stock-info and pushlet services must return the same document.
		assertEquals(stocks, stocks, get("/pushlet.srv/", 200));
		assertTrue(stocks, stocks.startsWith("<pushlet>") && stocks.contains("name=\"ACME\" rate=\"12.5\""));
		get("/htmlservice.scr/?name=ACME&rate=high", 400);
		get("/nothing/here", 404);
	}
}
