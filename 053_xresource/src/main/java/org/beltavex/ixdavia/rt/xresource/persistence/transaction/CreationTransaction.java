package org.beltavex.ixdavia.rt.xresource.persistence.transaction;

import java.util.Date;

import org.beltavex.ixdavia.rt.xresource.persistence.PrevaylerResourceHome;
import org.prevayler.TransactionWithQuery;

/**
 * Prevayler transaction that asks the prevalent home to create a resource and returns the new key
 * to the caller.
 */
public class CreationTransaction implements TransactionWithQuery {

	public Object executeAndQuery(Object prevalentSystem, Date executionTime) throws Exception {
		PrevaylerResourceHome home = (PrevaylerResourceHome) prevalentSystem;
		Object key = home.create();
		return key;
	}
}
