/*
 * Holds the live resources of one service in a map keyed by resource id and serves as the
 * prevalent system that Prevayler persists. The constructor loads the resource class by name.
 * initialize then checks that the class is a persistent IResource and, for IResourceLifetime
 * classes, builds a PersistentSweeper over the same map. add, create, remove and find all read or
 * write that shared map, and add also arms the sweeper, which re-arms itself after each run while
 * the map is not empty.
 */
package org.beltavex.ixdavia.rt.xresource.persistence;

import commonj.timers.Timer;
import commonj.timers.TimerManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.resource.IPersistentResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceContext;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceLifetime;
import org.beltavex.ixdavia.rt.xresource.resource.IllegalResourceTypeException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceUnknownException;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceCleaner;
import org.beltavex.ixdavia.rt.xresource.util.TimerManagerImpl;

public class PrevaylerResourceHome implements IResourceHome,Serializable{
	private String serviceName;
	private String resourceClassName;
	/**
	 * Set only at the end of initialize, so later calls return early and keep the existing
	 * sweeper.
	 */
	private boolean initialized = false;
	private PersistentSweeper sweeper;
	private Class resourceClass;
	/**
	 * Sweep interval in milliseconds; the sweeper copies it when built, so setDelay has effect
	 * only before initialize.
	 */
	private long delay = 60000;
	/**
	 * The same map reference is handed to the sweeper; writes here lock the map itself.
	 */
	private Map resources = new HashMap();
	public PrevaylerResourceHome(String serviceName,String resourceClassName){
		this.serviceName = serviceName;
		this.resourceClassName = resourceClassName;
		try{
			resourceClass = Class.forName(resourceClassName);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public boolean isInitialized()
    {
         return initialized;
    }
	public void setDelay(long delay){
		this.delay = delay;
	}
	public String getResourceClassName() {
		return resourceClassName;
	}
	public void setResourceClassName(String resourceClassName) {
		this.resourceClassName = resourceClassName;
	}
	/**
	 * Anything that is not an IPersistentResource is rejected before storing, and an existing key
	 * is overwritten; the sweeper is armed only if initialize created one.
	 */
	public void add(Object key,IResource resource)
	throws IllegalResourceTypeException{
		if (!(resource instanceof IPersistentResource))
	           throw new IllegalResourceTypeException("This is not a persistent resource");

        synchronized (resources)
        {
          resources.put(key, resource);
        }

        if (sweeper != null) 
        	sweeper.scheduleSweeper();
	}
	
	public void remove(Object key)
	throws ResourceUnknownException,
    ResourceException{				
		// An unknown key raises ResourceUnknownException naming the service; a known key is
		// removed under the map lock.
		if(resources.get(key)==null){
			throw  new ResourceUnknownException(key,serviceName) ;
		}else {
			synchronized (resources)
	        {
	          resources.remove(key);
	        }
		}
	}
	
	public int getResourceCount(){
		return resources.size();
	}
	
	
	public void initialize() throws Exception
	{
	    if (isInitialized())
	        return;

	    // The checks run in order: the class must have loaded in the constructor, be an IResource,
	    // and be an IPersistentResource; the first that fails throws and leaves initialized false,
	    // so a later call runs the checks again.
	    if (resourceClass == null)
	        throw new Exception("The resourceClass has not Configured");

	    if (!IResource.class.isAssignableFrom(resourceClass))
	        throw new Exception("The resourceClass configured is not supported");

	    if (!IPersistentResource.class.isAssignableFrom(resourceClass))
	        throw new Exception("The resourceClass configured is not persistent resource");
	    
	    TimerManager manager = TimerManagerImpl.getTimerManager();
	    	    
	    // Create a sweeper if resource is IResourceLifetime
	    if (IResourceLifetime.class.isAssignableFrom(resourceClass))
	    	sweeper = new PersistentSweeper(this,resources,manager,delay);

	    initialized = true;
	}
	/**
	 * Instantiates the configured class by name through its no-argument constructor, calls init
	 * and then setID with the given key, stores it under that key and returns the key unchanged.
	 */
	public String create(String key){
		IPersistentResource resource = null;
		try{
			Class resourceClass = Class.forName(resourceClassName);
			resource = (IPersistentResource)resourceClass.newInstance();
		}catch(Exception e){
			e.printStackTrace();
		}
		resource.init();
		resource.setID(key);
		// Unlike add, this does not schedule the sweeper,
		// so created resources are not swept until some add schedules it.
		synchronized (resources)
		{
			resources.put(key, resource);
		}
		return key;
	}
		
	
	public Object extractResourceIdentifier(IResourceContext context)
	{
	    Metaset message = context.getRequestMessage();	    
	    // The request message is filtered for the ResourceDiambiguator header, and the value of
	    // the element that car returns on the result is the key later passed to find.
	    Metaset identifier = message.filter(".\\Header\\ResourceDiambiguator").car();
	    return identifier.getValue();
	}
	
	/**
	 * Reads without locking and turns a missing key into ResourceUnknownException instead of
	 * returning null.
	 */
	public IResource find(Object key)
			throws ResourceUnknownException,
			ResourceException{
		IResource resource = (IResource)resources.get(key);
		if(resource==null)
			throw new ResourceUnknownException(key,serviceName);
		return resource;
	}
	public Object create(String key,String address){
		return null;
	}
	/**
	 * Periodic cleaner over the home's map; ResourceCleaner does the sweep itself, and this class
	 * adds one-shot scheduling with at most one pending timer.
	 */
	private static class PersistentSweeper extends ResourceCleaner
	{
	    private TimerManager timerManager;
	    private Timer timer;
	    private long delay;

	    public PersistentSweeper(IResourceHome home,Map resources,TimerManager timerManager,long delay)
	    {
	    	super(home,resources);
	        this.timerManager = timerManager;
	        this.delay = delay;
	    }

	    private synchronized void resetSweeper()
	    {
	        timer = null;
	    }

	    /**
	     * Synchronized with resetSweeper, so a timer is scheduled only when none is pending; calls
	     * made while one is pending only print the message.
	     */
	    synchronized void scheduleSweeper()
	    {
	    	System.err.println("Persistent Sweeper is running");
	        if(timer == null)
	            timer = timerManager.schedule(this, delay);
	    }

	    protected IResource getResource(Object key)
	    throws ResourceException
	    {
	      return (IResource) resources.get(key);
	    }

	    /**
	     * The timer must be cleared after the inherited sweep, or scheduleSweeper would still see
	     * the old timer and not re-arm; once the map is empty, rescheduling stops until the next
	     * add.
	     */
	    public void timerExpired(Timer aTimer)
	    {
	        super.timerExpired(aTimer);

	        resetSweeper();
	        
	        if (!resources.isEmpty())
	            scheduleSweeper();
	    }
	}	
}
