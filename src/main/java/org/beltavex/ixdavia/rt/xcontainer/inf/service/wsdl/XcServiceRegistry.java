package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.beltavex.ixdavia.rt.xom.QName;

/**
 * Service Registry
 */
public class XcServiceRegistry {
	
	private Map<String, XcService>	xcServiceURLPathMap;	// key is service URL Path, value is a service
	
	private Map<QName, XcService>	xcServiceQNameMap;		// key is service QName, value is a service

	public XcServiceRegistry() {
		this.xcServiceURLPathMap = new ConcurrentHashMap<String, XcService>();
		this.xcServiceQNameMap = new ConcurrentHashMap<QName, XcService>();
	}
	
	/**
	 * Add the service instance into registry, only if neither the service qname
	 * nor one of its url path conflicts with the current registry
	 */
	public synchronized boolean addXcService(XcService xcser) {
		if (xcser == null) {
			return false;
		}

		// if the service qname already exists in the registry
		if (xcServiceQNameMap.get(xcser.getQName()) != null) {
			return false;
		}

		// if any of the service URL path already exists in the registry
		for (String serURL : xcser.getAllSupportURLPath()) {
			if (xcServiceURLPathMap.get(serURL) != null) {
				return false;
			}
		}

		// otherwise, put the service into registry
		xcServiceQNameMap.put(xcser.getQName(), xcser);

		// put the service into registry
		for (String serURL : xcser.getAllSupportURLPath()) {
			xcServiceURLPathMap.put(serURL, xcser);
		}

		return true;
	}

	public XcService getXcServiceByQName(QName serQName) {
		return xcServiceQNameMap.get(serQName);
	}

	public XcService getXcServiceByURLPath(String serviceURLPath) {
		return xcServiceURLPathMap.get(serviceURLPath);
	}

	public synchronized XcService removeXcServiceByQName(QName serQName) {
		XcService xcser = xcServiceQNameMap.remove(serQName);
		if (xcser == null) {
			return null;
		}

		// The paths are read from the service again, so endpoints changed after registration can
		// leave stale URL entries.
		for (String serURI : xcser.getAllSupportURLPath()) {
			xcServiceURLPathMap.remove(serURI);
		}

		return xcser;
	}

	/**
	 * Not synchronized; the service found here may be removed concurrently, in which case the
	 * qname removal returns null.
	 */
	public XcService removeXcServiceByURL(String serviceURL) {
		XcService xcser = getXcServiceByURLPath(serviceURL);
		if (xcser == null) {
			return null;
		}

		return removeXcServiceByQName(xcser.getQName());
	}

	public XcService removeXcService(XcService xcser) {
		return removeXcServiceByQName(xcser.getQName());
	}

	public List<XcService> getDeployedXcServices() {

		return new ArrayList<XcService>(xcServiceQNameMap.values());
	}

	public Set<QName> getDeployedServicesQName() {

		// Returns live views of the concurrent maps, which reflect later registrations and
		// removals.
		return xcServiceQNameMap.keySet();
	}

	public Set<String> getDeployedServiceURL() {

		return xcServiceURLPathMap.keySet();
	}

	public Set<String> getServiceURLByServiceName(String serviceName) {
		// Matches the local name only; with several services sharing it, whichever the map
		// iterates first is returned.
		for (QName serQName : xcServiceQNameMap.keySet()) {
			if (serQName.getName().equals(serviceName)) {
				return xcServiceQNameMap.get(serQName).getAllSupportURLPath();
			}
		}

		return null;
	}

	/**
	 * Get the service corresponding to the service name.
	 */
	public XcService getXcServiceByServiceName(String serviceName) {
		
		Set<String> urls = getServiceURLByServiceName(serviceName);
		if (urls == null || urls.isEmpty()) {
			return null;
		}
		// A service without endpoint URLs cannot be found by name this way.
		XcService service = getXcServiceByURLPath(urls.iterator().next());
		return service;
	}

}
