/*
 * Declares an empty public class with no fields or methods.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl;

public class PersistenceResource {
}
