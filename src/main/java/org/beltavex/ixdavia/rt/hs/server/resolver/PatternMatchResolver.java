package org.beltavex.ixdavia.rt.hs.server.resolver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.beltavex.ixdavia.rt.hs.common.HttpRequest;

/**
 * Resolves the path of the request URI by the first of its patterns that
 * matches the whole path.
 */
public class PatternMatchResolver implements ServiceResolver {

	/**
	 * Insertion order decides among several matches. Pattern compares by identity, so re-adding a
	 * string keeps the first mapping in front.
	 */
	private final Map<Pattern, String> mappings = new LinkedHashMap<Pattern, String>();

	public void addPatternMapping(String pattern, String serviceName) {
		mappings.put(Pattern.compile(pattern), serviceName);
	}

	public String resolveService(HttpRequest request) {
		// The decoded path without the query, e.g. "/a%20b?x=1" gives "/a b".
		String path = request.getRequestUri().getPath();
		for (Map.Entry<Pattern, String> mapping : mappings.entrySet()) {
			// matches() needs the whole path: "/files/.*" takes "/files/a" but not "/files".
			if (mapping.getKey().matcher(path).matches())
				return mapping.getValue();
		}
		return null;
	}
}
