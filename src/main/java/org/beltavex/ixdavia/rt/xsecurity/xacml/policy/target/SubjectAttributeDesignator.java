/*
 * Locates subject attributes in a request. It is built either from an explicit id, data type,
 * issuer and presence flag, or from a policy element. In both cases it keeps a subject category
 * and hands that category, together with the inherited keys, to the request's attribute query.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

/**
 * SubjectAttributeDesignator :
 * <p/>
 * 确定subject
 * 
 */
public class SubjectAttributeDesignator extends AAttributeDesignator {

	public static final String CATEGORY = "SubjectCategory";
	/**
	 * Default category. It stays in force when the value constructor is used or when the element
	 * carries no SubjectCategory attribute.
	 */
	private URI subjectCategory = Constants.SUBJECT_CATEGORY_ACCESS;

	public SubjectAttributeDesignator(final URI attributeId,
			final URI dataType, final String issuer, final Boolean mustBePresent) {
		// The Boolean is unboxed here, so a null mustBePresent throws NullPointerException.
		super(attributeId, dataType, issuer, mustBePresent.booleanValue());
	}

	public SubjectAttributeDesignator(final Metaset xmlElement)
			throws PolicySyntaxErrorException {
		super(xmlElement);
		Attribute[] categoryAttrs = UtilMetaset.extractAttributesByName(xmlElement, CATEGORY);
		// A missing category attribute is not an error; the default from the field initializer is
		// kept.
		if (categoryAttrs == null || categoryAttrs.length == 0)
			return;
		// Expects exactly one category attribute before only the first one is read.
		UtilMetaset.checkNumber(categoryAttrs, 1, CATEGORY);
		String catStr = categoryAttrs[0].getValue();
		// URI.create throws IllegalArgumentException if the attribute text is not a valid URI.
		subjectCategory = URI.create(catStr);
	}

	@Override
	protected AttributeValue[] getAttributeValues(final IRequest request) {
		return request.queryAttributeValues(attributeId, dataType, issuer,
				subjectCategory);
	}

	@Override
	protected AttributeValue[] getAttributeValuesFromRepository() {
		return null;
	}

}
