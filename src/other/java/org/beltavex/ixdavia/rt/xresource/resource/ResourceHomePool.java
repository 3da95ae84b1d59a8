/*
 * Process-wide registry that maps keys such as URL paths or service names to resource homes. It is
 * created lazily with double-checked locking, and each access to the inner map is locked on that
 * map, except getSize.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

import java.util.HashMap;
import java.util.Map;

public class ResourceHomePool {

	private Map pool = new HashMap();

	private static ResourceHomePool instance;

	private ResourceHomePool() {

	}

	public static ResourceHomePool getHomePool() {
		if (instance == null) {
			synchronized (ResourceHomePool.class) {
				if (instance == null) {
					instance = new ResourceHomePool();
				}
			}
		}
		return instance;
	}

	public void put(Object key, Object home) {
		synchronized (pool) {
			// Values that are not IResourceHome are dropped without notice. An IResourceHome is
			// initialized first and stored even if initialize throws, because the failure is only
			// printed.
			if (home instanceof IResourceHome) {
				try {
					((IResourceHome) home).initialize();
				} catch (Exception e) {
					e.printStackTrace();
				}
				pool.put(key, home);
			}
		}
	}

	public Object get(Object key) {
		synchronized (pool) {
			return pool.get(key);
		}
	}

	public void remove(Object key) {
		synchronized (pool) {
			pool.remove(key);
		}
	}

	public int getSize() {
		return pool.size();
	}
}
