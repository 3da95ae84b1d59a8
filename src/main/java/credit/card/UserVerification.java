/*
 * Checks an account number and password against an in-memory map that the constructor fills with
 * two sample accounts.
 */
package credit.card;

import java.util.HashMap;
import java.util.Map;

public class UserVerification {
	private Map<String,String> users = new HashMap<String,String>();
	
	UserVerification(){
		this.init();
	}

	public boolean verify(String accountNumber,String password) {
		boolean result = false;
		// The containsKey test makes an unknown account return false instead of calling equals on
		// null.
		if(users.containsKey(accountNumber)&&users.get(accountNumber).equals(password)){
			result = true;
		}
		return result;
	}

	private void init() {
		//sample data
		this.users.put("1", "111111");
		this.users.put("2", "222222");
	}
	
}
