/*
 * Echoes back the string-to-string map it receives, unchanged.
 */
package org.beltavex.ixdavia.rt.pojo.map;

import java.util.Map;

public class SimpleHashMap {

    public Map<String, String> chech(Map<String, String> input) {
        return input;
    }
}
