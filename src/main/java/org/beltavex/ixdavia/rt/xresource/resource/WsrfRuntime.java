/*
 * Lazily created singleton that looks up resource homes by name in the shared ResourceHomePool.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

public class WsrfRuntime {
	private static WsrfRuntime INSTANCE = null;

	private WsrfRuntime() {
	}

	public static WsrfRuntime getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new WsrfRuntime();
		}
		return INSTANCE;
	}
	
	public IResourceHome getResourceHome(String name)
	{
	    ResourceHomePool pool=ResourceHomePool.getHomePool();
        // Returns null when nothing is registered under name.
        IResourceHome home = (IResourceHome) pool.get(name);
        return home;
	}

	
}
