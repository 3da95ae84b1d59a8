/*
 * Environment section of a request; it adds nothing to the base entity, taking its attributes from
 * the given array or the node's Attribute children.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.context;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;

public class ContextEnvironment extends AContextEntity {

	public ContextEnvironment(ContextAttribute[] attributes) {
		super(attributes);
	}
	
	public ContextEnvironment(Metaset xmlElement) throws PolicySyntaxErrorException, DataTypeMappingException{
		super(xmlElement);
	}

}
