package org.beltavex.ixdavia.rt.xsecurity.xacml.pap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.Cache;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.AContextEntity;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.ContextAttribute;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.CacheOverflowException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.UnsuportedLocationTypeException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.AXacmlPolicy;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.AAttributeDesignator;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.AEntityMatch;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.Actions;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.AttributeValue;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.ConjunctiveMatch;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.DisjunctiveMatch;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.Environments;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.IAttributeLocator;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.Resources;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.Subjects;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.Target;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.LoggerFactory;

/**
 * Policies are stored two ways: those with an empty target in emptyTargetPolicyCache, and the rest
 * under every AttributeIndex of their target in cache. invertedTable maps a policy id to those
 * indices so that lookup and removal by id do not scan the whole map.
 */
public class PolicyCache extends Cache{

	private static Logger logger = LoggerFactory.getLogger(PolicyCache.class);
	
	
	/**
	 * Limit on policies that may be loaded in memory at once, counted by cachedPolicyCount and not
	 * by item_count. Registered but unloaded items do not count against it.
	 */
	private int max_cached_policy_count = 1200;
	/**
	 * Safety margin: cleanup starts once fewer than preparedNum load slots are left, before the
	 * hard limit is reached.
	 */
	private int preparedNum = 10;

	
	/**
	 * Seconds since last use after which cleanup releases a policy; the check is strictly greater
	 * than, so 20 seconds idle is still kept.
	 */
	private long nonempty_expire_interval = 20; // 20 seconds
	private long empty_expire_interval = 40; // 40 seconds
	
	private Map<URI,List<AttributeIndex>> invertedTable = null;

	private Map<AttributeIndex, List<PolicyCacheableItem>> cache = null;
	private List<PolicyCacheableItem> emptyTargetPolicyCache = null;

	/**
	 * Number of registered policies, loaded or not; it goes up in AddPolicyCacheableItem and down
	 * in undepolyPolicy.
	 */
	private int item_count;
	/**
	 * Number of policies whose XacmlPolicy is currently loaded. It goes up only when refresh()
	 * reports a load and down only when release() reports a free.
	 */
	private int cachedPolicyCount;
	
	private PolicyLoader policyLoader = null;

	public PolicyCache(PolicyLoader loader) {
		this.cache = new HashMap<AttributeIndex, List<PolicyCacheableItem>>();
		this.emptyTargetPolicyCache = new ArrayList<PolicyCacheableItem>();
		this.invertedTable = new HashMap<URI,List<AttributeIndex>>();
		item_count = 0;
		cachedPolicyCount = 0;
		this.policyLoader = loader;
	}
	
	/**
	 * For adding new policy
	 * 
	 * @param policyCacheableItem
	 * @return the id of the added policy, or null if it is already cached
	 */
	public URI AddPolicyCacheableItem(PolicyCacheableItem policyCacheableItem) throws MetasetParsingException, PolicySyntaxErrorException, DataTypeMappingException, IndeterminateException, UnsuportedLocationTypeException, CacheOverflowException {
		try {
			lock();
			
			// The item is refreshed before the duplicate check because its policy id, and the
			// policy used to extract indices, only exist once touch() has loaded the policy.
			refreshOne(policyCacheableItem);
			
			AXacmlPolicy xacmlPolicy = policyCacheableItem.getXacmlPolicy();
			
			// A duplicate is detected by policy id for indexed policies and by equals (also by
			// policy id) for empty-target ones.
			if((invertedTable.get(xacmlPolicy.getId())!=null) || (emptyTargetPolicyCache.contains(policyCacheableItem))) {
				// The policy to adding has exist in this PolicyCache
				releaseOne(policyCacheableItem);				
				return null;
			} else {
				// Set the owner
				policyCacheableItem.setOwner(this);
				List<AttributeIndex> indexList = extractIndiceFromXacmlPolicy(xacmlPolicy);
				
				// A target with no attribute designator matches, such as one holding only
				// selectors, is treated like an empty target and returned for every request.
				if((indexList==null) || (indexList.size()==0)) {
					if(!emptyTargetPolicyCache.contains(policyCacheableItem)) {
						emptyTargetPolicyCache.add(policyCacheableItem);
					}
				} else {
		
					// Any index list that is not empty is recorded, so a later undeploy can find
					// every bucket that holds this item.
					invertedTable.put(xacmlPolicy.getId(), indexList);
					AttributeIndex[] indice = (AttributeIndex[]) indexList.toArray(new AttributeIndex[0]);
					
					if((indice!=null) && (indice.length>0)) {
						for(int i=0; i<indice.length; i++) {
							List<PolicyCacheableItem> items = cache.get(indice[i]);
							
							if(items==null) {
								items = new ArrayList<PolicyCacheableItem>();
								cache.put(indice[i], items);
							}
							if(!items.contains(policyCacheableItem)) {
								items.add(policyCacheableItem);
							}
						}
					}
				}
				
				item_count++;
				return policyCacheableItem.getPolicyId();
			}
		} finally {
			unlock();
		}
	}
	

