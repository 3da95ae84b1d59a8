/*
 * Expands a sequence by pushing all its child activities onto the activity stack and returning, so
 * the children run as later steps.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import org.beltavex.ixdavia.bpel20.TActivity;
import org.beltavex.ixdavia.bpel20.TSequence;

public class SequenceInstance extends Bpel20ActivityInstance {
	private Stack<Object> activitiesStack;

	public SequenceInstance(TSequence activity, Bpel20InstanceUnit bpel20) {
		this.type = "Sequence";
		this.name = activity.getName();
		this.activity = activity;
		this.instanceUnit = bpel20;
		this.activitiesStack = bpel20.getActivitiesStack();
	}

	public SequenceInstance(TSequence activity, Bpel20InstanceUnit bpel20, Stack<Object> stack) {
		this(activity, bpel20);
		this.activitiesStack = stack;
	}

	public void run() throws Exception {
		super.start();

		TSequence sequence = (TSequence) activity;
		ArrayList<TActivity> actList = new ArrayList<TActivity>();

		// Children are first collected into a list because the iterator only walks forward and
		// they must be pushed in reverse.
		Iterator<Object> iter = sequence.getActivity().valueListIterator();
		while (iter.hasNext()) {
			TActivity nextActivity = (TActivity) iter.next();
			actList.add(nextActivity);

		}
		// Pushing from the last child down leaves the first on top, e.g. A, B, C are pushed as C,
		// B, A and A runs first.
		for (int i = actList.size() - 1; i >= 0; i--) {
			TActivity acti = actList.get(i);
			activitiesStack.push(acti);
		}
		super.finish();
	}
}
