/*
 * Declares the four account operations, each answering true or false: registering a user, checking
 * a login, and changing a password or email.
 */
package MelreVio;

import java.io.IOException;

public interface IExpressMelreVio {
	public boolean userRegistry(String username, String password, String email);
	public boolean userLogin(String username, String password) throws IOException;
	public boolean modifyPassword(String username, String obsoletedpassword, String newpassword) throws IOException;
	public boolean modifyEmail(String username, String password, String email)  throws IOException;	
}
