/*
 * Models a resource whose property document is built by init from two parallel arrays, and which
 * also holds an ID and a termination time set by callers. The document is null until init or
 * setResourceProperties runs; JvmResourceHome calls init straight after construction, before
 * setting the ID.
 */
package org.beltavex.ws.jvmresource;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceCallBack;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceLifetime;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperties;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperty;

public class JvmResource implements IResource, IResourceLifetime{
	private String key;
	ResourceProperties propDoc;
	Calendar terminationTime;
	
	/**
	 * Property names, each paired by index with the entry at the same position in value.
	 */
	String[] propertyname = {
			"NumberOfBlocks",
			"BlockSize",
			"Manufacturer"
			};
	
	String[] value = {
			"22",
			"1024",
			"DrivesRUs"
			};
	
	public void init(){
		MetasetBuilder metBuilder=MetasetBuilderFactory.newInstance().newMetasetBuilder();

		propDoc=new ResourceProperties("tns","JvmResourceProperties");
		propDoc.addAttribute(metBuilder.newAttribute(
				new QName("","tns","xmlns"), 
				"http://ws.beltavex.org/resource/example/JvmResource"));
		// The loop runs over propertyname, so value needs at least as many entries; here it adds
		// NumberOfBlocks=22, then BlockSize=1024, then Manufacturer.
		for(int i = 0; i < propertyname.length; i++){
			ResourceProperty property = new ResourceProperty("tns", propertyname[i]);
			property.setValue(value[i]);
			propDoc.add(property);
		}
	}

	public void setResourceProperties(ResourceProperties propDoc) {
		this.propDoc=propDoc;
	}

	public ResourceProperties getResourceProperties() {
		return propDoc;
	}

	public void setTerminationTime(Calendar terminationTime){
		this.terminationTime=terminationTime;
	}

	public Calendar getTerminationTime() {
		return terminationTime;
	}

	public Calendar getCurrentTime() {
		return Calendar.getInstance();
	}

	public void destroy() {
	}

	public Object getID() {
		return key;
	}

	public void setID(Object id) {
		// The cast means any ID that is not a String throws ClassCastException.
		this.key=(String)id;		
	}

	public void addCallback(IResourceCallBack callback) {
	}

	public IResourceCallBack getResourceCallBack() {
		return null;
	}

}
