/*
 * Creates provider objects from a class name. findBySystemPropertyId reads that name from a system
 * property, while findByClassName takes it as an argument. Both switch to the fallback class name
 * when no name is given, and throw ConfigurationError when the fallback is null too. Both hand
 * ClassFinder's own class loader to newInstance, which loads the class, calls its no-argument
 * constructor and wraps any failure in ConfigurationError. Tracing to standard error is switched
 * on once, in the static initializer, by the ClassFinder.debug system property.
 */
package org.beltavex.ixdavia.rt.metaset;

public class ClassFinder {

    /**
     * Set only in the static initializer; dPrint reads it on every call.
     */
    static private boolean debug = false;

    static {
        // If a security manager forbids reading the property, tracing simply stays off.
        try {
            String val = System.getProperty("ClassFinder.debug");
            // Any value except the exact text "false" turns tracing on, so "true" or "1" enable
            // it, while "false" or an unset property leave it off.
            debug = val != null && !"false".equals(val);
        } catch (SecurityException se) {
        }
    }

    private static void dPrint(String msg) {
        if (debug) {
            System.err.println("JAXP: " + msg);
        }
    }

    /*
     * Instantiates the class named by the given system property, or the
     * fallback class if the property is not set. Classes are loaded with the
     * class loader of ClassFinder.
     */
    public static Object findBySystemPropertyId(String systemPropertyId,
                                                String fallbackClassName)
            throws ConfigurationError {
        ClassLoader cl = ClassFinder.class.getClassLoader();

        /*
         * First try the system property.
         */
        dPrint("find systemPropertyId =" + systemPropertyId);

        try {
            // A denied property read is caught below and handled like an unset property, so the
            // fallback is used.
            String systemProp = System.getProperty(systemPropertyId);
            if (systemProp != null) {
                dPrint("found system property, value=" + systemProp);
                // Once the property is set, a load or instantiation failure propagates as
                // ConfigurationError; the fallback is not tried.
                return newInstance(systemProp, cl, true);
            }
        } catch (SecurityException e) {
            // Ignore and continue w/ next location
        }

        if (fallbackClassName == null) {
            throw new ConfigurationError("Provider for " + systemPropertyId
                                         + " cannot be found", null);
        }

        dPrint("loaded from fallback value: " + fallbackClassName);
        return newInstance(fallbackClassName, cl, true);
    }

    public static Object findByClassName(String className,
                                         String fallbackClassName)
            throws ConfigurationError {
        ClassLoader cl = ClassFinder.class.getClassLoader();

        dPrint("find className =" + className);

        try {
            // A null className skips straight to the fallback.
            if (className != null) {
                return newInstance(className, cl, true);
            }
        } catch (SecurityException e) {
            // Ignore and continue w/ next location
        }

        if (fallbackClassName == null) {
            throw new ConfigurationError("Provider for " + className
                                         + " cannot be found", null);
        }

        dPrint("loaded from fallback value: " + fallbackClassName);
        return newInstance(fallbackClassName, cl, true);
    }

    private static Object newInstance(String className, ClassLoader cl,
                                      boolean doFallback)
            throws ConfigurationError {
        try {
            Class providerClass;
            // Callers here pass ClassFinder's loader, so this branch runs only when ClassFinder
            // itself was loaded by the bootstrap loader.
            if (cl == null) {
                // (cl == null) iff the current ClassLoader is the bootstrap
                // ClassLoader, so Class.forName(String) uses it.
                providerClass = Class.forName(className);
            } else {
                try {
                    providerClass = cl.loadClass(className);
                } catch (ClassNotFoundException x) {
                    // The retry uses ClassFinder's loader; with doFallback false the original
                    // ClassNotFoundException is rethrown and reported as "not found" below.
                    if (doFallback) {
                        // Fall back to current classloader
                        cl = ClassFinder.class.getClassLoader();
                        providerClass = cl.loadClass(className);
                    } else {
                        throw x;
                    }
                }
            }
            // Requires an accessible no-argument constructor; otherwise the exception lands in the
            // generic catch below.
            Object instance = providerClass.newInstance();
            dPrint("created new instance of " + providerClass
                   + " using ClassLoader: " + cl);
            return instance;
        } catch (ClassNotFoundException x) {
            throw new ConfigurationError("Provider " + className + " not found",
                                         x);
        } catch (Exception x) {
            throw new ConfigurationError("Provider " + className
                                         + " could not be instantiated: " + x, x);
        }
    }
}
