/*
 * Locates attribute values through a request-context path instead of an attribute id: evaluate
 * hands the path and data type to the request and applies the inherited MustBePresent rule. Unlike
 * the designators there is no repository fallback, so a missing optional result becomes an empty
 * array at once.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

public class AttributeSelector extends AAttributeLocator {

	// Attributes
	public final static String DATA_TYPE = "DataType";

	// Contained Tags
	public final static String REQ_CTX_PATH = "RequestContextPath";

	// Properties
	private String requestContextPath = null;
	private URI dataType = null;

	public AttributeSelector(String requestContextPath, URI dataType,
			boolean mustBePresent) {
		super(mustBePresent);
		this.requestContextPath = requestContextPath;
		this.dataType = dataType;
	}

	public AttributeSelector(Metaset xmlElement)
			throws PolicySyntaxErrorException {
		super(xmlElement);
		// RequestContextPath
		Metaset[] pathChildren = UtilMetaset.extractChildrenByName(xmlElement,
				REQ_CTX_PATH);
		// The path is taken from the trimmed text of a child element, not from an XML attribute.
		UtilMetaset.checkNumber(pathChildren, 1, REQ_CTX_PATH);
		this.requestContextPath = pathChildren[0].getText().trim();

		// DataType
		Metaset[] typeChildren = UtilMetaset.extractChildrenByName(xmlElement,
				DATA_TYPE);
		UtilMetaset.checkNumber(typeChildren, 1, DATA_TYPE);
		// DataType is read here from child element text, whereas AAttributeDesignator reads it
		// from an XML attribute.
		String type = typeChildren[0].getText().trim();
		this.dataType = URI.create(type);

	}

	@Override
	public Object evaluate(IRequest request) throws IndeterminateException {

		// The request resolves the path and converts the values to dataType.
		AttributeValue[] attributes = request.getAttributeValuesByXPath(
				requestContextPath, dataType);

		// Example: mustBePresent false and the request returns null, so an empty array is
		// returned; with mustBePresent true the same case throws a missing-attribute exception.
		if (attributes == null || attributes.length == 0) {
			if (this.mustBePresent) {
				throw new IndeterminateException(
						Constants.STATUS_MISSINGATTRIBUTE,
						"Missing must-be-present Attributes for XPath: "
								+ requestContextPath + " !", null);
			} else {
				if (attributes == null) {
					attributes = new AttributeValue[0];
				}
			}
		}

		return attributes;
	}

	/**************************** Getters and setters **********************************/

	public URI getDataType() {
		return dataType;
	}

	public void setDataType(URI dataType) {
		this.dataType = dataType;
	}

	/**
	 * Reads the same inherited flag that evaluate checks.
	 */
	public boolean isMustBePresent() {
		return mustBePresent;
	}

	public void setMustBePresent(boolean mustBePresent) {
		this.mustBePresent = mustBePresent;
	}

	public String getRequestContextPath() {
		return requestContextPath;
	}

	public void setRequestContextPath(String requestContextPath) {
		// Stored untrimmed, unlike the parsed path.
		this.requestContextPath = requestContextPath;
	}
}
