package org.beltavex.ixdavia.rt.xresource.resource.impl;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.xresource.faults.ResourceNotDestroyedFault;
import org.beltavex.ixdavia.rt.xresource.faults.ResourceUnknownFault;
import org.beltavex.ixdavia.rt.xresource.faults.ext.SerializationErrorFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.transaction.ResourceCreationTransaction;
import org.beltavex.ixdavia.rt.xresource.resource.transaction.ResourceGetTransaction;
import org.beltavex.ixdavia.rt.xresource.resource.transaction.ResourceRemoveTransaction;
import org.beltavex.ixdavia.rt.xresource.resource.transaction.ResourceUpdateTransaction;
import org.prevayler.Prevayler;

/**
 * Routes resource operations through the home's store. The transaction objects are shared, and
 * each call sets its argument on one and executes it while holding its lock, so concurrent calls
 * on one transaction type do not overwrite each other's argument.
 */
public class ResourceTransactionManager implements Serializable {

    private static final long serialVersionUID = -4833076482373452167L;
    private ResourceUpdateTransaction resourceUpdateTransaction;
    private ResourceCreationTransaction resourceCreationTransaction;
    private ResourceRemoveTransaction resourceRemoveTransaction;
    private ResourceGetTransaction resourceGetTransaction;

    private ResourceTransactionManager() {
        this.resourceCreationTransaction = new ResourceCreationTransaction();
        this.resourceUpdateTransaction = new ResourceUpdateTransaction();
        this.resourceRemoveTransaction = new ResourceRemoveTransaction();
        this.resourceGetTransaction = new ResourceGetTransaction();
    }

    // singleton instance
    private static ResourceTransactionManager instance;

    /**
     * Get instance.
     * 
     * @return the shared manager
     */
    public static ResourceTransactionManager getInstance() {
        // Double-checked lazy creation; the field is not volatile.
        if (instance == null) {
            synchronized (ResourceTransactionManager.class) {
                if (instance == null) {
                    instance = new ResourceTransactionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Delete a resource in the store under management of the specified home.
     * 
     * @param resourceHome
     * @param instanceID
     * @throws ResourceNotDestroyedFault
     *             Thrown if the specified state cannot be deleted for a reason specific to the resource home.
     */
    public boolean doRemove(IResourceHome resourceHome, String instanceID)
            throws ResourceNotDestroyedFault {
        Prevayler prevayler = resourceHome.getPrevayler();
        // Stays true only if execution throws, and then the fault is raised instead, so the
        // returned value always comes from the transaction.
        Boolean flag = true;

        synchronized (this.resourceRemoveTransaction) {
            this.resourceRemoveTransaction.setInstanceID(instanceID);
            try {
                flag = (Boolean) prevayler.execute(this.resourceRemoveTransaction);
            } catch (Exception e) {
                List<String> exList = new ArrayList<String>();
                exList.add("Occured in ResourceTransactionManager#doRemove.");
                exList.add("Exception: " + e.getMessage());
                throw new ResourceNotDestroyedFault(exList);
            }
        }
        return flag;
    }

    /**
     * Retrieve a serialized resource state from the store under management of the specified home.
     * 
     * @param resourceHome
     * @param instanceID
     * @throws ResourceUnknownFault
     *             Thrown if the specified key cannot be found in the store.
     */
    public IResource doGet(IResourceHome resourceHome, String instanceID)
            throws ResourceUnknownFault {
        Prevayler prevayler = resourceHome.getPrevayler();
        IResource resource = null;

        synchronized (this.resourceGetTransaction) {
            this.resourceGetTransaction.setInstanceID(instanceID);
            try {
                // Any execution failure is folded into a null result, so every failure is reported as
                // an unknown resource.
                resource = (IResource) prevayler.execute(this.resourceGetTransaction);
            } catch (Exception e) {
                resource = null;
            }
        }

        if (resource == null) {
            List<String> exList = new ArrayList<String>();
            exList.add("Occured in ResourceTransactionManager#doGet.");
            exList.add("A resource instance whose id is " + instanceID + " dose not exist.");
            throw new ResourceUnknownFault(exList);
        }
        return resource;
    }

    /**
     * Create a resource state in the store under management of the specified home.
     * 
     * @param resourceHome
     * @throws SerializationErrorFault
     */
    public IResource doCreate(IResourceHome resourceHome) throws SerializationErrorFault {
        Prevayler prevayler = resourceHome.getPrevayler();
        IResource resource = null;

        try {
            resource = (IResource) prevayler.execute(this.resourceCreationTransaction);
        } catch (Exception e) {
            List<String> exList = new ArrayList<String>();
            exList.add("Occured in ResourceTransactionManager#doCreate.");
            exList.add("Exception: " + e.getMessage());
            throw new SerializationErrorFault(exList);
        }

        try {
            // A snapshot is taken after each creation; a snapshot failure is reported as a fault
            // even though the creation has already been applied.
            prevayler.takeSnapshot();
        } catch (IOException e) {
            List<String> exList = new ArrayList<String>();
            exList.add("Occured in ResourceTransactionManager#doCreate.");
            exList.add("IOException occurs in prevayler.takeSnapshot.");
            throw new SerializationErrorFault(exList);
        }
        return resource;
    }

    /**
     * Store a resource state in the store under management of the specified home.
     * 
     * @param resourceHome
     * @param updatedResource
     * @throws SerializationErrorFault
     */
    public boolean doUpdate(IResourceHome resourceHome,
            IResource updatedResource) throws SerializationErrorFault {
        Prevayler prevayler = resourceHome.getPrevayler();

        // As in doRemove, a thrown exception becomes a fault, so the returned flag is always the
        // transaction's result.
        Boolean flag = false;

        synchronized (this.resourceUpdateTransaction) {
            this.resourceUpdateTransaction.setResource(updatedResource);
            try {
                flag = (Boolean) prevayler.execute(this.resourceUpdateTransaction);
            } catch (Exception e) {
                List<String> exList = new ArrayList<String>();
                exList.add("Occured in ResourceTransactionManager#doUpdate.");
                exList.add("Exception: " + e.getMessage());
                throw new SerializationErrorFault(exList);
            }
        }
        return flag;
    }

}
