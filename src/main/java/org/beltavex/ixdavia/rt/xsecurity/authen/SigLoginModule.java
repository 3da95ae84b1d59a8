/*
 * Contract for modules that verify a SOAP message: configure them with the setters, call login,
 * then read getId.
 */
package org.beltavex.ixdavia.rt.xsecurity.authen;

import org.beltavex.ixdavia.rt.xom.Metaset;

public interface SigLoginModule {

	public void setAlgName(String algName);
	
    public void setData2Path(String data2Path);
	
    public void setClientAsymPubKey(String clientAsymPubKey);
    public void setDigalgorithm(String algname);
	
	
    public void login(Metaset soap);
    
    String getId();
	
	
}
