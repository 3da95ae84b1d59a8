/*
 * Declares the PAP class, which has no fields or methods.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.pap;

public class PAP {
}
