package org.beltavex.ixdavia.rt.xsecurity.wsspolicy;

/**
 * A WS-SecurityPolicy read from a WSDL, as the policy builder hands it to the
 * processors.
 */
public class WSSecurityPolicy {
}
