/*
 * Resource section of a request: the base entity's attributes plus an optional ResourceContent
 * wrapping the ResourceContent child node.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.context;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;

public class ContextResource extends AContextEntity {
	public static final String RESOURCE_CONTENT="ResourceContent";
	
	private ResourceContent resourceContent=null;
	
	public ContextResource(ResourceContent resourceContent,ContextAttribute[] attributes){
		super(attributes);
		this.resourceContent=resourceContent;
	}
	
	public ContextResource(Metaset xmlElement) throws PolicySyntaxErrorException, DataTypeMappingException {
		super(xmlElement);
		Metaset[] contentChildren=UtilMetaset.extractChildrenByName(xmlElement, RESOURCE_CONTENT);
		// resource content is optional
		if(contentChildren!=null && contentChildren.length!=0)
		{
			// A ResourceContent child, when present, goes through the count-of-one check; with
			// none, resourceContent stays null.
			UtilMetaset.checkNumber(contentChildren, 1, RESOURCE_CONTENT);
			this.resourceContent=new ResourceContent(contentChildren[0]);	
		}
	}
}
