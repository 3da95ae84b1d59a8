/*
 * Abstract base for a service's resource registry, keeping resources in a map keyed by the
 * identifier extracted from request headers. initialize must run before add, find or remove,
 * because it creates and wraps the map and, for IResourceLifetime resource classes, attaches a
 * Sweeper that periodically removes expired entries. For IPersistentResource classes the map holds
 * its values softly. A lookup that misses reloads the resource from storage through
 * IPersistenceCallback, so find can return resources not currently in the map.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl;

import commonj.timers.Timer;
import commonj.timers.TimerManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xresource.addressing.impl.EndpointReference;
import org.beltavex.ixdavia.rt.xresource.resource.IPersistenceCallback;
import org.beltavex.ixdavia.rt.xresource.resource.IPersistentResource;
import org.beltavex.ixdavia.rt.xresource.resource.IRemoveCallback;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceContext;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceLifetime;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceWithCallback;
import org.beltavex.ixdavia.rt.xresource.resource.InvalidResourceKeyException;
import org.beltavex.ixdavia.rt.xresource.resource.NoSuchResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceException;
import org.beltavex.ixdavia.rt.xresource.util.TimerManagerImpl;
import org.apache.commons.collections.map.ReferenceMap;

/**
 * 基本ResourceHome接口实现.
 */
public abstract class ResourceHome implements IResourceHome {

	/**
	 * This stays null until initialize unless a subclass sets it; add, find and remove all lock on
	 * this object.
	 */
	protected Map resources;

	protected Class resourceClass;

	protected Class resourceHomeClass;

	/**
	 * Set by initialize from the resource class; it selects soft-value storage and reload on a
	 * miss.
	 */
	private boolean resourceIsPersistent;

	private boolean initialized = false;

	/**
	 * Stays null for resource classes without a lifetime, which turns off scheduling in
	 * addResource.
	 */
	private Sweeper sweeper;

    /**
     * Measured in milliseconds and read only when initialize creates the Sweeper, so later changes
     * do not reach an existing sweeper.
     */
    private long delay = 60 * 1000; // default scan time == 1 minute.

	/**
	 * Shared EndpointReference; identifier extraction builds its own instance on every call.
	 */
	private EndpointReference endpoint = new EndpointReference();

	public boolean isInitialized() {
		return initialized;
	}
	
	public void setResourceClass(Class resourceClass) {
		if (resourceClass != null && !IResource.class.isAssignableFrom(resourceClass)) {
			throw new IllegalArgumentException("Specified resource class '" + resourceClass.getName() + "' does not implement the " + IResource.class.getName() + " interface.");
		}
		this.resourceClass = resourceClass;
	}
	
