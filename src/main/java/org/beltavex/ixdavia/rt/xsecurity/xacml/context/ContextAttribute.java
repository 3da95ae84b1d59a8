/*
 * One attribute of a request section: an id, a data type, an optional issuer and one typed value.
 * The Metaset constructor reads the AttributeId and DataType XML attributes and the AttributeValue
 * child, each run through the empty and count-of-one checks, and builds the value from the data
 * type and trimmed text. The value's parent is set to this attribute, which is how request queries
 * read a value's data type.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.context;

import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.AttributeValue;

public class ContextAttribute extends AXacmlElement{
	public static final String ATTRIBUTE_ID="AttributeId";
	public static final String DATA_TYPE="DataType";
	public static final String ISSUER="Issuer";
	public static final String ATTRIBUTE_VALUE="AttributeValue";
	
	private URI attributeId = null;
	private URI dataType = null;
	private String issuer = null;
	private AttributeValue attributeValue = null;
	
	
	
	public ContextAttribute(){
		
	}
	public ContextAttribute(URI attributeId,URI datatype,String issuer,AttributeValue attributeValue){
		this.attributeId=attributeId;
		this.dataType=datatype;
		this.issuer=issuer;
		this.attributeValue=attributeValue;
		// Links the value back here so Request.queryAttributeValues can reach the data type
		// through the value's parent.
		this.attributeValue.setParent(this);
	}
	
	public ContextAttribute(Metaset xmlElement) throws PolicySyntaxErrorException,DataTypeMappingException {
		super(xmlElement);
		//extract attributeId
		Attribute[] idAttrs=UtilMetaset.extractAttributesByName(xmlElement, ATTRIBUTE_ID);
		UtilMetaset.checkEmpty(idAttrs, ATTRIBUTE_ID);
		UtilMetaset.checkNumber(idAttrs, 1, ATTRIBUTE_ID);
		// Element 0 is read right after the checks; text is trimmed first, so " urn:a " becomes
		// urn:a, and URI.create throws IllegalArgumentException for text that is not a valid URI.
		String idStr=idAttrs[0].getValue().trim();
		this.attributeId=URI.create(idStr);
		
		//extract dataType
		Attribute[] typeAttrs=UtilMetaset.extractAttributesByName(xmlElement, DATA_TYPE);
		UtilMetaset.checkEmpty(typeAttrs, DATA_TYPE);
		UtilMetaset.checkNumber(typeAttrs, 1, DATA_TYPE);
		String typeStr=typeAttrs[0].getValue().trim();
		this.dataType=URI.create(typeStr);
		
		//extract Issuer(optional)
		Attribute[] issuerAttrs=UtilMetaset.extractAttributesByName(xmlElement, ISSUER);
		// Issuer is optional: when absent it stays null, when present it goes through the same
		// count-of-one check.
		if(issuerAttrs != null && issuerAttrs.length != 0) {
			UtilMetaset.checkNumber(issuerAttrs, 1, ISSUER);
			this.issuer=issuerAttrs[0].getValue().trim();
		}
		
		//extract attributeValue
		Metaset[] valueChildren=UtilMetaset.extractChildrenByName(xmlElement, ATTRIBUTE_VALUE);
		UtilMetaset.checkEmpty(valueChildren, ATTRIBUTE_VALUE);
		UtilMetaset.checkNumber(valueChildren, 1, ATTRIBUTE_VALUE);
		String value=valueChildren[0].getText().trim();
		// The data type parsed above is passed to newInstance with the trimmed text, so it has to
		// be read before the value.
		this.attributeValue=AttributeValue.newInstance(this.dataType, value);
		this.attributeValue.setParent(this);
	}


	public URI getAttributeId() {
		return attributeId;
	}

	public void setAttributeId(URI attributeId) {
		this.attributeId = attributeId;
	}

	public AttributeValue getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(AttributeValue attributeValue) {
		this.attributeValue = attributeValue;
		this.attributeValue.setParent(this);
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

	
}
