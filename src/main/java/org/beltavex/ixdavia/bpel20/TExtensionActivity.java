/*
 * Holds extension content in one wildcard map, and it extends only EObject, not TActivity.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface TExtensionActivity extends EObject {
	FeatureMap getAny();

}
