/*
 * The four outcomes an evaluation can reach: permit, deny, indeterminate and not applicable.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.context;

public enum Decision {
	PERMIT,
	DENY,
	INDETERMINATE,
	NOTAPPLICABLE
}
