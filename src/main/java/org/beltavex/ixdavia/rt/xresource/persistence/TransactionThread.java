/*
 * Loops endlessly: every two seconds it executes a CreationTransaction with a fresh ID through
 * Prevayler and prints the returned key with its resource's properties.
 */
package org.beltavex.ixdavia.rt.xresource.persistence;

import org.beltavex.ixdavia.rt.xresource.persistence.transaction.CreationTransaction;
import org.beltavex.ixdavia.rt.xresource.util.IdentityUtil;
import org.prevayler.Prevayler;

class TransactionThread implements Runnable {
	private String resourceName;
	private Prevayler prevayler;
	private PrevaylerResourceHome home;

	public TransactionThread(String resourceName, Prevayler prevayler) {
		this.resourceName = resourceName;
		this.prevayler = prevayler;
		// The prevalent system must be a PrevaylerResourceHome, or this cast throws.
		this.home = (PrevaylerResourceHome) prevayler.prevalentSystem();
	}

	public void run() {
		while (true) {
			try {
				Object key = this.prevayler.execute(new CreationTransaction(IdentityUtil.generateID()));
				System.out.println(key + ", "
						+ home.find(key).getResourceProperties().toDocument());
				Thread.sleep(2000L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
