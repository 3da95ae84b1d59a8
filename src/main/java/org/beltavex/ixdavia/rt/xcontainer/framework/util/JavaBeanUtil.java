/*
 * Builds a lookup table of a bean class's JavaBeans properties, keyed by each property's name in
 * lower case, so callers can match names without regard to case.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.util;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;

public class JavaBeanUtil {

	/**
	 * @return the bean properties of the class, keyed by their lower-cased names
	 */
	public static HashMap<String, PropertyDescriptor> getPropertiesMap(Class<?> beanClass) throws IntrospectionException {
		HashMap<String, PropertyDescriptor> properties = new HashMap<String, PropertyDescriptor>();
		// Stopping introspection at Object leaves out the getClass property. Two properties whose
		// names differ only in case share one key, and one descriptor replaces the other.
		for (PropertyDescriptor property : Introspector.getBeanInfo(beanClass, Object.class).getPropertyDescriptors())
			properties.put(property.getName().toLowerCase(), property);
		return properties;
	}
}
