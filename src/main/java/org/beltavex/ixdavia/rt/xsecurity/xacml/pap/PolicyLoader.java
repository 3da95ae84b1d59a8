/*
 * Turns a policy location into a parsed Policy. The location type is checked first, and only the
 * local file type goes on to the metaset parser, whose parsed element becomes a new Policy.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.pap;

import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.UnsuportedLocationTypeException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.AXacmlPolicy;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.Policy;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

/**
 * Reads a policy from where it is kept; "local_file", a file path, is the one
 * kind of location known.
 */
public class PolicyLoader {

	public static final String LOCAL_FILE = "local_file";

	public AXacmlPolicy loadXacmlPolicy(String fileLocation, String locationType) throws MetasetParsingException,
			PolicySyntaxErrorException, DataTypeMappingException, IndeterminateException,
			UnsuportedLocationTypeException {
		// Any other type, null included, fails with a processing-error status before any file is
		// read. Calling equals on the constant means a null type does not throw a
		// NullPointerException.
		if (!LOCAL_FILE.equals(locationType))
			throw new UnsuportedLocationTypeException(locationType, Constants.STATUS_PROCESSINGERROR,
					"Unsupported policy location type: " + locationType, null);
		// Parse failures come out as MetasetParsingException, and nothing is cached here.
		return new Policy(MetasetParserFactory.getMetasetParser().parse(fileLocation));
	}
}
