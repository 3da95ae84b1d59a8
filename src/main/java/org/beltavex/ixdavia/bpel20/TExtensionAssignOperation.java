/*
 * Extensible assign operation that defines no members of its own.
 */
package org.beltavex.ixdavia.bpel20;

public interface TExtensionAssignOperation extends TExtensibleElements {

}
