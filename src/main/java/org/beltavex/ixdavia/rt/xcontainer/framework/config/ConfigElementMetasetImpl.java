/*
 * Adapts a Metaset tree node to IConfigElement, so config readers can walk it by name, attribute,
 * text and children. Each child lookup wraps the child Metasets in new adapter objects on every
 * call. Empty results come back as the shared NONE array or as null.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.config;

import java.util.List;

import org.beltavex.ixdavia.rt.xom.Metaset;

public class ConfigElementMetasetImpl implements IConfigElement {

	
	private Metaset xmlMetaSet;
	
	public ConfigElementMetasetImpl(Metaset xmlMetaSet) {
		
		this.xmlMetaSet=xmlMetaSet;
	}
	
	
	public String getAttribute(String attributename) {
		
		return xmlMetaSet.attributeValue(attributename);
		
	}

	/**
	 * Wraps every child in list order. With no children it returns the shared NONE array instead
	 * of a new empty one.
	 */
	public IConfigElement[] getChildren() {
		
		List<Metaset> childList=xmlMetaSet.elements();
		if(childList.size()>0){
			
			ConfigElementMetasetImpl[]  ChildConfigurableElement=new ConfigElementMetasetImpl[childList.size()];
			for(int i=0;i<childList.size();i++){
				ChildConfigurableElement[i]=new ConfigElementMetasetImpl(childList.get(i));
			}
			
			return ChildConfigurableElement;
		}
		
		return NONE;
	}
	
	public IConfigElement[] getChildrenWithName(String childName) {
		
		List<Metaset> childList=xmlMetaSet.elements(childName);
		if(childList.size()>0){
			
			ConfigElementMetasetImpl[]  ChildConfigurableElement=new ConfigElementMetasetImpl[childList.size()];
			for(int i=0;i<childList.size();i++){
				ChildConfigurableElement[i]=new ConfigElementMetasetImpl(childList.get(i));
			}
			return ChildConfigurableElement;
		}
		
		return NONE;
		
	}
	
	
	/**
	 * Returns null, not NONE, when no child has this name.
	 */
	public IConfigElement getFirstChildWithName(String childName) {
		
		List<Metaset> childList=xmlMetaSet.elements(childName);
		if(childList.size()>0){
			return new ConfigElementMetasetImpl(childList.get(0));
		}
		return null;
	}

	public String getName() {
		
		return xmlMetaSet.getName();
	}

	public String getValue() {
		return xmlMetaSet.getText();
	}


}
