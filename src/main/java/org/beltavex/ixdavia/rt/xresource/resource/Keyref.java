package org.beltavex.ixdavia.rt.xresource.resource;

import org.beltavex.ixdavia.rt.xresource.addressing.impl.EndpointReference;

/**
 * The key of a resource in its home: the service address and the resource key,
 * equal to the reference the home builds from a request.
 */
public class Keyref extends EndpointReference {
}
