/*
 * Runs a BPEL 1.1 pick by polling. It tries each onMessage and then each onAlarm, and sleeps five
 * seconds between rounds until one of them pushes its child activity onto the stack.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import java.util.Stack;

import org.beltavex.ixdavia.bpel11.TOnAlarm;
import org.beltavex.ixdavia.bpel11.TOnMessage;
import org.beltavex.ixdavia.bpel11.TPick;

public class PickInstance extends Bpel11ActivityInstance {

	/**
	 * Defaults to the instance unit's stack; the three-argument constructor replaces it, so the
	 * chosen branch goes onto the caller's stack.
	 */
	private Stack<Object> activitiesStack;
	
	public PickInstance(TPick pick, Bpel11InstanceUnit instanceUnit) {
		type = "Pick";
		name = pick.getName();
		activity = pick;
		this.instanceUnit = instanceUnit;
		activitiesStack = instanceUnit.getActivitiesStack();
	}
	
	public PickInstance(TPick pick, Bpel11InstanceUnit instanceUnit, 
			Stack<Object> activitiesStack) {
		this(pick, instanceUnit);
		this.activitiesStack = activitiesStack;
	}

	public void run() throws Exception {
		super.start();
		TPick pick = (TPick)activity;
		Bpel11InstanceUnit instanceUnit = (Bpel11InstanceUnit)this.instanceUnit;
		
		boolean loop = true;
		// Taken once, so alarm durations count from the start of the pick, not from each round;
		// the calling thread blocks until a branch is chosen.
		long beginTime = System.currentTimeMillis();
		while(loop) {
			for(int i=0;i<pick.getOnMessage().size();++i) {
				TOnMessage onMessage = pick.getOnMessage().get(i);
				boolean start = InstanceUtil.onMessageHandler(onMessage, 
						instanceUnit, activitiesStack);
				if(start == true) {
					loop = false;
					break;
				}
			}
			if(loop == true) {
				for(int i=0;i<pick.getOnAlarm().size();++i) {
					TOnAlarm onAlarm = pick.getOnAlarm().get(i);
					boolean start = InstanceUtil.onAlarmHandler(onAlarm, 
							activitiesStack, beginTime);
					if(start == true) {
						loop = false;
						break;
					}			
				}
				if(loop == true) {
					Thread.sleep(5000);
				}
			}
		}
		
		super.finish();
	}
}
