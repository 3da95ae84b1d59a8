package org.beltavex.ixdavia.rt.hs.common;

/**
 * The HTTP request methods.
 */
public enum HttpMethod {
	/**
	 * The decoder matches these names exactly, in upper case; any other method gets 501.
	 */
	GET, HEAD, POST, PUT, DELETE, OPTIONS, TRACE, CONNECT
}
