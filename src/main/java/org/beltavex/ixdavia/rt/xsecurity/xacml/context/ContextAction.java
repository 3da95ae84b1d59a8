/*
 * Action section of a request; it adds nothing to the base entity, so its attributes come from the
 * given array or the node's Attribute children.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.context;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;

public class ContextAction extends AContextEntity {
	public ContextAction(ContextAttribute[] attributes) {
		super(attributes);
	}

	public ContextAction(Metaset xmlElement) throws PolicySyntaxErrorException, DataTypeMappingException {
		super(xmlElement);
	}

}
