/*
 * Groups Action elements into the matches array inherited from DisjunctiveMatch, built from a
 * parsed element's children or given directly; each Action gets this element as parent, giving the
 * nesting Actions, Action, ActionMatch.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.util.List;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;

public class Actions extends DisjunctiveMatch {

//	*****************************Constructors **************************************

	public Actions(Action[] actions) {
		// The caller's array is kept as is, not copied.
		matches = actions;
		for(int i = 0; i < matches.length; i++) {
			((AXacmlElement)matches[i]).setParent(this);
		}
	}
	
	public Actions(Metaset xmlElement) throws PolicySyntaxErrorException, DataTypeMappingException {
		super(xmlElement);
		// Every child element is parsed as an Action whatever its tag; no children gives an empty
		// array.
		List<Metaset> actions = (List<Metaset>) xmlElement.elements();
		matches = new Action[actions.size()];
		for (int i = 0; i < matches.length; i++) {
			matches[i] = new Action(actions.get(i));
			((AXacmlElement)matches[i]).setParent(this);
		}
	}

//	***************************** Getters and Setters ********************************
	
	public void setActions(Action[] actions) {
		matches = actions;
		for(int i = 0; i < matches.length; i++) {
			((AXacmlElement)matches[i]).setParent(this);
		}
	}
	
	public Action[] getActions() {
		// The cast holds because every path stores an Action array.
		return (Action[])matches;
	}
}
