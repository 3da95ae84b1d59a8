/*
 * Source side of a copy. It can name a variable with a part, a property or a query, or a partner
 * link with an endpoint reference role, or hold a literal. It can also hold an inline expression
 * as mixed text, along with its expression language.
 */
package org.beltavex.ixdavia.bpel20;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface TFrom extends EObject {
	FeatureMap getMixed();

	EList<TDocumentation> getDocumentation();

	FeatureMap getAny();

	TLiteral getLiteral();

	void setLiteral(TLiteral value);

	TQuery getQuery();

	void setQuery(TQuery value);

	/**
	 * The endpoint reference can be unset, so isSetEndpointReference tells an absent attribute
	 * from one set explicitly.
	 */
	TRoles getEndpointReference();

	void setEndpointReference(TRoles value);

	void unsetEndpointReference();

	boolean isSetEndpointReference();

	String getExpressionLanguage();

	void setExpressionLanguage(String value);

	String getPart();

	void setPart(String value);

	String getPartnerLink();

	void setPartnerLink(String value);

	QName getProperty();

	void setProperty(QName value);

	String getVariable();

	void setVariable(String value);

	FeatureMap getAnyAttribute();

}
