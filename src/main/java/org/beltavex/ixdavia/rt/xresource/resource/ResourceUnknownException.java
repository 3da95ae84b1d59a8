/*
 * Signals that no resource matches an identifier within a service. The identifier and service name
 * are kept for callers and are also placed in the message text.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

public class ResourceUnknownException extends ResourceException{

	private Object resourceId;
	private String serviceName;
	
	public ResourceUnknownException(Object resourceId, String serviceName) {
		super("RESOURCE NOT FOUND:[ "+resourceId +" , "+serviceName+" ]");
		this.resourceId = resourceId;
		this.serviceName = serviceName;
	}
	
	public Object getResourceId(){
		return this.resourceId;
	}

	public String getServiceName(){
		return this.serviceName;
	}

}
