/*
 * Keeps resources of one configured class in a Prevayler store whose prevalent system is a
 * ResourceMap. The resource class must be set before initialize, which checks it and opens the
 * store in a directory named after that class. getPrevayler and getResourceCount depend on
 * initialize having succeeded, because the store is null until then. ResourceTransactionManager
 * runs its transactions against the store returned by getPrevayler. extractResourceIdentifier
 * supplies the instance ID that those lookups use.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.log.Logger;
import org.beltavex.ixdavia.log.LoggerFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.faults.ext.ResourceInitializationFault;
import org.beltavex.ixdavia.rt.xresource.faults.ext.SerializationErrorFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceContext;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceMap;
import org.prevayler.Prevayler;
import org.prevayler.PrevaylerFactory;

/**
 * The implementation of {@link IResourceHome} based on Prevayler. Changes are automatically persisted into
 * disk.
 * 
 */
public class ResourceHome implements IResourceHome, Serializable {

    private static final long serialVersionUID = -7624859140436447517L;
    Logger logger = LoggerFactory.getLogger(ResourceHome.class);
    protected Class resourceClass;
    protected Class resourceHomeClass;
    /**
     * Set only at the very end of a successful initialize, so a failed attempt leaves it false and
     * a later call retries.
     */
    private boolean initialized = false;

    private Prevayler prevayler;

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Indicate the implementation class for {@link IResource}s under management
     * 
     * @param resourceClass
     */
    public void setResourceClass(Class resourceClass) {
        // Null is accepted; a class that does not implement IResource is rejected.
        if (resourceClass != null && !IResource.class.isAssignableFrom(resourceClass))
            throw new IllegalArgumentException("Specified resource class '" + resourceClass.getName()
                    + "' does not implement the " + IResource.class.getName() + " interface.");

        // After initialization the new class is also passed to the live ResourceMap, not just
        // stored in the field.
        if (this.prevayler != null) {
            ResourceMap tempMap = (ResourceMap) this.prevayler.prevalentSystem();
            tempMap.setResourceClass(resourceClass);
        }

        this.resourceClass = resourceClass;

    }

    public Class getResourceClass() {
        return this.resourceClass;
    }

    public void setResourceClassName(String resourceClassName) {
        try {
            // This setter neither checks the IResource type nor updates a live ResourceMap;
            // initialize performs the type check later.
            this.resourceClass = Class.forName(resourceClassName);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public String getResourceClassName() {
        return this.resourceClass != null ? this.resourceClass.getName() : null;
    }

    public void setResourceHomeClass(Class resourceHomeClass) {
        if (resourceHomeClass != null && !IResourceHome.class.isAssignableFrom(resourceHomeClass))
            throw new IllegalArgumentException("Specified resource home class '" + resourceHomeClass.getName()
                    + "' does not implement the " + IResourceHome.class.getName() + " interface.");
    }

    public void setResourceHomeClassName(String resourceHomeClassName) {
        try {
            this.resourceHomeClass = Class.forName(resourceHomeClassName);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public String getResourceHomeClassName() {
        return this.resourceHomeClass != null ? this.resourceHomeClass.getName() : null;
    }

    public Prevayler getPrevayler() {
        return this.prevayler;
    }

    public synchronized void initialize() throws ResourceInitializationFault, SerializationErrorFault {
        // initialize is synchronized, so concurrent callers queue here and only the first one
        // creates the store.
        if (this.isInitialized())
            return;

        if (this.resourceClass == null) {
            List<String> exList = new ArrayList<String>();
            exList.add("Occured in ResourceHome#initialize.");
            exList.add("The resource class is null.");
            throw new ResourceInitializationFault(exList);
        }

        // This check is needed because setResourceClassName stores any loadable class without
        // checking it.
        if (!IResource.class.isAssignableFrom(this.resourceClass)) {
            List<String> exList = new ArrayList<String>();
            exList.add("Occured in ResourceHome#initialize.");
            exList.add("The resource class is invalid. Cause it is not a sub class of IResource.");
            throw new ResourceInitializationFault(exList);
        }

        // The path is relative to the working directory and separate for each resource class; for
        // example, a class com.example.Counter uses persistent_data/com.example.Counter.
        String baseDirectory = "persistent_data/" + this.resourceClass.getName();
        ResourceMap resourceMap = new ResourceMap(this.resourceClass);

        try {
            // The resource class's own loader is passed so that stored objects of that class can
            // be deserialized when the store is rebuilt.
            this.prevayler = PrevaylerFactory.createPrevayler(resourceMap, baseDirectory, this.resourceClass
                    .getClassLoader());
        } catch (IOException e) {
            List<String> exList = new ArrayList<String>();
            exList.add("Occured in ResourceHome#initialize.");
            exList.add("The creation of prevayler failed. An IOException occured.");
            throw new SerializationErrorFault(exList);
        } catch (ClassNotFoundException e) {
            List<String> exList = new ArrayList<String>();
            exList.add("Occured in ResourceHome#initialize.");
            exList.add("The creation of prevayler failed. An ClassNotFoundException occured.");
            throw new SerializationErrorFault(exList);
        }

        this.initialized = true;

    }

    public String extractResourceIdentifier(IResourceContext ctx) {
        Metaset message = ctx.getRequestMessage();
        // Takes the first InstanceID header; getTextTrim drops surrounding whitespace, so the ID
        // matches the stored key exactly.
        Metaset instanceIDMet = message.filter(".\\Header\\InstanceID").car();

        return instanceIDMet.getTextTrim();
    }

    public int getResourceCount() {
        // Counts the entries of the prevalent ResourceMap, cast to Map; this works only after
        // initialize has created the store.
        Map resources = (Map) this.prevayler.prevalentSystem();
        return resources.size();
    }

}
