/*
 * Tests the job-state and monitor-info services of the shared container and the job store behind
 * them. The container is started once, before any test of the class. Every id is tagged with RUN,
 * the nanosecond clock in base 36, so rows left in the database by earlier runs can neither
 * satisfy nor spoil the assertions. The tests share no state beyond the container and its
 * database.
 */
package cn.org.beltavex.sdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.Printed;
import org.beltavex.ixdavia.RunningContainer;
import org.junit.BeforeClass;
import org.junit.Test;

import cn.org.beltavex.sdp.bpmnengine.common.Parameter;
import cn.org.beltavex.sdp.db.JobManageServiceClient;
import cn.org.beltavex.sdp.db.JobStateDB;
import cn.org.beltavex.sdp.db.bean.JobInfo;
import cn.org.beltavex.sdp.monitorinfo.client.MonitorInfoClient;

/**
 * The job-state (007) and monitor-info (008) services on the running container,
 * against the MariaDB of conf/dbconfig.xml (db/start-mariadb.sh).
 */
public class JobAndMonitorServicesTest {

	/**
	 * Base address of the container; service paths such as /XJobManageService are appended to it.
	 */
	private static final String BUS = "http://localhost:8091";

	/** Ids of this run, so that rows of earlier runs do not count. */
	private static final String RUN = Long.toString(System.nanoTime(), 36);

	@BeforeClass
	public static void start() throws Exception {
		// Returns at once if this JVM already started the container, so other test classes reuse
		// the same process.
		RunningContainer.ensureStarted();
	}

	/**
	 * Reduces jobs to their ids so that membership can be checked on plain strings.
	 */
	private static List<String> ids(List<JobInfo> jobs) {
		List<String> ids = new ArrayList<String>();
		for (JobInfo job : jobs)
			ids.add(job.getJobId());
		return ids;
	}

	@Test
	public void jobStatesAreKeptAndReadBackByState() throws Exception {
		JobManageServiceClient client = new JobManageServiceClient(BUS + "/XJobManageService");
		// Job a is left running and job b ended, so the "end" set must hold b but not a; the list
		// itself is the failure message.
		assertTrue(client.updateJobState("a" + RUN, "cs1", "running"));
		assertTrue(client.updateJobState("b" + RUN, "cs2", "end"));
		List<String> ended = ids(client.getJobSet("end"));
		assertTrue(ended.toString(), ended.contains("b" + RUN) && !ended.contains("a" + RUN));
		assertTrue(ids(client.getJobSet("running")).contains("a" + RUN));
		// Runs the client's main with the service address and captures what it prints; the printed
		// job list must show b as a jobId element.
		String printed = Printed.by(() -> JobManageServiceClient.main(new String[] { BUS + "/XJobManageService" }));
		assertTrue(printed, printed.contains("<jobId>b" + RUN + "</jobId>"));
	}

	@Test
	public void monitorRowsAreWrittenAndQueriedThroughTheSqlSent() throws Exception {
		MonitorInfoClient client = new MonitorInfoClient();
		// The monitor client sends raw SQL; the row inserted here is the only one for job j+RUN,
		// so each query below answers exactly n+RUN.
		client.updateInfo(BUS, "insert monitorinfo(nodeId,jobId,nodeStatus)values('n" + RUN + "','j" + RUN + "','0')");
		assertEquals("[n" + RUN + "]", client.queryInfo(BUS, "127.0.0.1",
				"select distinct nodeId from monitorinfo where nodeStatus='0' and jobId='j" + RUN + "'").toString());
		assertEquals("[n" + RUN + "]", client.getCol(BUS, "select nodeId from monitorinfo where jobId='j" + RUN + "'").toString());
		// The column aliases name the Parameter fields, and the assertions show the jobid column
		// arriving as the parameter type.
		List<Parameter> parameters = client.rawMethod(BUS, "select monitorid as parameterName, jobid as parameterType,"
				+ " nodeid as parameterValue from monitorinfo where nodeid='n" + RUN + "'", "j" + RUN);
		assertEquals(1, parameters.size());
		assertEquals("j" + RUN, parameters.get(0).getParamType());
		// A statement the database rejects answers null instead of throwing.
		assertNull("a bad statement answers no rows", client.getCol(BUS, "select nothing from nowhere"));
	}

	@Test
	public void theJobStoreInsertsThenUpdatesAndClearsEndedJobs() {
		JobStateDB db = new JobStateDB();
		assertTrue(db.insert("c" + RUN, "running", "cs3"));
		// A second insert for an existing id changes its state to end but keeps the cs name cs3,
		// as the next lines check.
		assertTrue(db.insert("c" + RUN, "end", "ignored"));
		List<JobInfo> ended = db.query("end");
		assertTrue(ids(ended).contains("c" + RUN));
		assertEquals("cs3", ended.get(ids(ended).indexOf("c" + RUN)).getCsName());
		assertFalse(ids(db.query("running")).contains("c" + RUN));
		// ended jobs are purged only once more than 100 have built up
		db.clear();
		assertTrue(ids(db.query("end")).contains("c" + RUN));
		// Tops the ended set up to 101 rows: from 3 ended rows, i runs 3 to 100 and adds 98 rows,
		// so the next clear finds more than 100.
		for (int i = db.query("end").size(); i <= 100; i++)
			db.insert("d" + i + RUN, "end", "cs4");
		db.clear();
		assertEquals(0, db.query("end").size());
	}
}
