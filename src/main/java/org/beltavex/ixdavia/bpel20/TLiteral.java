/*
 * Holds literal content as raw EMF feature maps: mixed text and element content, plus wildcard
 * elements.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface TLiteral extends EObject {
	public FeatureMap getMixed();
	public FeatureMap getAny();
} // TLiteral
