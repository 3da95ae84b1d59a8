/*
 * Documentation content kept as mixed text and elements in order, with optional lang and source
 * strings.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface TDocumentation extends EObject {
	FeatureMap getMixed();

	FeatureMap getAny();

	String getLang();

	void setLang(String value);

	String getSource();

	void setSource(String value);

}
