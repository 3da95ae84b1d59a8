/*
 * Builds a ReferenceList element and appends xenc DataReference children, each with a URI
 * attribute, in the order requested; each add method returns the list element itself.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class RefList 
{
	Metaset ReferenceList;

	public RefList() 
	{
		// The list element is named with a plain string with no prefix, unlike its DataReference
		// children.
		ReferenceList = MetasetBuilder.getInstance().newMetaset("ReferenceList");
	}

	public Metaset getReferenceList() 
	{
		return ReferenceList;
	}
	
	public Metaset addDataReference(String url){
		Metaset DataReference = MetasetBuilder.getInstance().newMetaset(SecurityConstant.xenc+"DataReference");
		DataReference.add(MetasetBuilder.getInstance().newAttribute("URI", url));
		this.ReferenceList.add(DataReference);
		return ReferenceList;
	}
	
	/**
	 * Builds both children before appending either, then adds url1 before url2; duplicate URIs are
	 * not checked.
	 */
	public Metaset addDataReference(String url1, String url2){
		Metaset DataReference1 = MetasetBuilder.getInstance().newMetaset(SecurityConstant.xenc+"DataReference");
		Metaset DataReference2 = MetasetBuilder.getInstance().newMetaset(SecurityConstant.xenc+"DataReference");
		DataReference1.add(MetasetBuilder.getInstance().newAttribute("URI", url1));
		DataReference2.add(MetasetBuilder.getInstance().newAttribute("URI", url2));
		this.ReferenceList.add(DataReference1);
		this.ReferenceList.add(DataReference2);
		return ReferenceList;
	}
}
