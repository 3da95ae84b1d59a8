/*
 * Assign activity whose group map records its copy and extension assign operations in the order
 * they were written.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface TAssign extends TActivity {
	FeatureMap getGroup();

	EList<TCopy> getCopy();

	EList<TExtensionAssignOperation> getExtensionAssignOperation();

	TBoolean getValidate();

	void setValidate(TBoolean value);

	void unsetValidate();

	boolean isSetValidate();

}
