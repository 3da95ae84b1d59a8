package org.beltavex.ixdavia.rt.xsecurity.xacml.pap;

import java.net.URI;
import java.util.Objects;

/**
 * The key under which the policy cache files a policy: an attribute id, its
 * data type and a value that the policy's target matches.
 */
public class AttributeIndex {

	private final URI attributeId;

	private final URI dataType;

	/**
	 * Matched with the value's own equals, so a request value hits a policy's index only if its
	 * class compares equal to the policy's.
	 */
	private final Object value;

	public AttributeIndex(URI attributeId, URI dataType, Object value) {
		this.attributeId = attributeId;
		this.dataType = dataType;
		this.value = value;
	}

	public URI getAttributeId() {
		return attributeId;
	}

	public URI getDataType() {
		return dataType;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof AttributeIndex))
			return false;
		AttributeIndex other = (AttributeIndex) o;
		return Objects.equals(attributeId, other.attributeId) && Objects.equals(dataType, other.dataType)
				&& Objects.equals(value, other.value);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields equals compares, as PolicyCache needs when it uses this
		// class as a HashMap key.
		return Objects.hash(attributeId, dataType, value);
	}
}
