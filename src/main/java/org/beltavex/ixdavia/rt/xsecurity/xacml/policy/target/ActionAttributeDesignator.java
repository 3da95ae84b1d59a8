/*
 * Action attribute designator: reads values from the request by id, data type and issuer and has
 * no repository, so AAttributeDesignator.evaluate returns the request's values, an empty array, or
 * a missing-attribute exception.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;

public class ActionAttributeDesignator extends AAttributeDesignator {
	
	// *********************Constructors******************
	
	public ActionAttributeDesignator(
			URI attributeId, URI dataType, String issuer, Boolean mustBePresent) {
		// Unboxing a null mustBePresent throws NullPointerException.
		super(attributeId, dataType, issuer, mustBePresent.booleanValue());
	}
	
	public ActionAttributeDesignator(Metaset xmlElement) throws PolicySyntaxErrorException {
		super(xmlElement);
	}

	// *********************Getters, Setters and Evaluate *****************

	/**
	 * Queries the request for the values of this attribute.
	 */
	@Override
	protected AttributeValue[] getAttributeValues(IRequest request) {

		// The issuer may be null when none was parsed and is passed on as is.
		return request.queryAttributeValues(this.attributeId, this.dataType, this.issuer, null);
	}

	/**
	 * Optional service, which is not implemented!
	 */
	@Override
	protected AttributeValue[] getAttributeValuesFromRepository() {

		// Returning null makes evaluate substitute an empty array for an optional attribute.
		return null;
	}

}
