/*
 * Maps each resource key to a file in a folder named after the bean class, and leaves the work of
 * storing and loading the object to subclasses. The constructor makes that folder before any file
 * is touched. getKeyAsFile builds the one path that store, load and remove share for a key.
 */
package org.beltavex.ixdavia.rt.xresource.util;

import java.io.File;
import java.io.IOException;

import org.beltavex.ixdavia.rt.xresource.resource.NoSuchResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceException;

/**
 * Keeps one file per resource key, named key + suffix, in the folder
 * persistent_data/&lt;bean class name&gt; of the working directory.
 */
public abstract class FilePersistenceUtil {

	protected Class beanClass;

	private final String suffix;

	private final File storageDirectory;

	public FilePersistenceUtil(Class beanClass, String suffix) throws IOException {
		this.beanClass = beanClass;
		this.suffix = suffix;
		storageDirectory = new File("persistent_data", beanClass.getName());
		// An existing folder is reused. mkdirs is tried only when the folder is missing, and if it
		// cannot make it the object is never built.
		if (!storageDirectory.isDirectory() && !storageDirectory.mkdirs())
			throw new IOException("Cannot make the storage folder " + storageDirectory.getAbsolutePath());
	}

	public File getStorageDirectory() {
		return storageDirectory;
	}

	public File getKeyAsFile(Object key) {
		// The file name is the key's string form followed by the suffix. For example, key 42 with
		// suffix ".xml" gives the file 42.xml in the storage folder.
		return new File(storageDirectory, key + suffix);
	}

	public abstract void store(Object key, Object object) throws ResourceException;

	public abstract Object load(Object key) throws ResourceException;

	/** Removes the file of the key. */
	public void remove(Object key) throws ResourceException {
		File file = getKeyAsFile(key);
		// A missing file is reported as no such resource, which keeps it apart from a file that
		// exists but cannot be deleted.
		if (!file.exists())
			throw new NoSuchResourceException(String.valueOf(key));
		if (!file.delete())
			throw new ResourceException("resourceRemoveFailed");
	}
}
