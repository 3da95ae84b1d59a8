/*
 * Declares the notifications a resource can send to a listener: read-style operations take no
 * arguments, and write-style operations receive the property set before and after the change as
 * Metasets. Extending Serializable lets implementations be serialized together with the objects
 * holding them.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

import java.io.Serializable;

import org.beltavex.ixdavia.rt.xom.Metaset;

public interface IResourceCallBack extends Serializable  {
    public void   getResourcePropertyDocument();
    public void   getResourceProperty();
    public void   getMultipleResourceProperties();
    public void   queryResourceProperties();
    public void   putResourcePropertyDocument(Metaset oldValue, Metaset newValue);
    public void   setResourceProperties(Metaset oldValue, Metaset newValue);
    public void   insertResourceProperties(Metaset oldValue, Metaset newValue);
    public void   updateResourceProperties(Metaset oldValue, Metaset newValue);
    public void   deleteResourceProperties();
    public void   destroyResourceProperty();
}
