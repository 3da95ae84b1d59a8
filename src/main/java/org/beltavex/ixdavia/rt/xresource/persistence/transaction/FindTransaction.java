/*
 * Prevayler transaction that looks up a resource in the prevalent home by the key it holds and
 * returns it to the caller.
 */
package org.beltavex.ixdavia.rt.xresource.persistence.transaction;

import java.util.Date;

import org.beltavex.ixdavia.rt.xresource.persistence.PrevaylerResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.prevayler.TransactionWithQuery;

public class FindTransaction implements TransactionWithQuery {
	
	private Object key;
	public FindTransaction(Object key) {
		this.key = key;
	}

	public Object executeAndQuery(Object prevalentSystem, Date executionTime) throws Exception {
		// The prevalent system must be a PrevaylerResourceHome; anything else fails this cast with
		// ClassCastException.
		PrevaylerResourceHome home = (PrevaylerResourceHome) prevalentSystem;
		IResource resource = home.find(key);
		return resource;
	}
}
