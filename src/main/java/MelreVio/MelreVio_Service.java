/*
 * Keeps one user account as an id%key%email line in a text file and implements the four account
 * operations against it. Registration overwrites the file with a new record, and login compares
 * the first line's prefix with the given name and password. The two modify calls find the matching
 * line, rebuild the record with the changed part and overwrite the file again. Each write is built
 * from the instance fields, which are set just before it.
 */
package MelreVio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class MelreVio_Service implements IExpressMelreVio{
	/** The file of the registered user, the setting melrevio.dataFile, by default under work/. */
	private static final String DATA_FILE = System.getProperty("melrevio.dataFile", "work/melrevio-data.txt");
	/**
	 * Name used in the written record; it is assigned before the password length check, so a
	 * rejected call still changes it.
	 */
	public String clientid;
	private String clientkey;
	private String clientemail;
	private static MelreVio_Service SINGLE = new MelreVio_Service();
	private MelreVio_Service getSingle() {
		return SINGLE;
	}
	private void setClientId(String client)
	{
		this.clientid=client;
	}
	private String getClientId() {
		return this.clientid;
	}
	private void setClientKey(String key) {
		this.clientkey=key;
	}
	private String getClientKey()
	{
		return this.clientkey;
	}
	private void setClientEmail(String email) {
		this.clientemail=email;
	}
	private String getClientEmail() {
		return this.clientemail;
	}
	
	public boolean userRegistry(String username, String password, String email){		
		try {
			Thread.sleep(10);
			this.setClientId(username);
			// Passwords shorter than five characters are refused; for example "abcd" returns false
			// and nothing is written.
			if(password.length()<5) {return false;}
			this.setClientKey(password);
			this.setClientEmail(email);    			
			BufferedWriter bw;
			try {
				// FileWriter without append truncates the file, so the store holds only the record
				// from the latest write.
				bw = new BufferedWriter(new FileWriter(DATA_FILE));
				// record layout: id%key%email
				String dataset=clientid+"%"+clientkey+"%"+clientemail+"\n";
				bw.write(dataset,0,dataset.length());
				bw.close();
			}
			catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		return true;
	}
	public boolean userLogin(String username, String password) throws IOException{
		try {
				Thread.sleep(10);
			 	FileReader fr = null;
			 	String myreadline;
			 	fr=new FileReader(DATA_FILE);
			 	BufferedReader br = new BufferedReader(fr);
			 	// Only the first line is checked: with the record user1%pass12%mail,
			 	// userLogin("user1", "pass12") matches the prefix user1%pass12% and returns true;
			 	// an empty file skips this block and yields false.
			 	if(br.ready())
			 	{
			 		myreadline=br.readLine();
			 		if(myreadline.startsWith(username+"%"+password+"%"))
			 		{br.close();return true;}
			 		else {br.close();return false;}					 		
			 	}
			 	br.close();
			 	
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        return false;
	}
	public boolean modifyPassword(String username, String obsoletedpassword, String newpassword) throws IOException{
			try {
					Thread.sleep(10);
					FileReader fr = null;
					String myreadline,mail;
				    fr=new FileReader(DATA_FILE);
				    BufferedReader br = new BufferedReader(fr);
				    while(br.ready()) {
				    	myreadline=br.readLine();			    	
				    	if(myreadline.startsWith(username+"%"+obsoletedpassword+"%")) {
				    		br.close();
				    		// Stripping the name%old% prefix leaves only the email, because
				    		// readLine already dropped the newline; for user1%pass12%mail this
				    		// gives mail.
				    		mail=myreadline.replace(username+"%"+obsoletedpassword+"%", "");
				    		this.setClientId(username);
				    		// The reader is already closed here, so a new password that is too
				    		// short returns false and leaves the file unchanged.
				    		if(newpassword.length()<5) {return false;}
				    		this.setClientKey(newpassword);
				    		this.setClientEmail(mail);                           			
							BufferedWriter bw;
							bw = new BufferedWriter(new FileWriter(DATA_FILE));
							String dataset=clientid+"%"+clientkey+"%"+clientemail+"\n";
							bw.write(dataset,0,dataset.length());
							bw.close();
							return true;
				    	}
				    }
				    br.close();
				    return false;			    			    			    
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return true;
	    }
	public boolean modifyEmail(String username, String password, String email)  throws IOException{
		 try {
				Thread.sleep(10);
				FileReader fr = null;
				String myreadline;
			    fr=new FileReader(DATA_FILE);
			    BufferedReader br = new BufferedReader(fr);
				    while(br.ready()) {
					    	myreadline=br.readLine();			    	
					    	if(myreadline.startsWith(username+"%"+password+"%")) {
						    		br.close();
						    		this.setClientId(username);
						    		// This checks the current password, which is written back
						    		// unchanged; only the email part of the record changes.
						    		if(password.length()<5) {return false;}
						    		this.setClientKey(password);
						    		this.setClientEmail(email);                          			
									BufferedWriter bw;
									bw = new BufferedWriter(new FileWriter(DATA_FILE));
									String dataset=clientid+"%"+clientkey+"%"+clientemail+"\n";
									bw.write(dataset,0,dataset.length());
									bw.close();
									return true;
					    	}
				    }
				    br.close();
				    return false;
		 }catch (InterruptedException e) {
		 e.printStackTrace();
		 }
		 return true;
		}	
}
