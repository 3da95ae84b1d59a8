/*
 * Turns resource create, change and delete requests into transaction objects and runs each through
 * one Prevayler instance, which can also be asked for a snapshot. Create and change return the
 * result of the execution.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl;

import java.io.IOException;
import java.io.Serializable;

import org.beltavex.ixdavia.rt.xresource.resource.IResourceTransactionListener;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperties;
import org.beltavex.ixdavia.rt.xresource.resource.transaction.ResourceChangeTransaction;
import org.beltavex.ixdavia.rt.xresource.resource.transaction.ResourceCreationTransaction;
import org.beltavex.ixdavia.rt.xresource.resource.transaction.ResourceDeleteTransaction;
import org.prevayler.Prevayler;

public class ResourceTransactionControl implements IResourceTransactionListener,  Serializable
{
	/**
	 * Set once by the constructor and used by every action.
	 */
	private Prevayler prevayler;
	
	public ResourceTransactionControl(Prevayler prevayler)
	{
		this.prevayler = prevayler;
	}
	
	public Object createAction(Object id) throws Exception 
	{
		return prevayler.execute(new ResourceCreationTransaction(id));
	}

	public Object changeAction(Object id, ResourceProperties propDoc) throws Exception {
		return prevayler.execute(new ResourceChangeTransaction(id, propDoc ));
	}

	public void deleteAction(Object id) {
		
		// The execution result is dropped here, unlike in create and change.
		prevayler.execute(new ResourceDeleteTransaction(id));
		
	}

	public void snapshotAction() throws IOException {
		
		// Any IOException from writing the snapshot propagates to the caller.
		prevayler.takeSnapshot();
	}

}
