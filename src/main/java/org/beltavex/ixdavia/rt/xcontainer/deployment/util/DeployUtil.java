package org.beltavex.ixdavia.rt.xcontainer.deployment.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.deployment.DeploymentException;

/**
 * Static helpers for file names and per-service class loaders.
 */
public class DeployUtil {

	/**
	 * @return a class loader over the folder and the jar files in its "lib"
	 *         folder, under the given parent
	 */
	public static ClassLoader getClassLoader(ClassLoader parent, File dir) throws DeploymentException {
		try {
			List<URL> urls = new ArrayList<URL>();
			// URLClassLoader asks the parent first, then searches the folder, then the lib jars in
			// listFiles order.
			urls.add(dir.toURI().toURL());
			// A missing lib folder gives null and only the folder is used; the .jar match ignores
			// case.
			File[] jars = new File(dir, "lib").listFiles();
			if (jars != null) {
				for (File jar : jars) {
					if (jar.getName().toLowerCase().endsWith(".jar"))
						urls.add(jar.toURI().toURL());
				}
			}
			return new URLClassLoader(urls.toArray(new URL[urls.size()]), parent);
		} catch (MalformedURLException e) {
			throw new DeploymentException(e);
		}
	}

	/** @return the text after the last '.', or "" */
	public static String getFileExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		// "a.b.wsar" gives "wsar"; "abc" and "x." both give "".
		return dot < 0 ? "" : fileName.substring(dot + 1);
	}

	/** @return the name up to the last '.' */
	public static String getFileNameWithoutExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? fileName : fileName.substring(0, dot);
	}
}
