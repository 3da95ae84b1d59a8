/*
 * Lowercases a string with the JVM's default locale; null input throws.
 */
package org.beltavex.ws.example.tolowercase;

public class toLowerCase {
	
    public String getLowerCase(String name) {
        return name.toLowerCase();
    }

}
