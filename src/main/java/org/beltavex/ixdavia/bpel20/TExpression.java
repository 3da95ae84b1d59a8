/*
 * Expression body kept as mixed text and elements, with an optional expression language string and
 * a map for extra attributes.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface TExpression extends EObject {
	FeatureMap getMixed();

	FeatureMap getAny();

	String getExpressionLanguage();

	void setExpressionLanguage(String value);

	FeatureMap getAnyAttribute();

}
