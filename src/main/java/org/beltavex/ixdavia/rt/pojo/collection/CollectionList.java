/*
 * Passes an integer list through and hands it back unchanged.
 */
package org.beltavex.ixdavia.rt.pojo.collection;

import java.util.ArrayList;
import java.util.List;

public class CollectionList {
	public List<Integer> add(ArrayList<Integer> request) {
		// Returns the caller's own list, not a copy; null returns null.
		return request;
	}
}
