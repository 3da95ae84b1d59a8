/*
 * Correlation set with a name and a list of qualified property names; setProperties sets that list
 * as a whole.
 */
package org.beltavex.ixdavia.bpel20;

import java.util.List;

import javax.xml.namespace.QName;

public interface TCorrelationSet extends TExtensibleElements {
	String getName();

	void setName(String value);

	List<QName> getProperties();

	void setProperties(List<QName> value);

}
