/*
 * Read access to a request: attribute values by id, data type, issuer and subject category, values
 * by a request path, the resource id, and all context sections.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.context;

import java.net.URI;

import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.AttributeValue;

public interface IRequest {
	public AttributeValue[] queryAttributeValues(URI attributeId,URI dataType,String issuer,URI subjectCategory);
	public AttributeValue[] getAttributeValuesByXPath(String requestContextPath,URI dataType) throws IndeterminateException;
	public String getResourceId();
	public AContextEntity[] getAllContextEntities();
}
