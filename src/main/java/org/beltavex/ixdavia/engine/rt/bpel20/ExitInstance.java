/*
 * Runs the BPEL exit activity by calling terminate on the owning instance unit between marking the
 * activity started and finished.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import org.beltavex.ixdavia.bpel20.TExit;

public class ExitInstance extends Bpel20ActivityInstance {

	public ExitInstance(TExit exit, Bpel20InstanceUnit instanceUnit) {
		this.type = "Exit";
		this.name = exit.getName();
		this.activity = exit;
		this.instanceUnit = instanceUnit;
	}

	@Override
	public void run() throws Exception {
		super.start();
		
		/*
		 *  terminate the process instance unit
		 */
		instanceUnit.terminate();
		
		super.finish();
	}
}
