package org.beltavex.ixdavia.rt.xsecurity.xacml.util;

import java.net.URI;

/**
 * The identifiers of XACML 2.0 that the engine names: data types, attributes,
 * the subject category and the status codes. The unknown and server error
 * codes have no XACML identifier and are this engine's own.
 */
public class Constants {

	public static final URI TYPE_BOOLEAN = URI.create("http://www.w3.org/2001/XMLSchema#boolean");

	/**
	 * Paired with ENVIRONMENT_ATTR_TIME: the generated test policies read current-time with this
	 * data type.
	 */
	public static final URI TYPE_TIME = URI.create("http://www.w3.org/2001/XMLSchema#time");

	public static final URI ENVIRONMENT_ATTR_TIME = URI.create("urn:oasis:names:tc:xacml:1.0:environment:current-time");

	/**
	 * In XACML this is the category a Subject has when it names none.
	 */
	public static final URI SUBJECT_CATEGORY_ACCESS = URI
			.create("urn:oasis:names:tc:xacml:1.0:subject-category:access-subject");

	/**
	 * The codes from ok to processing-error are XACML 1.0 identifiers, which XACML 2.0 keeps
	 * unchanged.
	 */
	public static final URI STATUS_OK = URI.create("urn:oasis:names:tc:xacml:1.0:status:ok");

	public static final URI STATUS_MISSINGATTRIBUTE = URI.create("urn:oasis:names:tc:xacml:1.0:status:missing-attribute");

	public static final URI STATUS_SYNTAXERROR = URI.create("urn:oasis:names:tc:xacml:1.0:status:syntax-error");

	public static final URI STATUS_PROCESSINGERROR = URI.create("urn:oasis:names:tc:xacml:1.0:status:processing-error");

	public static final URI STATUS_UNKNOWNERROR = URI.create("urn:beltavex:xacml:status:unknown-error");

	public static final URI STATUS_SERVERERROR = URI.create("urn:beltavex:xacml:status:server-error");
}
