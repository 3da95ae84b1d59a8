/*
 * Reads the first two children of an incoming message as account number and password, checks them
 * with one shared verifier, and builds a verifyResponse node whose verifyReturn child carries the
 * result.
 */
package credit.card;

import java.util.List;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;

public class UserVerificationMapping {
	/**
	 * Static, so every mapping object checks against the same sample map.
	 */
	private static UserVerification instance = new UserVerification();
	
	private MetasetBuilder metBuilder= MetasetBuilderFactory.newInstance().newMetasetBuilder();
	
	public Metaset verify(Metaset msg){
		List<Metaset> params = msg.filter(".\\*").getChildrens();
		String accountNumber = String.valueOf(params.get(0).getValue());
		String password = String.valueOf(params.get(1).getValue());
		
		boolean verifyReturn = instance.verify(accountNumber, password);
		Metaset response = this.metBuilder.newMetaset("verifyResponse");
		// The xsi:type attribute types the text value "true" or "false" as xsd:boolean.
		Metaset ret = this.metBuilder.newMetaset("verifyReturn");ret.addAttribute(this.metBuilder.newAttribute(new QName("http://www.w3.org/2000/10/XMLSchema-instance","type","xsi"), "xsd:boolean"));ret.setValue(""+verifyReturn);
		response.addChildren(ret);
		return response;
		
	}

}