	public void setResourceClassName(String resourceClassName) {
		try {
			// Unlike setResourceClass, this does not check for IResource; initialize rejects such
			// a class later.
			resourceClass = Class.forName(resourceClassName);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
	
	public String getResourceClassName() {
		return resourceClass != null ? resourceClass.getName() : null;
	}
	
	public void setResourceHomeClass(Class resourceHomeClass) {
		if (resourceHomeClass != null && !IResourceHome.class.isAssignableFrom(resourceHomeClass)) {
			throw new IllegalArgumentException("Specified resource home class '" + resourceHomeClass.getName() + "' does not implement the " + IResourceHome.class.getName() + " interface.");
		}
		this.resourceHomeClass = resourceHomeClass;
	}
	
	public void setResourceHomeClassName(String resourceHomeClassName) {
		try {
			resourceHomeClass = Class.forName(resourceHomeClassName);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
	
	public String getResourceHomeClassName() {
		return resourceHomeClass != null ? resourceHomeClass.getName() : null;
	}


    public long getDelay() {
        return delay;
    }

    /**
     * If a resource home supports resources with lifetime, this method sets the delay
     * between timed resource cleanups.
     */
    public void setDelay(long delay) {
        this.delay = delay;
    }


	/**
	 * The method is synchronized and checks isInitialized first, so concurrent callers configure
	 * the home only once.
	 */
	public synchronized void initialize() throws Exception{
		
		if (isInitialized()) {
			return;
		}
		
		if (this.resourceClass == null) 
			throw new Exception("The resourceClass has not Configured");
		
		if(!IResource.class.isAssignableFrom(resourceClass))
			throw new Exception("The resourceClass configured is not supported");
	
		if (IPersistentResource.class.isAssignableFrom(resourceClass))
			this.resourceIsPersistent = true;
		
		if (resources == null) {
			// Create a resource container (a thread-safe
			// Map) that softly references its values of persistent
			// resources so they can be freed by the GC.
			resources = createResourceMap(resourceIsPersistent);
		}
		
		// Wrapping again also covers a map a subclass supplied earlier; this outermost wrapper is
		// the lock that find, add and remove use.
		resources = Collections.synchronizedMap(resources);

        TimerManager manager = TimerManagerImpl.getTimerManager();

        // The sweeper is created here but is first scheduled on the first add.
        if (IResourceLifetime.class.isAssignableFrom(this.resourceClass)) {
            sweeper = new Sweeper(this, resources, manager, delay);
		}
		initialized = true;
	}

	public IResource createNewInstance() throws ResourceException {
		try {
			// This needs an accessible no-argument constructor, and any failure is wrapped in a
			// ResourceException with an empty message.
			return (IResource)this.resourceClass.newInstance();
		}catch (Exception e) {
			throw new ResourceException("",e);
		}
	}

	public IResource createNewInstanceAndLoad(Object key) throws ResourceException
			{
		IResource resource = null;
		resource = createNewInstance();
		// The resource class must implement IPersistenceCallback, and a load failure is replaced
		// by a backingFileNotFound ResourceException.
		try {
			((IPersistenceCallback)resource).load(key);
		} catch (ResourceException e) {
			throw new ResourceException("backingFileNotFound");
		}
		// The ID is set after loading, to the storage key passed in.
		resource.setID(key);
		return resource;
	}
	
	public IResource find(Object key) throws ResourceException
	{
		// A null key is rejected with InvalidResourceKeyException before the lock is taken.
		if (key == null) {
			throw new InvalidResourceKeyException("Resource Key is not available");
		}
		IResource resource = null;
		synchronized (resources) {
			try {
				resource = get(key);
			} catch (NoSuchResourceException e) {
				return null;
			}
		}
        return resource;
	}

	private IResource get(Object key) throws ResourceException
	{
		IResource resource = (IResource) resources.get(key);
        // 持久化资源自动加载
		if (resource == null) {
			if (!resourceIsPersistent) {
				throw new NoSuchResourceException("No such Resource identified by " + key);
			} else {
				try {
					// Persistent keys must be IEndpointReference instances: storage is addressed
					// by the endpoint's key part, while the map keeps the whole reference.
					resource = createNewInstanceAndLoad(((IEndpointReference)key).getKey());
				} catch (ResourceException e) {
					throw new ResourceException("backingFileNotFound");
				}

				// The resource is cached first so that remove below, which calls get again, finds
				// it in the map instead of loading it twice. For example, a resource whose
				// termination time has passed is loaded, cached, removed and then reported as
				// missing.
				addResource(key, resource);
				if (ResourceCleaner.isExpired(resource)) {
					remove(key);
					throw new NoSuchResourceException("No such Resource identified by " + key);
				}
			}
		}
		return resource;
	}

	public void add(Object key, IResource resource)
	{
		synchronized (resources) {
			addResource(key, resource);
		}
	}

	private void addResource(Object key, IResource resource){
		resources.put(key, resource);
		if (sweeper != null) 
			sweeper.scheduleSweeper();
	}

    /**
     * Removing an unknown non-persistent key throws NoSuchResourceException from get, while an
     * unknown persistent key is loaded first and then removed.
     */
    public void remove(Object key) throws ResourceException {
        IResource resource = null;
        synchronized (resources) {
            resource = get(key);
            // IRemoveCallback runs under the map lock, before the entry is dropped.
            if (resource instanceof IRemoveCallback) {
               ((IRemoveCallback)resource).remove();
            }
            resources.remove(key);
        }
        // The resource's callback runs only after the lock is released.
        if(resource!=null&&resource instanceof IResourceWithCallback){
            if(((IResourceWithCallback)resource).getResourceCallBack()!=null){
                System.out.println("删除资源时调用了回调接口");
                ((IResourceWithCallback)resource).getResourceCallBack().destroyResourceProperty();
            }
        }
    }

	/**
	 * The key comes from the ResourceDiambiguator header and the address from the To header.
	 */
	public Object extractResourceIdentifier(IResourceContext resourceContext) {
		Metaset message = resourceContext.getRequestMessage();

		Metaset identifier = message.filter(".\\Header\\ResourceDiambiguator").car();
		Metaset key = message.filter(".\\Header\\To").car();
	    EndpointReference endpoint = new EndpointReference();
	    endpoint.setKey(identifier.getValue());
		endpoint.setAddress(key.getValue());
		return endpoint;

	}

	protected static Map createResourceMap(boolean isPersistent) {
		Map map = null;
		// Soft values let the garbage collector clear cached persistent resources under memory
		// pressure, and get reloads them on the next miss. Plain resources stay in a HashMap until
		// they are removed.
		if (isPersistent)
			// hard keys, soft values
			map = new ReferenceMap(ReferenceMap.HARD,
					ReferenceMap.SOFT, true);
		else
			// use a hash map
			map = new HashMap();
		// synchronized
		return Collections.synchronizedMap(map);
	}

	/**
	 * Counts only entries in the map, so persistent resources that are not loaded are left out.
	 */
	public int getResourceCount() {
		return resources.size();
	}

	/**
	 * This inner class removes expired resources from storage.
	 * 
	 */
	private static class Sweeper extends ResourceCleaner {

		private TimerManager timerManager;

		private Timer timer;

		private long delay;

		public Sweeper(ResourceHome home, Map resources, TimerManager timerManager, long delay) {
			super(home, resources);
			this.timerManager = timerManager;
            this.delay = delay;
		}

		private synchronized void resetSweeper() {
			timer = null;
		}

		/**
		 * At most one timer is pending at a time: this schedules a one-shot run after delay only
		 * when none is pending. timerExpired clears the timer and reschedules while the map is
		 * non-empty, so sweeping stops once the map empties and resumes on the next add.
		 */
		synchronized void scheduleSweeper() {
			System.err.println("Sweeper is running");
			if (timer == null) {
				timer = timerManager.schedule(this, delay);
			}
		}

		/**
		 * Reads the map directly, so a sweep never triggers a persistent reload for an entry whose
		 * value was cleared; such entries return null and are skipped.
		 */
		protected IResource getResource(Object key) throws ResourceException {
			return (IResource) resources.get(key);
		}

		public void timerExpired(Timer timer) {
			super.timerExpired(timer);
			// The timer is cleared before rescheduling, otherwise scheduleSweeper would still see
			// the old timer and never schedule again.
			resetSweeper();
			if (!resources.isEmpty())
				scheduleSweeper();
		}
	}
}
