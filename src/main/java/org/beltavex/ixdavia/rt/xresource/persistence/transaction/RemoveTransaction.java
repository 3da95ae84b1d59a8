/*
 * Prevayler transaction that removes the resource under its key from the prevalent home and
 * returns nothing.
 */
package org.beltavex.ixdavia.rt.xresource.persistence.transaction;

import java.util.Date;

import org.beltavex.ixdavia.rt.xresource.persistence.PrevaylerResourceHome;
import org.prevayler.Transaction;

public class RemoveTransaction implements Transaction {
	
	private Object key;
	public RemoveTransaction(Object key) {
		this.key = key;
	}

	public void executeOn(Object prevalentSystem, Date executionTime) {
		PrevaylerResourceHome home = (PrevaylerResourceHome) prevalentSystem;
		// An exception from remove is printed and swallowed, so executeOn does not throw it back
		// to Prevayler.
		try {
			home.remove(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
