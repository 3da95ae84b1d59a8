/*
 * Checks three ways a resource leaves or survives. In the first, the home's sweeper removes an
 * expired resource and keeps a live one. In the second, a persistent counter is written to its
 * file, read back, removed and then refused. In the third, a Prevayler journal of creates and a
 * destroy is replayed by a separate JVM that runs PrevaylerEntry's main. Only the third test uses
 * the temporary folder, which JUnit creates fresh for each test.
 */
package org.beltavex.ixdavia.rt.xresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.beltavex.ixdavia.rt.xresource.persistence.PrevaylerEntry;
import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.NoSuchResourceException;
import org.beltavex.ixdavia.rt.xresource.util.XMLPersistenceUtil;
import org.beltavex.ws.jvmresource.JvmResource;
import org.beltavex.ws.jvmresource.JvmResourceHome;
import org.beltavex.wsrf.samples.PersistentCounter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResourceHomeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void theSweeperRemovesAResourcePastItsTerminationTime() throws Exception {
		JvmResourceHome home = new JvmResourceHome();
		home.setResourceClass(JvmResource.class);
		// The delay is configured before initialize(). The polling loop below gives the sweep at
		// most 50 polls of 100 ms, about five seconds, to remove the expired resource.
		home.setDelay(100);
		home.initialize();
		Keyref kept = (Keyref) home.create("kept", "http://127.0.0.1:8091/JvmResource");
		Keyref ended = (Keyref) home.create("ended", "http://127.0.0.1:8091/JvmResource");
		// Setting the termination time one second in the past makes "ended" already expired when
		// the sweeper next looks, while "kept" is left untouched.
		Calendar past = Calendar.getInstance();
		past.add(Calendar.SECOND, -1);
		((JvmResource) home.find(ended)).setTerminationTime(past);
		// The loop stops as soon as find returns null, or after 50 tries. The asserts that follow
		// then tell a timeout apart from a removal.
		for (int i = 0; i < 50 && home.find(ended) != null; i++)
			Thread.sleep(100);
		assertNull(home.find(ended));
		assertNotNull(home.find(kept));
		// A count of 1 shows that the sweep removed only the expired resource.
		assertEquals(1, home.getResourceCount());
	}

	@Test
	public void aPersistentCounterGoesToItsFileAndBack() throws Exception {
		PersistentCounter counter = new PersistentCounter();
		counter.setID("round-trip");
		counter.init();
		// The initialised counter is stored under the id "round-trip". The fresh object below
		// reads it back by that id alone.
		counter.store();
		PersistentCounter loaded = new PersistentCounter();
		loaded.load("round-trip");
		// The text "0" is the counter's value straight after init(), so this shows the stored
		// value survived the round trip.
		assertEquals("0", loaded.getResourceProperties().elementText("counter"));
		loaded.remove();
		// remove() must delete the very file that XMLPersistenceUtil maps the key to.
		assertTrue(!new XMLPersistenceUtil(PersistentCounter.class).getKeyAsFile("round-trip").exists());
		// Loading a removed key must throw NoSuchResourceException. Reaching the AssertionError
		// below means no exception was thrown.
		try {
			loaded.load("round-trip");
		} catch (NoSuchResourceException expected) {
			return;
		}
		throw new AssertionError("a removed counter loaded");
	}

	@Test
	public void prevaylerEntryCountsTheCountersOfEarlierRuns() throws Exception {
		File root = folder.getRoot();
		String counterClass = PersistentCounter.class.getName();
		PrevaylerEntry entry = new PrevaylerEntry(new File(root, "PersistentCounterService").getAbsolutePath(), counterClass);
		// Three creates are made and the second one is destroyed, so the journal should leave two
		// counters when it is replayed.
		assertNotNull(entry.executeCreate());
		Object destroyed = entry.executeCreate();
		assertNotNull(entry.executeCreate());
		entry.executeDestroy(destroyed);
		// The journal is closed before the child process opens the same folder.
		entry.getPrevayler().close();
		// the journal replays the destroy of the key that the create gave
		Process main = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), PrevaylerEntry.class.getName()).directory(root).redirectErrorStream(true).start();
		// All of the child's output is read before waitFor(), so the child cannot block on a full
		// pipe. The child runs with root as its working directory, the folder that holds the
		// journal.
		String printed = new String(main.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, main.waitFor());
		// The regex accepts output that is exactly "2", or output whose last line is "2" after
		// other lines, as long as no exception text appears anywhere.
		assertTrue(printed, printed.trim().matches("(?s)(.*\\n)?2") && !printed.contains("Exception"));
	}
}