	/**
	 * Generating List<AttributeIndex> at first, second to use for caching
	 * 
	 * @param xacmlPolicy
	 * @return the indice of the policy's target
	 */
	private List<AttributeIndex> extractIndiceFromXacmlPolicy(AXacmlPolicy xacmlPolicy) {
		List<AttributeIndex> result = new ArrayList<AttributeIndex>();
		
		Target target = xacmlPolicy.getTarget();
		
		DisjunctiveMatch[] entitySets = extractMatchesFromTarget(target);
		for(int i=0; i<entitySets.length; i++) {
			DisjunctiveMatch entitySet = entitySets[i];
			// suppose here entity is ConjunctiveMatch
			ConjunctiveMatch[] entities = (ConjunctiveMatch[])entitySet.getMatches();
			
			for(int j=0; j<entities.length; j++) {
				ConjunctiveMatch entity = entities[j];
				// each entity should be AEntityMatch[]
				AEntityMatch[] matches = (AEntityMatch[]) entity.getMatches();
				for(int k=0; k<matches.length; k++) {
					AEntityMatch match = matches[k];
					IAttributeLocator locator = match.getAttributeLocator();
					AttributeValue attrValue = match.getAttributeValue();
					Object obj = attrValue.getValue();
					// we only need to care about AAttributeDesignator
					if(locator instanceof AAttributeDesignator) {
						AAttributeDesignator designator = (AAttributeDesignator)locator;
						URI attrId = designator.getAttributeId();
						URI attrType = designator.getDataType();
						
						// A policy appears under several indices when its target names several
						// attribute values, for example two subjects give two entries.
						AttributeIndex index = new AttributeIndex(attrId,attrType,obj);
						
						result.add(index);
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Collects the non-null subjects, resources, actions and environments of the target
	 * 
	 * @param target
	 * @return
	 */
	private DisjunctiveMatch[] extractMatchesFromTarget(Target target) {
		List<DisjunctiveMatch> result = new ArrayList<DisjunctiveMatch>();
		
		Subjects subjects = target.getSubjects();
		if(subjects!=null) result.add(subjects);
		
		Resources resources = target.getResources();
		if(resources!=null) result.add(resources);
		
		Actions actions = target.getActions();
		if(actions!=null) result.add(actions);
		
		Environments environments = target.getEnvironments();
		if(environments!=null) result.add(environments);
		

		return (DisjunctiveMatch[]) result.toArray(new DisjunctiveMatch[0]);
	}
	
	/**
	 * Checks the capacity of policies within this cache and starts the
	 * cleanup of expired items when the cache is nearly full.
	 * 
	 * @throws CacheOverflowException 
	 */
	private void ensureCapacity() throws CacheOverflowException {
		// No new load is allowed at or past the limit, so a request that needs an unloaded policy
		// fails instead of exceeding the limit.
		// With max 1200 and preparedNum 10: a count of 1190 to 1194 runs a normal cleanup, and
		// 1195 to 1199 runs an emergent one, which also frees empty-target policies.
		if((cachedPolicyCount+preparedNum) >= max_cached_policy_count) {
			if((cachedPolicyCount+preparedNum/2) >= max_cached_policy_count) {
				cleanupExpired(true);
			} else {
				cleanupExpired(false);
			}
		} 
		if(cachedPolicyCount >= max_cached_policy_count) {
			throw new CacheOverflowException(Constants.STATUS_PROCESSINGERROR, "PolicyCache overflows!", null);
		}
	}
	
	/**
	 * Releases the policies unused for longer than their expire interval;
	 * empty-target policies are only released when emergent.
	 */
	@Override
	protected void cleanup(boolean emergent) {
		// clean the entries in the cache
		try {
			lock();
			
			// The lists are only read here; release() frees the loaded policy but leaves the item
			// registered, so nothing is removed while iterating.
			for(List<PolicyCacheableItem> list : cache.values()) {
				for(PolicyCacheableItem itm : list) {
					// Here isExpired() means "not loaded"; already freed items are skipped so
					// cachedPolicyCount is not decremented twice.
					if(!itm.isExpired()) {
						long lut = itm.getLastUseTime();
						long now = System.currentTimeMillis();
						long span = (now - lut) / 1000;
						// Integer division truncates, so an idle time of 20.9 seconds counts as 20
						// and is not yet released.
						if(span > nonempty_expire_interval) {
							releaseOne(itm);
						}
					}
				}
			}
			if(emergent) {
				for(PolicyCacheableItem itm : emptyTargetPolicyCache) {
					if(!itm.isExpired()) {
						long lut = itm.getLastUseTime();
						long now = System.currentTimeMillis();
						long span = (now - lut) / 1000;
						if(span > empty_expire_interval) {
							releaseOne(itm);
						}
					}
				}
			}
			
		} finally {
			unlock();
		}
	}
	
	
	/**
	 *  The main access method 
	 * @param request
	 * @return the policies applicable to the request
	 */
	public AXacmlPolicy[] getXacmlPolicies(IRequest request) throws MetasetParsingException, PolicySyntaxErrorException, DataTypeMappingException, IndeterminateException, UnsuportedLocationTypeException, CacheOverflowException {
		List<AXacmlPolicy> result = new ArrayList<AXacmlPolicy>();
		try {
			lock();
			// first, put all the empty-Target policies into the result list
			for(PolicyCacheableItem itm : emptyTargetPolicyCache) {
				refreshOne(itm);
				AXacmlPolicy policy = itm.getXacmlPolicy();
				result.add(policy);
			}
	
			// now process the concrete policies
			// each policy may have multiple targets, each target will have its own indice
			AContextEntity[] contextEntities = request.getAllContextEntities();
			if((contextEntities!=null) && (contextEntities.length>0)) {
				
				for(int i=0; i<contextEntities.length; i++) {
					AContextEntity contextEntity = contextEntities[i];
					ContextAttribute[] attrs = contextEntity.getAttributes();
					
					if((attrs!=null) && (attrs.length>0)) {
						
						for(int j=0; j<attrs.length; j++) {
							ContextAttribute attr = attrs[j];
							
							URI attrId = attr.getAttributeId();
							URI attrType = attr.getDataType();
							Object value = attr.getAttributeValue().getValue();
							
							// construct the index
							AttributeIndex index = new AttributeIndex(attrId,attrType,value);
							// search the cache
							List<PolicyCacheableItem> items = cache.get(index);
							
							// refresh all the policies back to front memory
							refreshAll(items);

							if(items!=null) {
								for(PolicyCacheableItem itm : items) {
									AXacmlPolicy p = itm.getXacmlPolicy();
									// One policy can be reached through several indices or
									// attributes; this check keeps it in the result only once.
									if(!result.contains(p)) {
										result.add(p);
									}
								}
							}
						}
					}
				}				
			}
		} finally {
			unlock();
		}

		return (AXacmlPolicy[]) result.toArray(new AXacmlPolicy[0]);
	}

	/**
	 * This will update the policy's timestamp and reference counter
	 * 
	 * @param item
	 * @throws MetasetParsingException 
	 * @throws PolicySyntaxErrorException 
	 * @throws DataTypeMappingException 
	 * @throws IndeterminateException 
	 * @throws UnsuportedLocationTypeException 
	 * @throws CacheOverflowException 
	 */
	private void refreshOne(PolicyCacheableItem item) throws MetasetParsingException, PolicySyntaxErrorException, DataTypeMappingException, IndeterminateException, UnsuportedLocationTypeException, CacheOverflowException {
		ensureCapacity();
		
		if(item.refresh()) {
			cachedPolicyCount++;
		}
		
	}
	
	/**
	 * This will update the policy's timestamp and reference counter
	 * If the policy is loaded at first this times, the cachedPolicyCount will be added.
	 * 
	 * Invoked by getXacmlPolicies() only
	 * 
	 * @param items
	 * @throws MetasetParsingException
	 * @throws PolicySyntaxErrorException
	 * @throws DataTypeMappingException
	 * @throws IndeterminateException
	 * @throws UnsuportedLocationTypeException
	 * @throws CacheOverflowException 
	 */
	private void refreshAll(List<PolicyCacheableItem> items) throws MetasetParsingException, PolicySyntaxErrorException, DataTypeMappingException, IndeterminateException, UnsuportedLocationTypeException, CacheOverflowException {
		if(items!=null) {
			for(PolicyCacheableItem itm : items) {
				if(itm!=null) {
					refreshOne(itm);
				}
			}
		}
	}
	
	/**
	 * Mainly for internal invoking
	 * 
	 * @param item
	 */
	private void releaseOne(PolicyCacheableItem item) {
		if(item.release()) { // the loaded policy was freed
			cachedPolicyCount--;
		}
	}
	
	/**
	 * Mainly for internal invoking
	 * @param items
	 */
	private void releaseAll(List<PolicyCacheableItem> items) {
		for(PolicyCacheableItem itm : items) {
			releaseOne(itm);
		}
	}

	/**
	 * Releases the loaded XacmlPolicy with the given id, keeping it in the cache
	 * 
	 * @param policyId
	 */
	public void releasePolicy(URI policyId) {
		try {
			lock();
			PolicyCacheableItem item = null;
			// first, search the empty-Target policies
			for(PolicyCacheableItem itm : emptyTargetPolicyCache) {
				if(itm.getPolicyId().equals(policyId)) {
					item = itm;
					break;
				}
			}
			
			// if not find, search in cache
			if(item==null) {
				
				// invertedTable contains only indexed policies, so an id that is not found in
				// either store is silently ignored.
				List<AttributeIndex> indexList = invertedTable.get(policyId);

				if(indexList!=null) {
					for(AttributeIndex index : indexList) {
						List<PolicyCacheableItem> list = cache.get(index);
						
						boolean find = false;
						for(PolicyCacheableItem itm : list) {
							if(itm.getPolicyId().equals(policyId)) {
								item = itm;
								find = true;
								break;
							}
						}
						
						if(find) break;
					}
				}
			}
			
			if(item!=null) {
				releaseOne(item);
			}
		} finally {
			unlock();
		}
	}
	/**
	 * Undeploy (delete) a policy from PolicyCache
	 * 
	 * @param policyId
	 */
	public void undepolyPolicy(URI policyId) {
		try {
			lock();
			PolicyCacheableItem item = null;
			// first, search the empty-Target policies
			for(PolicyCacheableItem itm : emptyTargetPolicyCache) {
				if(itm.getPolicyId().equals(policyId)) {
					item = itm;
					break;
				}
			}
	
			// An empty-target policy is never also in the index, so the indexed search is skipped
			// once one is found.
			if(item!=null) {
				// release the policy
				releaseOne(item);
				// remove the policy from the PolicyCache
				emptyTargetPolicyCache.remove(item);
				// decrease the item_count
				item_count--;
				return;
			}
			
			// search in cache
			List<AttributeIndex> indexList = invertedTable.remove(policyId);
			if(indexList!=null) {
				for(AttributeIndex index : indexList) {
					List<PolicyCacheableItem> items = cache.get(index);
					if(items==null) continue;
					PolicyCacheableItem i = null;
					for(PolicyCacheableItem itm : items) {
						if(itm.getPolicyId().equals(policyId)) {
							i = itm;
							break;
						}
					}
					
					if(i!=null) {
						releaseOne(i);
						items.remove(i);
						// Empty buckets are dropped so cache keeps no index that points to no
						// policy.
						if(items.size()==0) {
							cache.remove(index);
						}
					}
				}
				// decrease the item_count
				item_count--;
			}
		} finally {
			unlock();
		}
	}
	
	public PolicyLoader getPolicyLoader() {
		return policyLoader;
	}
	public void setPolicyLoader(PolicyLoader policyLoader) {
		this.policyLoader = policyLoader;
	}

	public Map<URI,List<AttributeIndex>> getInvertedTable() {
		return invertedTable;
	}

	public void setInvertedTable(Map<URI,List<AttributeIndex>> invertedTable) {
		this.invertedTable = invertedTable;
	}

	public Map<AttributeIndex,List<PolicyCacheableItem>> getCache() {
		return cache;
	}

	public void setCache(Map<AttributeIndex,List<PolicyCacheableItem>> cache) {
		this.cache = cache;
	}

	public List<PolicyCacheableItem> getEmptyTargetPolicyCache() {
		return emptyTargetPolicyCache;
	}

	public void setEmptyTargetPolicyCache(
			List<PolicyCacheableItem> emptyTargetPolicyCache) {
		this.emptyTargetPolicyCache = emptyTargetPolicyCache;
	}

	public long getEmpty_expire_interval() {
		return empty_expire_interval;
	}

	public void setEmpty_expire_interval(long empty_expire_interval) {
		this.empty_expire_interval = empty_expire_interval;
	}

	public long getNonempty_expire_interval() {
		return nonempty_expire_interval;
	}

	public void setNonempty_expire_interval(long nonempty_expire_interval) {
		this.nonempty_expire_interval = nonempty_expire_interval;
	}
	
	/**
	 * count the size of cache
	 * @param out
	 * @throws IOException 
	 */
	public  void dump_count(OutputStream out) throws IOException {
		try {
			lock();
			// A stream supplied by the caller is left open and unflushed here; only the default
			// file stream is closed.
			boolean isDef = false;
			if(out==null) {
				isDef = true;
				out = new FileOutputStream(new File("dump.txt"));
			}
			PrintWriter pw = new PrintWriter(out);
			
			pw.println("item_count = "+item_count);
			pw.println("cachedPolicyCount = "+cachedPolicyCount);
			
			if(isDef) {
				pw.close();
				out.close();
			}
		} finally {
			unlock();
		}
	}
	
	/**
	 * This is for debugging purpose
	 * 
	 * @throws IOException 
	 */
	public  void dump_detail(OutputStream out) throws IOException {
		
		try {
			lock();
		
			boolean isDef = false;
			if(out==null) {
				isDef = true;
				out = new FileOutputStream(new File("dump.txt"));
			}
			PrintWriter pw = new PrintWriter(out);
			
			pw.println("item_count = "+item_count);
			pw.println("cachedPolicyCount = "+cachedPolicyCount);
			pw.println("_____________________non-empty-target policy____________________");
			pw.flush();
			for(AttributeIndex i : cache.keySet()) {
				pw.println("AttributeIndex: (attributeId="+i.getAttributeId()+", attributeType="+i.getDataType()+")");
				List<PolicyCacheableItem> list = cache.get(i);
				for(PolicyCacheableItem itm : list) {
					printItem(pw,itm);
				}
			}
			
			pw.println("_______________________empty-target policy______________________");
			pw.flush();
			for(PolicyCacheableItem itm : emptyTargetPolicyCache) {
				printItem(pw, itm);
			}
			
			if(isDef) {
				pw.close();
				out.close();
			}
		} finally {
			unlock();
		}
		
	}

	private void printItem(PrintWriter pw, PolicyCacheableItem itm) {
		pw.println("	PolicyCacheableItem:\n"+
				"		policyId="+itm.getPolicyId()+"\n"+
				"		expired="+itm.isExpired()+"\n"+
				"		fileLocation="+itm.getFileLocation());
		// Each Formatter builds its own buffer; "%tc" renders the full date and time of the
		// calendar.
		Formatter fmt = new Formatter();
		Calendar c =  Calendar.getInstance();
		c.setTimeInMillis(itm.getCreateTime());
		fmt.format("%tc",c);
		pw.println("		createTime="+fmt);
		Calendar l =  Calendar.getInstance();
		l.setTimeInMillis(itm.getLastUseTime());
		Formatter fmt1 = new Formatter();
		fmt1.format("%tc",l);
		pw.println("		lastUseTime="+fmt1);
		pw.flush();
	}
	
	
	public int getCachedPolicyCount() {
		return cachedPolicyCount;
	}
	public void setCachedPolicyCount(int cachedPolicyCount) {
		this.cachedPolicyCount = cachedPolicyCount;
	}
	
	/**
	 * Loads every file of the "policies" directory as a local file, pausing 4.5 seconds between
	 * them so the idle-expiry behaviour shows in the dumps.
	 */
	public static void main(String[] args) throws MetasetParsingException, PolicySyntaxErrorException, DataTypeMappingException, IndeterminateException, UnsuportedLocationTypeException, IOException, CacheOverflowException {
		String dir = "policies";
		
		PolicyLoader loader = new PolicyLoader();
		PolicyCache cache = new PolicyCache(loader);
		
		File file = new File(dir);
		if(file.isDirectory()) {
			File[] policies = file.listFiles();
			
			for(int i=0; i<policies.length; i++) {
				File policy = policies[i];
				String path = policy.getAbsolutePath();
				String type = "local_file";
				
				try {
					Thread.sleep(4500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				cache.AddPolicyCacheableItem(new PolicyCacheableItem(path, type, cache));
				cache.dump_detail(System.out);
				System.out.println("\n\n\n\n\n");
			}
		}
	}
}
