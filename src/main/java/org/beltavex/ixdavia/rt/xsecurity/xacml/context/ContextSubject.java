/*
 * Subject section of a request: its attributes plus a category URI that request queries compare
 * when a subject category is asked for.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.context;

import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

public class ContextSubject extends AContextEntity {
	public static final String SUBJECT_CATEGORY="SubjectCategory";
	
	/**
	 * The Metaset constructor keeps this default when no SubjectCategory attribute is present; the
	 * array constructor always takes the category it is given.
	 */
	private URI category = Constants.SUBJECT_CATEGORY_ACCESS;
	
	public ContextSubject(URI category,ContextAttribute[] attributes){
		super(attributes);
		this.category=category;
	}
	
	public ContextSubject(Metaset xmlElement) throws PolicySyntaxErrorException, DataTypeMappingException {
		super(xmlElement);
		Attribute[] attrs=UtilMetaset.extractAttributesByName(xmlElement, SUBJECT_CATEGORY);
		if(attrs != null && attrs.length != 0) {
			UtilMetaset.checkNumber(attrs, 1, SUBJECT_CATEGORY);
			this.category=URI.create(attrs[0].getValue().trim());
		}
	}

	public URI getCategory() {
		return category;
	}

	public void setCategory(URI category) {
		this.category = category;
	}

}
