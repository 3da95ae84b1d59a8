/*
 * Runs a terminate activity: tells the instance unit to terminate, calls finish, then throws so
 * the exception propagates to the caller of run.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import org.beltavex.ixdavia.bpel11.TTerminate;

public class TerminateInstance extends Bpel11ActivityInstance{
	
	public TerminateInstance(TTerminate terminate, Bpel11InstanceUnit instanceUnit){
		this.type = "Terminate";
		this.name = terminate.getName();
		this.activity = terminate;
		this.instanceUnit = instanceUnit;
	}
	
	public void run() throws Exception{
		super.start();
		
		instanceUnit.terminate();
		
		super.finish();
		// finish is called before the throw, because nothing after it in this method would run.
		throw new Exception("Process instance terminated by the terminate acticity");
	}

}
