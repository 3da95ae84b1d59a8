/*
 * Lazy singleton that looks up an IResourceHome by name in ResourceHomePool. An unknown name
 * returns null, and the cast always holds because the pool stores only IResourceHome values.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

public class WsrfRuntime {

	private static WsrfRuntime instance = null;

	private WsrfRuntime() {

	}

	public static WsrfRuntime getInstance() {
		if (instance == null) {
			synchronized (WsrfRuntime.class) {
				if (instance == null) {
					instance = new WsrfRuntime();
				}
			}
		}
		return instance;
	}

	public IResourceHome getResourceHome(String name) {
		ResourceHomePool pool = ResourceHomePool.getHomePool();
		IResourceHome home = (IResourceHome) pool.get(name);
		return home;
	}
}
