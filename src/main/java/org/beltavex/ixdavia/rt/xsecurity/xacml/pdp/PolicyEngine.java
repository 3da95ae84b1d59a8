/*
 * Holds the process-wide decision point, which getInstance builds on first use. Building it loads
 * every .xml file in the policy folder into a new policy cache and records which paths were
 * deployed. That record goes to a daemon DeployMonitor thread that watches the folder. Last, the
 * cache is wrapped in the PDP that evaluate delegates to.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.pdp;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.beltavex.ixdavia.rt.xsecurity.util.tConst;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Result;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.DeployMonitor;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.PolicyCache;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.PolicyCacheableItem;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.PolicyLoader;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.LoggerFactory;

/**
 * The one decision point of the process, on the policies of the policy folder
 * (tConst.pathFolder): those there when it starts are loaded at once, and a
 * DeployMonitor thread deploys each policy file added later, every 10 seconds.
 */
public class PolicyEngine {

	private static final int UPDATE_INTERVAL = 10;

	private static Logger logger = LoggerFactory.getLogger(PolicyEngine.class);

	private static PolicyEngine instance;

	private final PDP pdp;

	private PolicyEngine() {
		PolicyCache cache = new PolicyCache(new PolicyLoader());
		Map<String, URI> deployed = new HashMap<String, URI>();
		File[] files = new File(tConst.pathFolder).listFiles((dir, name) -> name.endsWith(".xml"));
		// listFiles returns null when the folder is missing or cannot be read. The loop then runs
		// over an empty array, and the engine starts with no policies.
		for (File file : files == null ? new File[0] : files) {
			try {
				deployed.put(file.getAbsolutePath(), cache.AddPolicyCacheableItem(
						new PolicyCacheableItem(file.getAbsolutePath(), PolicyLoader.LOCAL_FILE, cache)));
			} catch (Exception e) {
				// A bad policy file is logged and skipped, so one broken file stops neither the
				// other files nor the engine from starting.
				logger.log(Level.WARNING, "Policy " + file + " not deployed", e);
			}
		}
		DeployMonitor monitor = new DeployMonitor(tConst.pathFolder, UPDATE_INTERVAL, cache);
		// The monitor starts from the map of absolute paths that were already loaded at startup.
		monitor.setLast_deployed(deployed);
		Thread thread = new Thread(monitor, "PolicyDeployMonitor");
		// The watcher runs as a daemon, so it does not keep the JVM running.
		thread.setDaemon(true);
		thread.start();
		this.pdp = new PDP(cache, null);
	}

	/**
	 * The method is synchronized so that concurrent first calls build one engine, not two monitors
	 * on the same folder.
	 */
	public static synchronized PolicyEngine getInstance() {
		if (instance == null)
			instance = new PolicyEngine();
		return instance;
	}

	public Result evaluate(IRequest request) {
		return pdp.evaluate(request);
	}
}
