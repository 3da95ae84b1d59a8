/*
 * Common base for nodes of the parsed policy and request tree, holding a name, a parent link, a
 * cached root and the source Metaset node; the Metaset constructor takes the name from that node.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml;

import org.beltavex.ixdavia.rt.xom.Metaset;

public class AXacmlElement implements IXacmlElement{
	protected String elementName=null;
	protected IXacmlElement parent = null;
	protected IXacmlElement root = null;
	protected Metaset xmlElement = null;
	
	protected AXacmlElement(){
	}
	
	protected AXacmlElement(String elementName){
		this.elementName=elementName;
	}
	
	protected AXacmlElement(Metaset xmlElement){
		this.xmlElement=xmlElement;
		this.elementName=xmlElement.getName();
	}
	
	public String getElementName() {
		return elementName;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}
	
	public IXacmlElement getParent() {
		return parent;
	}
	public IXacmlElement getRoot() {
		// Computed once by walking parent links to the topmost element, then cached; an element
		// with no parent is its own root, and later setParent calls leave the cache as is.
		if(root == null)
		{
			for ( IXacmlElement cur = this; cur!=null; cur = cur.getParent() )
				root = cur;
		}
		return root;
	}

	public void setParent(IXacmlElement parent) {
		this.parent = parent;
	}

	public void setRoot(IXacmlElement root) {
		this.root = root;
	}
	
	
	public Metaset getXmlElement() {
		return xmlElement;
	}

	public void setXmlElement(Metaset xmlElement) {
		this.xmlElement = xmlElement;
	}
}
