package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;

public class ActionMatch extends AEntityMatch {

//	**************************** Constants ***************************************

	// Tag name for this element
	public final static String ACTION_MATCH_NAME = "ActionMatch";
	
	// Tag for contained element
	public final static String ACTION_ATTR_DSGN = "ActionAttributeDesignator";


//	************************** Constructors ****************************************
	
	/**
	 * Construct an ActionMatch with ActionAttributeDesignator as AttributeLocator 
	 * 
	 * @param matchId  URI of the MatchFunction
	 * @param attributeValue  A literal value
	 * @param actionAttributeDesignator  An ActionAttributeDesignator
	 */
	public ActionMatch(URI matchId, AttributeValue attributeValue, 
			ActionAttributeDesignator actionAttributeDesignator) {
		super(ACTION_MATCH_NAME, matchId, attributeValue, actionAttributeDesignator);
	}
	
	/**
	 * Construct an ActionMatch with AttributeSelector as AttributeLocator 
	 * 
	 * @param matchId  URI of the MatchFunction
	 * @param attributeValue  A literal value
	 * @param attributeSelector  An AttributeSelector
	 */
	public ActionMatch(URI matchId, AttributeValue attributeValue, 
			AttributeSelector attributeSelector) {
		super(ACTION_MATCH_NAME, matchId, attributeValue, attributeSelector);
	}
	
	public ActionMatch(Metaset xmlElement) throws PolicySyntaxErrorException, DataTypeMappingException {
		super(xmlElement);
		// Falls back to an ActionAttributeDesignator only when the base constructor found no
		// AttributeSelector.
		if(attributeLocator == null) {
			//ActionAttributeDesignator
			Metaset[] disgnChildren = UtilMetaset.extractChildrenByName(xmlElement, ACTION_ATTR_DSGN);
			if (disgnChildren == null || disgnChildren.length == 0) {
				// With neither a selector nor a designator the locator stays null, and match()
				// would then fail on a null locator.
				return;
			}
			UtilMetaset.checkNumber(disgnChildren, 1, ACTION_ATTR_DSGN);
			attributeLocator = new ActionAttributeDesignator(disgnChildren[0]);
			((AXacmlElement)attributeLocator).setParent(this);
		}
	}

}
