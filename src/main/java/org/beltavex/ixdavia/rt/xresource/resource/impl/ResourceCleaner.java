/*
 * Timer callback that removes expired resources from a resource home. The home and the map of its
 * resources are shared with the caller. On each timer expiry the map's keys are scanned under the
 * map's lock, and the expired ones are then removed through the home, whose own remove does the
 * locking. Only resources implementing IResourceLifetime can expire.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl;

import commonj.timers.Timer;
import commonj.timers.TimerListener;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceLifetime;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceException;

public class ResourceCleaner implements TimerListener,Serializable {

    protected Map resources;
	protected IResourceHome home;
	
	public ResourceCleaner(IResourceHome home, Map resources) {
		this.home = home;
		this.resources = resources;
	}

	/**
     * 1.select the resources that are possible to expire.
     * 2.check each of them against the current time to see if they expired.
     * 3.remove the clearly expired resources from the home.
     */
    public void timerExpired(Timer timer) {
        // One timestamp is used for the whole pass, so every resource is judged against the same
        // instant.
        Calendar currentTime = Calendar.getInstance();
        LinkedList ll = new LinkedList();
        // Iterating a synchronized map's key set requires holding its lock, and keys are only
        // collected here so the set is not modified during iteration.
        synchronized (resources) {
            for (Iterator i = resources.keySet().iterator(); i.hasNext();) {
                Object key = i.next();
                try {
                    IResource resource = getResource(key);
                    if (resource != null) {
                        if (isExpired(resource,currentTime))
                            ll.add(key);
                    }
                } catch (ResourceException e) {
                    e.printStackTrace();
                }
            }
        }
        for (Iterator i = ll.iterator(); i.hasNext();) {
            Object key = i.next();

            //Synchronization is handled by the ResourceHome
            try {
                home.remove(key);
            } catch (ResourceException e) {
                e.printStackTrace();
            }

        }
    }

	/**
	 * By default this goes through home.find; ResourceHome's Sweeper overrides it to read the map
	 * directly.
	 */
	protected IResource getResource(Object key)
			throws ResourceException  {
		return home.find(key);
	}
	
	protected boolean isExpired(Object resource,Calendar currentTime) {
		if (!(resource instanceof IResourceLifetime)) {
			return false;
		} else {
			return isExpired((IResourceLifetime) resource,currentTime);
		}
	}

    public static boolean isExpired(IResource resource) {
		if (!(resource instanceof IResourceLifetime)) {
			return false;
		} else {
			return isExpired((IResourceLifetime) resource,Calendar.getInstance());
		}
	}
	
	public static boolean isExpired(IResourceLifetime resource,Calendar currentTime) {
		Calendar terminationTime = resource.getTerminationTime();
		// A null termination time never expires, and the comparison is strict: with termination at
		// 10:00:00, a check at 10:00:01 expires the resource and a check at 10:00:00 does not.
		if (terminationTime != null && terminationTime.before(currentTime)) {
			return true;
		}
		return false;
	}
	

}
