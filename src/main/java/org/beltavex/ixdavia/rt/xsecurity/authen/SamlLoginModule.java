/*
 * The SigLoginModule that SigLoginFactory returns when the message has a SAML header; it keeps no
 * state, so getId returns null.
 */
package org.beltavex.ixdavia.rt.xsecurity.authen;

import org.beltavex.ixdavia.rt.xom.Metaset;

public class SamlLoginModule implements SigLoginModule {

	public void login(Metaset soap) {
	
	}

	public String getId() {
		return null;
	}

	public void setClientAsymPubKey(String clientAsymPubKey) {


	}
	
	
	
	public void setAlgName(String algName){
	
	}

	public void setData2Path(String data2Path) {
		
	}

	public void setDigalgorithm(String algname) {
		
	}

}
