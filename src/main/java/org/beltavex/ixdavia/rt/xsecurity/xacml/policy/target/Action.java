/*
 * An Action target element whose ActionMatch entries live in the matches array inherited from
 * ConjunctiveMatch, built from a parsed element's children or given directly, with each entry made
 * a child of this element.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.util.List;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;

public class Action extends ConjunctiveMatch {

	// *********************Constructors******************

	public Action(ActionMatch[] actionMatches) {
		// The caller's array is stored as is, not copied, so later changes to it are visible here.
		matches = actionMatches;
		for (int i = 0; i < matches.length; i++) {
			((AXacmlElement) matches[i]).setParent(this);
		}
	}

	public Action(Metaset xmlElement) throws PolicySyntaxErrorException,
			DataTypeMappingException {
		super(xmlElement);
		// Every child element becomes an ActionMatch whatever its tag; an element with no children
		// gives an empty array.
		List<Metaset> actionMatches = (List<Metaset>) xmlElement.elements();
		matches = new ActionMatch[actionMatches.size()];
		for (int i = 0; i < matches.length; i++) {
			matches[i] = new ActionMatch(actionMatches.get(i));
			((AXacmlElement) matches[i]).setParent(this);
		}
	}

	// *********************Getters and Setters *****************

	public void setActionMatches(ActionMatch[] actionMatches) {
		matches = actionMatches;
		for (int i = 0; i < matches.length; i++) {
			((AXacmlElement) matches[i]).setParent(this);
		}
	}

	public ActionMatch[] getActionMatches() {
		// The cast holds because every path stores an ActionMatch array.
		return (ActionMatch[]) matches;
	}

}
