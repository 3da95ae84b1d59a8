/*
 * Holds a resource's content as an unparsed Metaset node; the no-arg constructor leaves it null.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.context;

import org.beltavex.ixdavia.rt.xom.Metaset;

public class ResourceContent {
	private Metaset content;
	
	public ResourceContent(){
		
	}
	public ResourceContent(Metaset content){
		this.content=content;
	}

	public Metaset getContent() {
		return content;
	}

	public void setContent(Metaset content) {
		this.content = content;
	}
}
