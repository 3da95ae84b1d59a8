/*
 * Marker type joining IResource and IResourceLifetime for a subscription; it declares no members.
 */
package org.beltavex.ixdavia.rt.xnotification.base;

import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceLifetime;

public interface ISubscriptionResource  extends IResource,
      IResourceLifetime {

}
