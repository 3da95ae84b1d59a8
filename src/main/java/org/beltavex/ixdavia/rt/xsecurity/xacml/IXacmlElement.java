/*
 * Contract for tree elements that carry a name and link to a parent and a root element.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml;

public interface IXacmlElement {
	public String getElementName();
	public void setElementName(String elementName);
	
	public IXacmlElement getParent();
	public void setParent(IXacmlElement parent);
	public IXacmlElement getRoot();
	public void setRoot(IXacmlElement root);
}
