/*
 * Base for BPEL 1.1 activities. start handles each incoming target link after the inherited start;
 * finish handles each outgoing source link before the inherited finish; subclasses do their work
 * in run between the two.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import org.beltavex.ixdavia.bpel11.TActivity;
import org.beltavex.ixdavia.bpel11.TSource;
import org.beltavex.ixdavia.bpel11.TTarget;
import org.beltavex.ixdavia.engine.rt.ActivityInstance;

public abstract class Bpel11ActivityInstance extends ActivityInstance {
	/**
	 * The parsed activity whose target and source lists start and finish walk; each subclass sets
	 * it in its constructor.
	 */
	protected TActivity activity;
	
	public Bpel11ActivityInstance() {
		
	}

	@Override
	public void start() {
		super.start();
		Bpel11InstanceUnit instance = (Bpel11InstanceUnit)instanceUnit;
		for (int i=0;i<activity.getTarget().size();i++) {
			TTarget target = (TTarget)activity.getTarget().get(i);
			String linkName = target.getLinkName();
			// Each target link name is passed to the instance unit in the order the activity lists
			// it.
			instance.doLinkTarget(linkName);
		}
	}
	
	@Override
	public abstract void run() throws Exception;
	
	@Override
	public void finish() {
		Bpel11InstanceUnit instance = (Bpel11InstanceUnit)instanceUnit;
		for (int i=0;i<activity.getSource().size();i++) {
			TSource source = (TSource)activity.getSource().get(i);
			String linkName = source.getLinkName();
			// Each source link is handled before the inherited finish runs.
			instance.doLinkSource(linkName);
		}
		super.finish();
	}

}
