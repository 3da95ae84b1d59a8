package org.beltavex.ixdavia.rt.xsecurity.xacml.policy;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

/**
 * Reads the parts of an XACML element by local name, and checks how many
 * there are.
 */
public class UtilMetaset {

	/** @return the attributes of the element with that local name, an empty array for none */
	public static Attribute[] extractAttributesByName(Metaset xmlElement, String localPart) {
		List<Attribute> result = new ArrayList<Attribute>();
		for (Attribute attribute : xmlElement.attributes()) {
			// The name must match exactly, case included, and the element's order is kept.
			if (attribute.getName().equals(localPart))
				result.add(attribute);
		}
		return result.toArray(new Attribute[0]);
	}

	/** @return the direct children of the element with that local name, an empty array for none */
	public static Metaset[] extractChildrenByName(Metaset xmlElement, String localPart) {
		List<Metaset> result = new ArrayList<Metaset>();
		for (Metaset child : xmlElement.elements()) {
			// Only direct children are searched, and their order is kept.
			if (child.getName().equals(localPart))
				result.add(child);
		}
		return result.toArray(new Metaset[0]);
	}

	/**
	 * Any count above zero passes.
	 */
	public static void checkEmpty(Object[] found, String name) throws PolicySyntaxErrorException {
		if (found == null || found.length == 0)
			throw new PolicySyntaxErrorException(Constants.STATUS_SYNTAXERROR, "Missing " + name + "!", null);
	}

	/**
	 * For example, two Target children give "Expected 1 Target, found 2!".
	 */
	public static void checkNumber(Object[] found, int number, String name) throws PolicySyntaxErrorException {
		if (found == null || found.length != number)
			throw new PolicySyntaxErrorException(Constants.STATUS_SYNTAXERROR,
					"Expected " + number + " " + name + ", found " + (found == null ? 0 : found.length) + "!", null);
	}
}
