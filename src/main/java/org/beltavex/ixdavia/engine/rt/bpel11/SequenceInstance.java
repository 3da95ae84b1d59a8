/*
 * Runs a sequence activity. It does not execute its children itself; it pushes them onto an
 * activity stack, which by default is the instance unit's own. The children are first collected
 * into a list in document order and then pushed last to first.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import org.beltavex.ixdavia.bpel11.TActivity;
import org.beltavex.ixdavia.bpel11.TSequence;

public class SequenceInstance extends Bpel11ActivityInstance {
	
	private Stack<Object> activitiesStack;
	
	public SequenceInstance(TSequence sequence, Bpel11InstanceUnit instanceUnit){
		this.type = "Sequence";
		this.name = sequence.getName();
		this.activity = sequence;
		this.instanceUnit = instanceUnit;
		this.activitiesStack = instanceUnit.getActivitiesStack();
	}
	
	/**
	 * Delegates to the other constructor and then overrides the stack it set, so children go onto
	 * the given stack.
	 */
	public SequenceInstance(TSequence sequence, Bpel11InstanceUnit instanceUnit, Stack<Object> activitiesStack){
		this(sequence, instanceUnit);
		this.activitiesStack = activitiesStack;	
	}
	
	public void run() throws Exception{

		super.start();

		TSequence sequence = (TSequence)activity;
		// The iterator only goes forward, so the children are gathered first to allow pushing in
		// reverse; for children A, B, C, the order pushed is C, B, A, and A is popped first.
		ArrayList<TActivity> activities = new ArrayList<TActivity>();
		Iterator<Object> iter = sequence.getActivity().valueListIterator();
	
		while(iter.hasNext()){
			TActivity activity = (TActivity)iter.next();
			activities.add(activity);
		}
		
		// push in reverse so the first activity ends up on top of the stack
		for(int i = activities.size()-1 ; i>=0 ; i--){
			TActivity activity = activities.get(i);
			activitiesStack.push(activity);
		} 
	
		super.finish();


	}

}
