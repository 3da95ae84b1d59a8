/*
 * Runnable that holds the given PolicyCache's lock while it walks every item list in the
 * attribute-index map and, for each item not marked expired, works out the whole seconds since its
 * last use.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.pap;

import java.util.List;
import java.util.logging.Logger;

import org.beltavex.ixdavia.rt.xsecurity.xacml.util.LoggerFactory;

public class PolicyCacheCleaner implements Runnable {
	private static Logger logger = LoggerFactory.getLogger(PolicyCacheCleaner.class);
	
	private PolicyCache cache = null;
	
	public PolicyCacheCleaner(PolicyCache cache) {
		this.cache = cache;
	}
	
	public void run() {
		try {
			// Taking the lock first keeps add, lookup and undeploy calls from changing the lists
			// mid-walk; the finally block releases it even if the walk throws.
			cache.lock();
			cleanup();
			
		} finally {
			cache.unlock();
		}
		
	}
	private void cleanup() {
		for(List<PolicyCacheableItem> list : cache.getCache().values()) {
			for(PolicyCacheableItem itm : list) {
				if(!itm.isExpired()) {
					long lut = itm.getLastUseTime();
					long now = System.currentTimeMillis();
					long span = (now - lut) / 1000;
				}
			}
		}
		
	}

}
