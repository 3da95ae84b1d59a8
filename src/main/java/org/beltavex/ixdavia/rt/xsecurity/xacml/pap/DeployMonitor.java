/*
 * Scans a directory for .xml policy files on a fixed interval and adds each one not yet recorded
 * to a PolicyCache, keeping a map from absolute path to the policy id the cache returns. run loops
 * forever. Each pass builds a fresh map, copies ids for known paths and deploys new ones through
 * PolicyCacheableItem and AddPolicyCacheableItem, then replaces the old map. A file removed from
 * the directory therefore drops out of the map and is deployed again if it reappears. main wires
 * this to a PolicyCache over a PolicyLoader, the "policies" directory and a 10-second interval.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.pap;

import java.io.File;
import java.io.FileFilter;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.beltavex.ixdavia.rt.xsecurity.xacml.util.LoggerFactory;

public class DeployMonitor implements Runnable {

	private static final String LOCAL_FILE = "local_file";
	private static Logger logger = LoggerFactory.getLogger(DeployMonitor.class);
	/**
	 * Keyed by absolute path; exist() treats a missing key and a null id alike as not deployed, so
	 * a null id from the cache causes a retry on the next pass.
	 */
	private Map<String,URI> last_deployed = null;
	private String policy_file_dir = null;
	private int update_interval;
	private PolicyCache cache = null;
	
	public DeployMonitor(String policy_file_dir, int update_interval, PolicyCache cache){
		last_deployed = new HashMap<String, URI>();
		this.policy_file_dir = policy_file_dir;
		this.update_interval = update_interval;
		this.cache = cache;
	}
	
	
	public PolicyCache getCache() {
		return cache;
	}

	public void setCache(PolicyCache cache) {
		this.cache = cache;
	}

	public Map<String, URI> getLast_deployed() {
		return last_deployed;
	}

	public void setLast_deployed(Map<String, URI> last_deployed) {
		this.last_deployed = last_deployed;
	}
	
	

	public String getPolicy_file_dir() {
		return policy_file_dir;
	}


	public void setPolicy_file_dir(String policy_file_dir) {
		this.policy_file_dir = policy_file_dir;
	}


	public int getUpdate_interval() {
		return update_interval;
	}


	public void setUpdate_interval(int update_interval) {
		this.update_interval = update_interval;
	}


	public void run() {
		try{
		while(true){
				logger.info("DepolyMonitor starts to detect updates...");
				long before = System.currentTimeMillis();
				int count = 0;
				Map<String,URI> temp = new HashMap<String, URI>();
				
				File dir = new File(this.policy_file_dir);
				// If the path is missing or not a directory, nothing is scanned, last_deployed
				// keeps its old contents, and the loop still sleeps below.
				if(dir.isDirectory()){
					File[] policies = dir.listFiles(new FileFilter(){

						public boolean accept(File pathname) {
							String name = pathname.getName();
							if(name.endsWith(".xml")){
								return true;
							}
							return false;
						}});
					
					// listFiles returns null on an I/O error; sleeping before continue keeps the
					// loop from spinning without a pause.
					if(policies == null){
						logger.warning("\tPolicy directory " + dir.getAbsolutePath() + " could not be listed.");
						// The interval is in seconds, so 10 becomes 10000 milliseconds.
						Thread.sleep(this.update_interval * 1000);
						continue;
					}
					for(File p : policies){
						if(!exist(p.getAbsolutePath())){
							// A file that does not deploy is logged and tried again on the next pass.
							try{
							PolicyCacheableItem itm = new PolicyCacheableItem(p.getAbsolutePath(),LOCAL_FILE, this.cache);
							URI id = this.cache.AddPolicyCacheableItem(itm);
							temp.put(p.getAbsolutePath(), id);
							count++;
							logger.info("\tDeploy policy [PolicyId=" + id + ", PolicyFilePath="+p.getAbsolutePath()+"] successfully");
							}catch(Exception e){
								logger.warning("\tPolicy file " + p.getAbsolutePath() + " not deployed: " + e);
							}
						}else{
							// Already deployed paths keep their recorded id and are not reloaded,
							// even if the file's contents changed.
							temp.put(p.getAbsolutePath(), this.last_deployed.get(p.getAbsolutePath()));
						}
					}
					// Replacing rather than merging is what drops entries for files no longer in
					// the directory.
					last_deployed = temp;
					long after = System.currentTimeMillis();
					// For example, 0 gives "0 new policy was deployed." and 3 gives "3 new
					// policies were deployed."
					String count_msg = count + " new "+ ((count==1 || count==0)?"policy was":"policies were") + " deployed.";
					long time = (after-before);
					String time_msg = time + ((time == 1 || time == 0)?" millisecond":" millseconds")+ " elapsed.";
					logger.info("Done. " + count_msg + " " + time_msg);
				}
				
				
				
				Thread.sleep(this.update_interval * 1000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}

	private boolean exist(String abPath) {

		if(this.last_deployed.get(abPath) == null){
			return false;
		}else{
			return true;
		}
	}
	
	public static void main(String[] args) throws InterruptedException
	{
		String dir = "policies";
		int interval = 10;
		
		PolicyCache cache = new PolicyCache(new PolicyLoader());
		
		DeployMonitor monitor = new DeployMonitor(dir,interval,cache);
		(new Thread(monitor)).start();
		// A thread joining itself never returns, so main stays blocked while the monitor thread
		// runs.
		Thread.currentThread().join();
	}

}
