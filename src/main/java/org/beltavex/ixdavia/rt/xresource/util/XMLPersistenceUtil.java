package org.beltavex.ixdavia.rt.xresource.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.NoSuchResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperties;

/**
 * Persists resources as XML files in the storage directory.
 */
public class XMLPersistenceUtil extends FilePersistenceUtil {

    /** The XML file suffix */
    private static final String FILE_SUFFIX = ".xml";

    public XMLPersistenceUtil(Class beenClass) throws IOException {
        super(beenClass, FILE_SUFFIX);
    }

    /**
     * Writes a resource to disk.
     * 
     * @param key The reference to saved resource
     * @param object The resource
     * @throws ResourceException if some errors happened
     * @see FilePersistenceUtil#store(java.lang.Object, java.lang.Object)
     */
    public void store(Object key, Object object) throws ResourceException {
    	System.out.println("Storing object to an XML file");
        Writer writer = null;
        File tmpFile = null;
        try {
            // Writes go to a temp file in the storage directory first, so an existing stored file
            // is only replaced after the full XML has been written; keeping it in the same
            // directory lets renameTo move it there.
            tmpFile = File.createTempFile("xph", ".tmp", getStorageDirectory());
            writer = new BufferedWriter(new FileWriter(tmpFile));
            writer.write(((Metaset)object).toXML());
            writer.close();
        } catch (Exception e) {
            // A failed write leaves no stray temp file; tmpFile is still null if creating it was
            // what failed.
            if (tmpFile != null) {
                tmpFile.delete();
            }
            throw new ResourceException("resourceStoreFailed");
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ioe) {
                	ioe.printStackTrace();
                }
            }
        }

        // now rename the temporary file
        File file = getKeyAsFile(key);
        // The old file is deleted before the rename, because renameTo may fail when the target
        // already exists.
        if (file.exists()) {
            file.delete();
        }
        // If the rename fails, the old content is already gone and the target is deleted too, so
        // the key ends up with no stored resource.
        if (!tmpFile.renameTo(file)) {
            file.delete();
            throw new ResourceException("resourceStoreFailed");
        }
        // The temp file is deleted only once the target exists.
        if (file.exists()) {
            tmpFile.delete();
        }
    }

    /**
     * Load the storedResource from the XML file
     * 
     * @param key The reference to the resource
     * @throws NoSuchResourceException if the resource to load is not found
     * @throws ResourceException if some errors happened.
     * @see FilePersistenceUtil#load(java.lang.Object)
     */
    public Object load(Object key) throws ResourceException {
    	System.out.println("Loading object by deserializing an XML file");
        File resourceFile = getKeyAsFile(key);
        Reader reader = null;

        if (!resourceFile.exists()) {
        	System.out.println("backingFileNotFound");
        	throw new NoSuchResourceException();
        }

        try {
        	ResourceProperties rpDoc = null;
        	// The file is parsed by absolute path; any parse or build error becomes a
        	// ResourceException with "resourceLoadFailed".
        	Metaset metaset = MetasetBuilderFactory.newInstance().newMetsetBuilder().parse(resourceFile.getAbsolutePath());
            rpDoc = new ResourceProperties(metaset.getNamespaceURI(), metaset.getLocalPart());
            // The result is a ResourceProperties named by the metaset's namespace URI and local
            // part, holding its children, not the Metaset that store wrote.
            rpDoc = SOAPUtil.addChilds(rpDoc, metaset);
            return rpDoc;
        } catch (Exception e) {
            throw new ResourceException("resourceLoadFailed");
        }
    }

    @Override
    public void remove(Object resource) throws ResourceException {
        // the resource must be of the bean class; its ID is the storage key
        Class resourceBean = resource.getClass();

        // Objects that are not of the bean class are rejected before the cast to IResource.
        if (!beanClass.isAssignableFrom(resourceBean)) {
            throw new IllegalArgumentException("expectedType of parameter");
        }

        try {
            // Failures while removing are printed and not rethrown, so the caller never sees them.
            super.remove(((IResource) resource).getID());
        }catch(Exception e) {
        	e.printStackTrace();
        }
    }


    public static void main(String[] args) throws Exception {
        long start = System.currentTimeMillis();
        Class clazz = Class.forName("org.beltavex.wsrf.samples.PersistentCounter");
        XMLPersistenceUtil helper = new XMLPersistenceUtil(clazz);
        String key = "123";
        ResourceProperties rpDoc =  (ResourceProperties) helper.load(key);
        System.out.println(rpDoc.toDocument());
        long escape = System.currentTimeMillis() - start;
        System.out.println("Persistent finished,espense time: " + escape);
    }

    
}
