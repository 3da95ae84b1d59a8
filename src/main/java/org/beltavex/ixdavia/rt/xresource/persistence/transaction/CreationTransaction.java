package org.beltavex.ixdavia.rt.xresource.persistence.transaction;

import java.util.Date;

import org.beltavex.ixdavia.rt.xresource.persistence.PrevaylerResourceHome;
import org.prevayler.TransactionWithQuery;

/**
 * Prevayler transaction that asks the prevalent home to create a resource under the key it carries,
 * chosen before the transaction so that a replay gives the same key, and returns the key to the
 * caller.
 */
public class CreationTransaction implements TransactionWithQuery {

	private String key;
	public CreationTransaction(String key) {
		this.key = key;
	}

	public Object executeAndQuery(Object prevalentSystem, Date executionTime) throws Exception {
		PrevaylerResourceHome home = (PrevaylerResourceHome) prevalentSystem;
		Object key = home.create(this.key);
		return key;
	}
}
