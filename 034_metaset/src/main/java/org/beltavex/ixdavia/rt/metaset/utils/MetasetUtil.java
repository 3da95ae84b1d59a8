package org.beltavex.ixdavia.rt.metaset.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.metaset.Attribute;
import org.beltavex.ixdavia.rt.metaset.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;

public final class MetasetUtil {
	
	/**
	 * Declares a namespace by adding an xmlns:prefix attribute holding the URI.
	 */
	public static final void addNameSpaceDefinition(Metaset met,String prefixName,String uriValue){
		Attribute att=MetasetBuilderFactory.newInstance().newMetasetBuilder()
		.newAttribute("xmlns:"+prefixName, uriValue);
		met.addAttribute(att);
	}
	
	@Deprecated
	public static final String getPrefix(Metaset met,String nameSpaceValue){
		
		Map<String,Attribute> nameSpaceList=getNameSpaceDefinitions(met);
		Iterator<Attribute> it=nameSpaceList.values().iterator();
		while(it.hasNext()){
			
			Attribute att=it.next();
			// Map order is unspecified, so when several prefixes share a URI, any one of them may
			// be returned; null when none match.
			if(att.getValue().equals(nameSpaceValue)){
				return att.getQName().getLocalPart();
			}
			
		}
		return null;
		
	}
	
	@Deprecated
	public static final Map<String, Attribute> getNameSpaceDefinitions(Metaset met) {
		
		Map<String, Attribute> nameSpaceList=new HashMap<String,Attribute>();
		for(int i=0;i<met.getAttributes().size();i++){
			
			Attribute att=(Attribute)met.getAttributes().get(i);
			
			String nameSpace=att.getQName().getPrefix();
			
			// Keyed by local part, so a later xmlns attribute for the same prefix replaces an
			// earlier one.
			if(nameSpace.equals("xmlns")){
				nameSpaceList.put(att.getQName().getLocalPart(), att);
			}
		}
		
		return nameSpaceList;
	}
	
	public static final  Metaset encapsulateByMetaset(List<Metaset> resultList) {
		
		// Returns null, not an empty container, for an empty list.
		if(resultList.isEmpty())
			return null;
		
		Metaset resultMet=MetasetBuilderFactory.newInstance().newMetasetBuilder().newMetaset();
		
		for(int i=0;i<resultList.size();i++){
			resultMet.addChildren(resultList.get(i));
		}
		
		return resultMet;
		
	}
	
	public static final String findNsURIofPrefix(Metaset met,String prefix){
		// A null or empty prefix yields null without searching.
		if(prefix==null||prefix.equals("")) return null;
		Metaset current=met;
		String namespace=null;
		//walk up the ancestors until the prefix declaration is found
		while(true){
			namespace=current.selectorAttributeValue(".\\", "xmlns:"+prefix);
			if(namespace!=null)
				break;
			if(current.getFather()==null)
				break;
			current=current.getFather();
		}
		return namespace;
	}
	
}
