/*
 * Process-wide singleton registry that maps keys to resource home objects and is reached through
 * getHomePool. put initializes a home before storing it, and put, get and remove each lock on the
 * map.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

import java.util.HashMap;
import java.util.Map;

import org.beltavex.ixdavia.rt.xresource.persistence.PrevaylerResourceHome;

public class ResourceHomePool
{
    private Map pool = new HashMap();

    private static ResourceHomePool INSTANCE = new ResourceHomePool();


    private ResourceHomePool()
    {
    }

    public static ResourceHomePool getHomePool()
    {
        return INSTANCE;
    }

    public void put(Object key, Object home)
    {
        synchronized (pool)
        {
            // Any other object is dropped without error, so a later get for its key returns null.
            if (home instanceof IResourceHome ||
                    home instanceof PrevaylerResourceHome)
            {
                // An exception from initialize is only printed, and the home is still stored
                // below.
                try
                {
                    ((IResourceHome) home).initialize();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                pool.put(key, home);

            }
        }
    }

    public Object get(Object key)
    {
        synchronized (pool)
        {

            return pool.get(key);
        }
    }

    public void remove(Object key)
    {
        synchronized (pool)
        {

            pool.remove(key);
        }
    }

    public int getSize()
    {
        return pool.size();
    }

}
