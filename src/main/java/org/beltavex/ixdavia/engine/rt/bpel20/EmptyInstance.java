/*
 * Runs the BPEL empty activity, which only marks the activity as started and finished without
 * touching any other state.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import org.beltavex.ixdavia.bpel20.TEmpty;

public class EmptyInstance extends Bpel20ActivityInstance {

	public EmptyInstance(TEmpty empty, Bpel20InstanceUnit instanceUnit) {
		this.type = "Empty";
		this.name = empty.getName();
		this.activity = empty;
		this.instanceUnit = instanceUnit;
	}

	@Override
	public void run() throws Exception {
		/*
		 *  Do nothing
		 */
		super.start();
		super.finish();
	}

}
