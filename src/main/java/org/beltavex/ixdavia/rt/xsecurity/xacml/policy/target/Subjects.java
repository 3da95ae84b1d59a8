/*
 * Groups Subject entries as alternatives under DisjunctiveMatch. Whether the entries come from an
 * array or from the child elements of an XML element, they are stored in the inherited matches
 * array, and each one gets this object as its parent.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.util.List;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;

/**
 * Joint of subjects.
 * 
 */
public class Subjects extends DisjunctiveMatch {

	public Subjects(final Subject[] subjects) {
		matches = subjects;
		for (int i = 0; i < matches.length; i++) {
			((AXacmlElement) matches[i]).setParent(this);
		}
	}

	public Subjects(final Metaset xmlElement) throws PolicySyntaxErrorException,
			DataTypeMappingException {
		super(xmlElement);
		final List<Metaset> subs = xmlElement.elements();
		// Every child element becomes a Subject, whatever its name. An element with no children
		// gives a zero-length array.
		matches = new Subject[subs.size()];
		for (int i = 0; i < matches.length; i++) {
			matches[i] = new Subject(subs.get(i));
			((AXacmlElement) matches[i]).setParent(this);
		}
	}

	/**
	 * Sets the subjects
	 * 
	 * @param subjects
	 *            Array of the Subject.
	 */
	public void setSubjects(final Subject[] subjects) {
		// The caller's array is stored as is, not copied. A null argument throws
		// NullPointerException on the length read below.
		matches = subjects;
		for (int i = 0; i < matches.length; i++) {
			((AXacmlElement) matches[i]).setParent(this);
		}
	}

	/**
	 * Returns the array of the Subject.
	 * 
	 * @return Array of the Subject.
	 */
	public Subject[] getSubjects() {
		// The cast works because every constructor and setter here stores a Subject[] in matches.
		return (Subject[]) (Subject[]) matches;
	}
}
