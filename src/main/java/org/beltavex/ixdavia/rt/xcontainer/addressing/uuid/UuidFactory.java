/*
 * Declares a one-method interface whose implementations return a UUID as a String.
 */
package org.beltavex.ixdavia.rt.xcontainer.addressing.uuid;

public interface UuidFactory {

    public String createUUID();
}
