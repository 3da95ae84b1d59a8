/*
 * Maps request URIs to service names in a ConcurrentHashMap; put returns the name it replaced, and
 * remove and lookup return null for an absent URI.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpecialSOAPRegistry
{
    /**
     * A null key or value throws NullPointerException.
     */
    private Map<String,String> specialSOAPMap = new ConcurrentHashMap<String,String>();

    public String put(String requestURI,String serviceName)
    {
        return specialSOAPMap.put(requestURI,serviceName);
    }

    public String remove(String requestURI)
    {
        return specialSOAPMap.remove(requestURI);
    }

    public String getServiceNameByRequestURI(String requestURI)
    {
        return specialSOAPMap.get(requestURI);
    }
}
