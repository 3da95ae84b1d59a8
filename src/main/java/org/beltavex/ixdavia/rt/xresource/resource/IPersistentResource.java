/*
 * Combines resource identity, persistence and removal callbacks into one interface.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

public interface IPersistentResource extends IResource, IPersistenceCallback,
		IRemoveCallback {

}
