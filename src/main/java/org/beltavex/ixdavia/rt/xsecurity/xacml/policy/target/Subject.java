package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.util.List;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;

/**
 * This class is used for making decision of subject.
 * 
 */
public class Subject extends ConjunctiveMatch {

	/**
	 * Each match is re-parented to this Subject, so the array becomes owned by it; the caller's
	 * array is stored as given, not copied.
	 */
	public Subject(final SubjectMatch[] subjectMatches) {
		matches = subjectMatches;
		for (int i = 0; i < matches.length; i++) {
			((AXacmlElement) matches[i]).setParent(this);
		}
	}

	public Subject(final Metaset xmlElement) throws PolicySyntaxErrorException,
			DataTypeMappingException {
		super(xmlElement);
		final List<Metaset> subMatches = xmlElement.elements();
		// Every child element is parsed as a SubjectMatch, whatever its name, so the array length
		// equals the child count (zero children gives an empty array).
		matches = new SubjectMatch[subMatches.size()];
		for (int i = 0; i < matches.length; i++) {
			matches[i] = new SubjectMatch(subMatches.get(i));
			((AXacmlElement) matches[i]).setParent(this);
		}
	}

	/**
	 * Sets the subjectMatches
	 * 
	 * @param subjectMatches
	 *            Array of the SubjectMatch.
	 */
	public void setSubjectMatches(final SubjectMatch[] subjectMatches) {
		matches = subjectMatches;
		for (int i = 0; i < matches.length; i++) {
			((AXacmlElement) matches[i]).setParent(this);
		}
	}

	/**
	 * Returns the array of the SubjectMatch.
	 * 
	 * @return Array of the SubjectMatch.
	 */
	public SubjectMatch[] getSubjectMatches() {
		// The cast holds only while matches was filled by this class; it is always a SubjectMatch
		// array here.
		return (SubjectMatch[]) (SubjectMatch[]) matches;
	}
}
