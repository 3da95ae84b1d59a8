/*
 * Finds every concrete class and enum in a package by turning the package name into a resource
 * path and asking the context class loader for all matching roots. Each root must be a file-system
 * directory, which is walked recursively. Every .class file found is turned into a class name and
 * loaded. The results of all roots are merged into one HashSet, so duplicates collapse and the
 * order is unspecified.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlFunctionLoadException;

/**
 * @description - This class aim to load classes from a package.
 *
 */
public class ClassFileLoader {

    public static Set<Class<?>> loadClasses(String packageName)
            throws XacmlFunctionLoadException {

        // No matching resource leaves the enumeration empty, and an empty set is returned.
        Set<Class<?>> result = new HashSet<Class<?>>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();

        /***
         * get a enumeration which contains all files's URL under the pacakage
         */
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls;

        try {
            // One package can have several roots, for instance separate output directories, and
            // each one is scanned.
            urls = loader.getResources(path);
            URL url;
            while (urls.hasMoreElements()) {
                url = urls.nextElement();
                String protocol = url.getProtocol().toLowerCase();

                /*** only packages on the file system are handled **/
                if (!protocol.equals("file")) {
                    // A single non-file root, such as a jar, aborts the whole load, even when
                    // other roots were already scanned.
                    throw new XacmlFunctionLoadException(null,
                            "Only file protocol is supported currently!", null);
                }

                // Decoding turns escapes such as %20 back into spaces, so that the File path
                // matches the real directory.
                String dirPath = URLDecoder.decode(url.getFile(), "UTF-8");
                File dir = new File(dirPath);
                if (!dir.isDirectory()) {
                    throw new XacmlFunctionLoadException(null,
                            "Invalid package name, failed to load classes!",
                            null);
                }
                result.addAll(loadFromDirectory(dir, packageName));
            }
        } catch (IOException e) {
            throw new XacmlFunctionLoadException(null,
                    "Load xacml-function-class file error!", e);

        } catch (ClassNotFoundException e) {
            throw new XacmlFunctionLoadException(null, "Load class error!", e);
        }
        return result;
    }

    /**
     * Subdirectories extend the package name. For example, dir a/b/c with pkg "a.b" recurses with
     * pkg "a.b.c", and D.class inside it becomes "a.b.c.D".
     */
    private static Set<Class<?>> loadFromDirectory(File dir, String pkg)
            throws ClassNotFoundException {

        Set<Class<?>> result = new HashSet<Class<?>>();
        Class<?> clz;
        File[] files = dir.listFiles();

        for (int i = 0; i < files.length; i++) {

            if (files[i].isDirectory()) {
                result.addAll(loadFromDirectory(files[i],
                        pkg + "." + files[i].getName()));
            } else if (files[i].isFile()) {
                String name = files[i].getName();
                if (name.endsWith(".class")) {
                    String stdName = standarizeClassName(pkg.trim(),
                            name.trim());
                    // The one-argument Class.forName resolves through this class's own loader and
                    // runs each class's static initialisers. A nested class file such as
                    // Outer$Inner.class yields its binary name, which forName accepts.
                    clz = Class.forName(stdName);
                    // Annotations and interfaces are dropped, while abstract classes and enums are
                    // kept.
                    if (!(clz.isAnnotation() || clz.isInterface()))
                        result.add(clz);
                }
            }
        }
        return result;
    }

    private static String standarizeClassName(String pkgName, String name) {
        // The 6 removed characters are the length of ".class".
        String nameWithOutSuf = name.substring(0, name.length() - 6);
        String stdName = pkgName + "." + nameWithOutSuf;
        return stdName;
    }

    /**
     * Lists one package and prints the count and names of its loadable classes.
     */
    public static void main(String[] args) {
        String pkg = "org.beltavex.xacml.pdp";

        try {
            Set<Class<?>> list = ClassFileLoader.loadClasses(pkg);
            System.out.println(list.size());
            for (Class<?> clz : list) {
                System.out.println(clz.getName());
            }
        } catch (XacmlFunctionLoadException e) {
            e.printStackTrace();
        }
    }
}
