package org.beltavex.ixdavia.rt.hs.common;

/**
 * The HTTP versions served.
 */
public enum HttpVersion {

	HTTP_1_0("HTTP/1.0"), HTTP_1_1("HTTP/1.1");

	private final String value;

	private HttpVersion(String value) {
		this.value = value;
	}

	/** @return the version as written on the wire, e.g. "HTTP/1.1" */
	public String toString() {
		return value;
	}

	/** @return the version written as given, or null for an unknown one */
	public static HttpVersion of(String value) {
		for (HttpVersion version : values()) {
			// Matched ignoring case, so "http/1.1" is HTTP_1_1, while "HTTP/2.0" gives null and
			// the decoder answers 505.
			if (version.value.equalsIgnoreCase(value))
				return version;
		}
		return null;
	}
}
