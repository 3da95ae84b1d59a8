package org.beltavex.ixdavia.rt.xcontainer.addressing.uitl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * A map that keeps every value put under a key: get returns the Collection of
 * them, in the order they were put.
 */
public class MultiMap extends HashMap<Object, Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike Map.put, this returns the whole collection for the key, not the previous value. A
	 * duplicate value is added again rather than replaced.
	 */
	@SuppressWarnings("unchecked")
	public Object put(Object key, Object value) {
		Collection<Object> values = (Collection<Object>) get(key);
		if (values == null) {
			values = new ArrayList<Object>();
			super.put(key, values);
		}
		values.add(value);
		return values;
	}
}
