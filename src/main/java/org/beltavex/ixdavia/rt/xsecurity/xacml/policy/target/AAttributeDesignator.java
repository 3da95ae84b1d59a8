/*
 * Base for locators that name an attribute by id, data type and optional issuer, given directly or
 * parsed from XML attributes. evaluate is a template: it first asks the subclass's
 * getAttributeValues for values in the request and, only if none are found and the attribute is
 * not required, falls back to getAttributeValuesFromRepository. The mustBePresent flag comes from
 * AAttributeLocator. evaluate either throws or returns a non-null AttributeValue array, possibly
 * empty.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

public abstract class AAttributeDesignator extends AAttributeLocator {

	// Attributes
	public final static String ATTRIBUTE_ID = "AttributeId";
	public final static String DATA_TYPE = "DataType";
	public final static String ISSUER = "Issuer";

	// Properties
	protected URI attributeId = null;
	protected URI dataType = null;
	/**
	 * Stays null when the XML element has no Issuer attribute.
	 */
	protected String issuer = null;

	protected AAttributeDesignator(URI attributeId, URI dataType,
			String issuer, boolean mustBePresent) {
		// AAttributeLocator stores the flag that evaluate consults.
		super(mustBePresent);
		this.attributeId = attributeId;
		this.dataType = dataType;
		this.issuer = issuer;

	}

	protected AAttributeDesignator(Metaset xmlElement)
			throws PolicySyntaxErrorException {
		super(xmlElement);

		// AttributeId
		Attribute[] idAttrs = UtilMetaset.extractAttributesByName(xmlElement,
				ATTRIBUTE_ID);
		UtilMetaset.checkEmpty(idAttrs, ATTRIBUTE_ID);
		UtilMetaset.checkNumber(idAttrs, 1, ATTRIBUTE_ID);
		String idStr = idAttrs[0].getValue().trim();
		// URI.create reports a malformed value as IllegalArgumentException, not as
		// PolicySyntaxErrorException.
		this.attributeId = URI.create(idStr);

		// DataType
		Attribute[] typeAttrs = UtilMetaset.extractAttributesByName(xmlElement,
				DATA_TYPE);
		UtilMetaset.checkEmpty(typeAttrs, DATA_TYPE);
		UtilMetaset.checkNumber(typeAttrs, 1, DATA_TYPE);
		String typeStr = typeAttrs[0].getValue().trim();
		// DataType is mandatory here and read from an XML attribute, exactly one occurrence.
		this.dataType = URI.create(typeStr);

		// Issuer
		Attribute[] issuerAttrs = UtilMetaset.extractAttributesByName(
				xmlElement, ISSUER);
		// Issuer is optional: absent leaves the field null, while more than one occurrence is
		// rejected by checkNumber.
		if (issuerAttrs != null && issuerAttrs.length != 0) {
			UtilMetaset.checkNumber(issuerAttrs, 1, ISSUER);
			this.issuer = issuerAttrs[0].getValue().trim();
		}

	}

	// **************** Getters, Setter and Evaluate
	// **********************************

	public URI getAttributeId() {
		return attributeId;
	}

	public void setAttributeId(URI attributeId) {
		this.attributeId = attributeId;
	}

	public URI getDataType() {
		return dataType;
	}

	public void setDataType(URI dataType) {
		this.dataType = dataType;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	/**
	 * Reads and writes the same inherited flag that evaluate checks.
	 */
	public boolean getMustBePresent() {
		return mustBePresent;
	}

	public void setMustBePresent(boolean mustBePresent) {
		this.mustBePresent = mustBePresent;
	}

	@Override
	public Object evaluate(IRequest request) throws IndeterminateException,
			DataTypeMappingException {

		// The request is always consulted first; the repository is only a fallback.
		AttributeValue[] attributes = getAttributeValues(request);

		// A null result and an empty array are treated alike.
		if (attributes == null || attributes.length == 0) {
			// A required attribute never reaches the repository: an empty request result
			// immediately ends evaluation with a missing-attribute status.
			if (this.mustBePresent) {
				throw new IndeterminateException(
						Constants.STATUS_MISSINGATTRIBUTE,
						"Missing must-be-present Attribute:" + this.attributeId
								+ " !", null);
			} else {
				// Example: mustBePresent is false, the request has no values and the repository
				// returns null, so an empty array is returned and callers loop over zero values.
				attributes = getAttributeValuesFromRepository();
				if (attributes == null) {
					attributes = new AttributeValue[0];
				}
			}
		}

		// Returned as Object to fit the evaluate contract; callers cast it back to
		// AttributeValue[].
		return attributes;
	}

	/**
	 * Get the attribute values from a context
	 * 
	 * @param request
	 *            A request with necessary context information
	 * 
	 * @return An array of AttributeValue. If no attribute value can be found,
	 *         return null.
	 */
	protected abstract AttributeValue[] getAttributeValues(IRequest request);

	/**
	 * Get the attribute values from a repository
	 * 
	 * @return An array of AttributeValue. If no attribute value can be found,
	 *         return null.
	 */
	protected abstract AttributeValue[] getAttributeValuesFromRepository()
			throws DataTypeMappingException;
}
