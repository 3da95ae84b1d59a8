/*
 * Empty activity: run marks the activity started and then finished, with no work between the two.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import org.beltavex.ixdavia.bpel11.TEmpty;

public class EmptyInstance extends Bpel11ActivityInstance {

	public EmptyInstance(TEmpty empty, Bpel11InstanceUnit instanceUnit)
	{
		type="Empty";
		name=empty.getName();
		activity=empty;
		this.instanceUnit=instanceUnit;
	}
	
	@Override
	public void run() throws Exception {
		super.start();
		
		super.finish();
	}
}
