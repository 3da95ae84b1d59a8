/*
 * Manual demo that wires an AResourceCallBack into an OperateResource and runs both operations
 * from the constructor, started by main.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

public class TestAResourceCallBack{
	
	public TestAResourceCallBack(){
		OperateResource resource = new OperateResource();
		IResourceCallBack callback = new AResourceCallBack();
		resource.setCallback(callback);
		resource.getMultipleResourceProperties();
		resource.GetResourceProperty();
	}
	public static void main(String[] args) {
		new TestAResourceCallBack();
	}
}
