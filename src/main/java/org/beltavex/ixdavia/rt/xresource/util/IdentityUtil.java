package org.beltavex.ixdavia.rt.xresource.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes the keys of new resources: numbers from the clock at start, one higher
 * each time, so no two keys of one run are equal.
 */
public class IdentityUtil {

	/**
	 * The start value is the clock in milliseconds times 100, so a run started at 1000 ms begins
	 * from 100000.
	 */
	private static final AtomicLong last = new AtomicLong(System.currentTimeMillis() * 100);

	public static String generateID() {
		// incrementAndGet is atomic, so concurrent callers never get the same value. The first key
		// is the start value plus one.
		return String.valueOf(last.incrementAndGet());
	}
}
