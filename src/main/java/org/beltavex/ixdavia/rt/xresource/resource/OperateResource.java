/*
 * Forwards property-retrieval requests to an optional IResourceCallBack. Each operation prints a
 * trace line, then calls the matching callback method.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

class OperateResource{
	
	/**
	 * Null until setCallback is called; while it is null, both operations only print.
	 */
	IResourceCallBack callback = null;
	
	public OperateResource(){
			
	}
	
	public void GetResourceProperty(){
		System.out.println("I'm operating the GetResourceProperty");
		if(this.callback!=null){
			this.callback.getResourceProperty();
		}
	}
	
	public void getMultipleResourceProperties(){
		System.out.println("I'm operating the getMultipleResourceProperties");
		if(this.callback!=null){
			this.callback.getMultipleResourceProperties();
		}
	}

	public IResourceCallBack getCallback() {
		return callback;
	}

	public void setCallback(IResourceCallBack callback) {
		this.callback = callback;
	}
	
	
}
