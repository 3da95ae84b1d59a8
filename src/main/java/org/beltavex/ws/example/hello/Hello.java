/*
 * Builds the greeting "Hello,<name>!", e.g. "Hello,Ann!" for "Ann".
 */
package org.beltavex.ws.example.hello;

public class Hello {
    public Hello() {
    }
    public String sayHello(String name) {
        return new StringBuffer("Hello,").append(name).append("!").toString();
    }
}
