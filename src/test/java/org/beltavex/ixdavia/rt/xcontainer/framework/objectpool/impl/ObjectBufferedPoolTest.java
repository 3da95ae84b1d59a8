/*
 * Checks that ObjectBufferedPool hands objects out first in, first out, and that raising its
 * maximum size with setMaxSize keeps the queued objects and their order.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ObjectBufferedPoolTest {

	@Test
	public void aNewMaxSizeKeepsTheQueuedObjectsInOrder() throws Exception {
		ObjectBufferedPool<String> pool = new ObjectBufferedPool<String>();
		pool.setMaxSize(3);
		pool.put("a");
		pool.put("b");
		pool.put("c");
		assertEquals("a", pool.get());
		pool.put("d");
		// Here b, c and d fill the pool's size of 3; raising it to 5 makes room for e and f,
		// giving the five values read below.
		pool.setMaxSize(5);
		pool.put("e");
		pool.put("f");
		assertEquals(5, pool.size());
		for (String expected : new String[] { "b", "c", "d", "e", "f" })
			assertEquals(expected, pool.get());
	}
}
