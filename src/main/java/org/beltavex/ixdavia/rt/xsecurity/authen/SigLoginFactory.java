/*
 * Picks a SigLoginModule from the SOAP message's shape: SAML when a SAML header is present,
 * otherwise signature verification.
 */
package org.beltavex.ixdavia.rt.xsecurity.authen;

import org.beltavex.ixdavia.rt.xom.Metaset;

public class SigLoginFactory {
	
	private boolean isSaml;
	private Metaset soap;
	public SigLoginFactory(Metaset soap){
		this.soap =soap;
		// A null soap throws NullPointerException, and the choice is fixed here for every later
		// getInstance call.
		Metaset saml= soap.filter(".\\Header\\SAML");
		if(saml != null){
			this.isSaml =true;
		}else{
			this.isSaml =false;
		}
	}
	
	public SigLoginModule getInstance(){
		if(isSaml){
			// Returns a new module on each call.
			return new SamlLoginModule();	
		}else{
			return new SinatureLoginModule();
		}
	}

}
