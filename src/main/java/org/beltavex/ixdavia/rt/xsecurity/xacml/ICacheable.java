/*
 * Contract for cache entries: refresh reloads an entry and may fail with parsing, syntax,
 * type-mapping, indeterminate or location-type errors, release marks it expired and frees it, and
 * the two timestamps report creation and last use.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml;

import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.UnsuportedLocationTypeException;

public interface ICacheable {
	public boolean refresh() throws MetasetParsingException, PolicySyntaxErrorException, DataTypeMappingException, IndeterminateException, UnsuportedLocationTypeException;
	public boolean release();
	public boolean isExpired();
	public long getLastUseTime();
	public long getCreateTime();
}
