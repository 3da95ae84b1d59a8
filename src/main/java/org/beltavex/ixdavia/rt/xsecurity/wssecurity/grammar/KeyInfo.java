/*
 * Builds a ds KeyInfo element with an explicit xmlns declaration for the ds prefix, an Id
 * attribute and one KeyName child; the KeyName child is also kept in its own field, so its text
 * can be read and replaced without searching the tree.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class KeyInfo 
{
	private Metaset KeyInfo;
	private Metaset KeyName;
	
	public KeyInfo(String id, String keyName)
	{
		QName qName = new QName(SecurityConstant.dsNamespace, "KeyInfo", "ds");
		KeyInfo = MetasetBuilder.getInstance().newMetaset(qName);
		KeyInfo.add(MetasetBuilder.getInstance().newAttribute("xmlns:"+SecurityConstant.ds, SecurityConstant.dsNamespace));
		KeyInfo.add(MetasetBuilder.getInstance().newAttribute("Id", id));
		
		QName nameQName = new QName(SecurityConstant.dsNamespace, "KeyName", "ds");
		KeyName = MetasetBuilder.getInstance().newMetaset(nameQName);
		KeyName.setText(keyName);
		KeyInfo.add(KeyName);
	}
	
	public KeyInfo()
	{
		// Creates the Id attribute and the KeyName text up front, so setId has an existing
		// attribute to update.
		this("","");
	}
	
	public String getId()
	{
		return this.KeyInfo.selectorAttributeValue(".\\", "Id");
	}
	
	public void setId(String id)
	{
		// Changes the value of the existing attribute in place.
		this.KeyInfo.attribute("Id").setValue(id);
	}
	
	public String getKeyName()
	{
		return this.KeyName.getText();
	}
	
	public void setKeyName(String keyName)
	{
		this.KeyName.setText(keyName);
	}

	public Metaset getKeyInfo() {
		return KeyInfo;
	}
	
}
