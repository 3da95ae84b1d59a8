/*
 * Describes a target location by variable, part, partner link, property or query. Mixed content,
 * wildcard elements and extra attributes are kept in raw EMF feature maps.
 */
package org.beltavex.ixdavia.bpel20;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface TTo extends EObject {
	public FeatureMap getMixed();

	public EList<TDocumentation> getDocumentation();

	public FeatureMap getAny();

	public TQuery getQuery();
	public void setQuery(TQuery value);

	/**
	 * The expression language is a plain string here, without the unset pair the process offers.
	 */
	public String getExpressionLanguage();
	public void setExpressionLanguage(String value);

	public String getPart();
	public void setPart(String value);

	public String getPartnerLink();
	public void setPartnerLink(String value);

	public QName getProperty();
	public void setProperty(QName value);

	public String getVariable();
	public void setVariable(String value);

	public FeatureMap getAnyAttribute();
} // TTo
