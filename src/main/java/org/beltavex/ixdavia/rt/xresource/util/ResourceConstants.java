/*
 * Declares no members, so the class holds no constants or behaviour.
 */
package org.beltavex.ixdavia.rt.xresource.util;

public class ResourceConstants {

}
