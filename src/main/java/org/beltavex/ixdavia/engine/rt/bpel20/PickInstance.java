package org.beltavex.ixdavia.engine.rt.bpel20;

import java.util.Stack;

import org.beltavex.ixdavia.bpel20.TOnAlarmPick;
import org.beltavex.ixdavia.bpel20.TOnMessage;
import org.beltavex.ixdavia.bpel20.TPick;

public class PickInstance extends Bpel20ActivityInstance {
	
	private Stack<Object> activitiesStack;

	public PickInstance(TPick pick,Bpel20InstanceUnit instanceUnit){
		
		this.type="Pick";
		this.name=pick.getName();
		this.activity=pick;
		this.instanceUnit=instanceUnit;
		this.activitiesStack=instanceUnit.getActivitiesStack();
	}
	
	/**
	 * This constructor lets branches push onto a stack other than the instance unit's own.
	 */
	public PickInstance(TPick pick,Bpel20InstanceUnit instanceUnit,Stack<Object> activitiesStack){
		this(pick,instanceUnit);
		this.activitiesStack=activitiesStack;
	}

	@Override
	public void run() throws Exception {
		
		super.start();
		
		TPick pick=(TPick)this.activity;
		Bpel20InstanceUnit instanceUnit=(Bpel20InstanceUnit)this.instanceUnit;
		
		/*
		 * NOTICE: only the first triggered event (onMessage before onAlarm)
		 * is handled by a pick activity
		 */
		boolean loop=true;
		// Alarm durations count from when the pick starts, not from each polling round.
		long beginTime=System.currentTimeMillis();
		// Polls until one branch fires; with no onAlarm branch and no message this never ends.
		while(loop){//loop till one event is handled
			
			//check onMessages
			for(int i=0;i<pick.getOnMessage().size();i++){
				
				TOnMessage onMessage=(TOnMessage)pick.getOnMessage().get(i);
				boolean start=InstanceUtil.onMessageHandler(onMessage,instanceUnit,activitiesStack);
				
				if(start==true) {
					loop=false;
					break;
				}
			}
			
			//check onAlarm if have not received any message
			if(loop==true) {
				
				// Alarms are checked only after every onMessage failed in this round, so a message
				// found at the same moment wins.
				for(int i=0;i<pick.getOnAlarm().size();i++){
					
					TOnAlarmPick onAlarm=(TOnAlarmPick)pick.getOnAlarm().get(i);
					boolean start=InstanceUtil.onAlarmPickHandler(onAlarm,activitiesStack,beginTime);
					
					if(start==true) {
						loop=false;
						break;
					}
				}
				if(loop==true){//no any message and any alarm handler
					// Fixed 5 second polling interval, so a message or alarm can be noticed up to
					// about 5 seconds late.
					Thread.sleep(5000);
				}	
			}
		}
		super.finish();
	}

}
