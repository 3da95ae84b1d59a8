/*
 * Wraps a Prevayler whose prevalent system is a PrevaylerResourceHome for one service and resource
 * class, and runs resource creation and removal through it as transactions. The constructor builds
 * the Prevayler, then executeCreate and executeDestroy hand transactions to it; startSnapshots is
 * a separate blocking loop that snapshots a given Prevayler.
 */
package org.beltavex.ixdavia.rt.xresource.persistence;

import java.io.Serializable;
import java.util.Date;

import org.beltavex.ixdavia.rt.xresource.persistence.transaction.CreationTransaction;
import org.beltavex.ixdavia.rt.xresource.persistence.transaction.RemoveTransaction;
import org.beltavex.ixdavia.rt.xresource.util.IdentityUtil;
import org.prevayler.Prevayler;
import org.prevayler.PrevaylerFactory;

public class PrevaylerEntry implements Serializable{
	
	private Prevayler prevayler;
	private String serviceName;
	private String resourceName;
	
	public PrevaylerEntry(String serviceName,String resourceName){
		this.serviceName = serviceName;
		this.resourceName = resourceName;
		try{
			// The service name is also the base directory argument of createPrevayler, so each
			// service keeps its own journal and snapshot files; a failure here is only printed.
			prevayler = PrevaylerFactory.createPrevayler(new PrevaylerResourceHome(serviceName,resourceName), serviceName);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public Prevayler getPrevayler(){
		return prevayler;
	}
	public Object executeCreate(){	
		Object key = null;
		try{
			// A failure of the transaction is rethrown unchecked, so callers never mistake a failed
			// create for a null key.
			key =  prevayler.execute(new CreationTransaction(IdentityUtil.generateID()));
		}catch(Exception e){
			throw new RuntimeException(e);
		}
		return key;
	}
	
	public void executeDestroy(Object key){
		// As in executeCreate, exceptions from the transaction propagate to the caller.
		prevayler.execute(new RemoveTransaction(key));
	}
	
	/**
	 * Blocks the calling thread forever: every 600000 ms (ten minutes) it takes a snapshot and
	 * prints the time, and an interrupt or a failed snapshot ends the loop by throwing.
	 */
	static void startSnapshots(Prevayler prevayler) throws Exception
    {
      while (true)
      {
        Thread.sleep(600000);
        prevayler.takeSnapshot();
        System.out.println("Snapshot taken at " + new Date() + "...");
      }
    }

	public static void main(String[] args){
		String serviceName = "PersistentCounterService";
		String resourceName = "org.beltavex.wsrf.samples.PersistentCounter";
		PrevaylerEntry entry = new PrevaylerEntry(serviceName,resourceName);
		Prevayler prevayler = entry.getPrevayler();
		// The prevalent system is the home recovered from existing snapshots and journals, or the
		// fresh one when none exist, so this count includes resources from earlier runs.
		PrevaylerResourceHome home = (PrevaylerResourceHome)prevayler.prevalentSystem();
		System.out.println(home.getResourceCount());
		String key = "115769652221816";
	}
	
}
