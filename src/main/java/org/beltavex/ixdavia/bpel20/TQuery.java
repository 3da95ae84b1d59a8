package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface TQuery extends EObject {
	/**
	 * Holds the query text; queryLanguage may be null, leaving the enclosing language in force.
	 */
	public FeatureMap getMixed();
	public FeatureMap getAny();

	public String getQueryLanguage();
	public void setQueryLanguage(String value);

	/**
	 * Further attributes from namespaces different to the target can be attached.
	 */
	public FeatureMap getAnyAttribute();
} // TQuery
