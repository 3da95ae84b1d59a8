/*
 * Helpers over Metaset trees that treat namespace declarations as ordinary attributes named
 * "xmlns:prefix", read from one metaset's attribute list and converted to javax QNames so prefix
 * and local part can be compared. findNsURIofPrefix combines these lookups with a walk up the
 * parents, and two converters move names between javax QName and the other QName types.
 */
package org.beltavex.ixdavia.rt.metaset.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.Namespace;
import org.beltavex.ixdavia.rt.xom.QName;

public final class MetasetUtil {
	
	public static final void addNameSpaceDefinition(Metaset met,String prefixName,String uriValue){
		Attribute att=MetasetBuilderFactory.newInstance().newMetasetBuilder()
		.newAttribute("xmlns:"+prefixName, uriValue);
		met.addAttribute(att);
	}
	
	@Deprecated
	public static final String getPrefix(Metaset met,String nameSpaceValue){
		
		Map<String,Attribute> nameSpaceList=getNameSpaceDefinitions(met);
		// The map is a HashMap, so if two prefixes bind the same URI, which prefix is returned is
		// not fixed.
		Iterator<Attribute> it=nameSpaceList.values().iterator();
		while(it.hasNext()){
			
			Attribute att=it.next();
			if(att.getValue().equals(nameSpaceValue)){
				return xQNameTojQName(att.getQName()).getLocalPart();
			}
			
		}
		return null;
		
	}
	
	@Deprecated
	public static final Map<String, Attribute> getNameSpaceDefinitions(Metaset met) {
		
		Map<String, Attribute> nameSpaceList=new HashMap<String,Attribute>();
		// Only attributes on this metaset are scanned, not its ancestors; "xmlns:a" yields prefix
		// "xmlns" and key "a", while a bare "xmlns" has prefix "" and is left out.
		for(int i=0;i<met.getAttributes().size();i++){
			
			Attribute att=(Attribute)met.getAttributes().get(i);
			
			String nameSpace=xQNameTojQName(att.getQName()).getPrefix();
			
			if(nameSpace.equals("xmlns")){
				nameSpaceList.put(xQNameTojQName(att.getQName()).getLocalPart(), att);
			}
		}
		
		return nameSpaceList;
	}
	
	public static final  Metaset encapsulateByMetaset(List<Metaset> resultList) {
		
		// An empty list gives null rather than an empty wrapper; otherwise the children are added
		// in list order.
		if(resultList.isEmpty())
			return null;
		
		Metaset resultMet=MetasetBuilderFactory.newInstance().newMetasetBuilder().newMetaset();
		
		for(int i=0;i<resultList.size();i++){
			resultMet.addChildren(resultList.get(i));
		}
		
		return resultMet;
		
	}
	
	public static final String findNsURIofPrefix(Metaset met,String prefix){
		if(prefix==null||prefix.equals("")) return null;
		// Lookup order: the attribute on met or its nearest ancestor, then met's own namespace for
		// the prefix, then the prefix itself if it is already a URI known to met.
		Metaset current=met;
		String namespace=null;
		//walk up the ancestors until the prefix declaration is found
		while(true){
			namespace=current.selectorAttributeValue(".\\", "xmlns:"+prefix);
			if(namespace!=null)
				break;
			if(current.getParent()==null)
				break;
			current=current.getParent();
		}
		//a declaration read by the parser is a namespace of the element, not an attribute
		if(namespace==null){
			Namespace ns=met.getNamespaceForPrefix(prefix);
			if(ns!=null)
				namespace=ns.getURI();
		}
		//a name read from a document is already the URI of a declaration in scope
		if(namespace==null&&(met.getNamespaceForURI(prefix)!=null||getPrefix(met,prefix)!=null))
			namespace=prefix;
		return namespace;
	}
	
	public static final QName jQNameToxQName(javax.xml.namespace.QName qName){
		if(qName==null) return null;
		return new QName(qName.getNamespaceURI(),qName.getLocalPart(),qName.getPrefix());
	}
	
	/**
	 * The prefix is taken from the qualified name, so a name built with a prefix
	 * and no namespace URI keeps it.
	 */
	public static final javax.xml.namespace.QName xQNameTojQName(org.dom4j.QName qName){
		if(qName==null) return null;
		String qualifiedName=qName.getQualifiedName();
		// For "a:b" colon is 1, giving prefix "a" and local part "b"; with no colon, colon is -1,
		// so substring(0) keeps the whole name and the prefix is empty.
		int colon=qualifiedName.indexOf(':');
		String prefix=colon<0?"":qualifiedName.substring(0,colon);
		return new javax.xml.namespace.QName(qName.getNamespaceURI(),qualifiedName.substring(colon+1),prefix);
	}
	
}
