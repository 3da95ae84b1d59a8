/*
 * Base type that gives its subtypes a documentation list and wildcard maps for child elements and
 * attributes that the model does not otherwise name.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface TExtensibleElements extends EObject {
	EList<TDocumentation> getDocumentation();

	FeatureMap getAny();

	FeatureMap getAnyAttribute();

}
