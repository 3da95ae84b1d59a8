/*
 * Implements every IResourceCallBack operation by printing a fixed message to standard output and
 * doing nothing else. It can be registered wherever a callback is required, to trace which
 * resource-property operations are invoked. The Metaset old and new values passed to the modifying
 * operations are never read.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

import org.beltavex.ixdavia.rt.xom.Metaset;

public class AResourceCallBack implements IResourceCallBack
{
    public void getResourcePropertyDocument()
    {
        System.out.println("I'm exeercuting GetResourcePropertyDocument");
    }

    public void getResourceProperty()
    {
        System.out.println("I'm exeercuting GetResourcePropertyDocument");
    }

    public void getMultipleResourceProperties()
    {
        System.out.println("I'm exeercuting getMultipleResourceProperties");
    }

    public void queryResourceProperties()
    {
        System.out.println("I'm exeercuting queryResourceProperties");
    }

    public void deleteResourceProperties()
    {
        System.out.println("I'm exeercuting deleteResourceProperties");
    }

    /**
     * ResourceHome.remove calls this method after removing a resource that carries this callback,
     * so the message marks each such removal.
     */
    public void destroyResourceProperty()
    {
        System.out.println("I'm exeercuting destroyFResourceProperty");
    }

    public void insertResourceProperties(Metaset oldValue, Metaset newValue)
    {
        System.out.println("I'm exeercuting insertResourceProperties");
    }


    public void putResourcePropertyDocument(Metaset oldValue, Metaset newValue)
    {
        System.out.println("I'm exeercuting putResourcePropertyDocument");
    }

    public void setResourceProperties(Metaset oldValue, Metaset newValue)
    {
        System.out.println("I'm exeercuting setResourceProperties");
    }

    public void updateResourceProperties(Metaset oldValue, Metaset newValue)
    {
        System.out.println("I'm exeercuting updateResourceProperties");
    }
}
