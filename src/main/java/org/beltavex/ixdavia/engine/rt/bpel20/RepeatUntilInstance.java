package org.beltavex.ixdavia.engine.rt.bpel20;

import java.util.Stack;

import org.beltavex.ixdavia.bpel20.TActivity;
import org.beltavex.ixdavia.bpel20.TRepeatUntil;
import org.beltavex.ixdavia.engine.rt.bpel.expression.BooleanExpression;

/**
 * Loop step driven by the activity stack: the first time, and after each run of the body while the
 * condition is false, it pushes this activity and then its body, so the body runs first and this
 * activity runs again afterwards.
 */
public class RepeatUntilInstance extends Bpel20ActivityInstance{
	private Stack<Object> activitiesStack;
	public RepeatUntilInstance(TRepeatUntil activity,Bpel20InstanceUnit bpel20){
		this.type = "RepeatUntil";
		this.name = activity.getName();
		this.activity = activity;
		this.instanceUnit = bpel20;
		this.activitiesStack = bpel20.getActivitiesStack();
	}
	public RepeatUntilInstance(TRepeatUntil activity,Bpel20InstanceUnit bpel20,Stack<Object> stack){
		this(activity, bpel20);
		this.activitiesStack = stack;
	}
	
	public void run()throws Exception{
		super.start();
		TRepeatUntil repeatUntil = (TRepeatUntil)activity;
		Bpel20InstanceUnit bpel20Instance = (Bpel20InstanceUnit)instanceUnit;
		
		// Only the first mixed text node is read, so the condition must be a single plain text
		// expression.
		String condition = (String)repeatUntil.getCondition().getMixed().getValue(0);
		
		try{
			// The body runs once before the condition is first checked, and again until it is true.
			if(!bpel20Instance.getRepeating().remove(repeatUntil) || !BooleanExpression.getExpressionValue(condition, bpel20Instance)){
				TRepeatUntil pa=repeatUntil;
				TActivity sub=null;
				
				if(pa.getEmpty()!=null)
					sub=(TActivity) pa.getEmpty();
				if(pa.getInvoke()!=null)
					sub=(TActivity) pa.getInvoke();
				if(pa.getReceive()!=null)
					sub=(TActivity) pa.getReceive();
				if(pa.getReply()!=null)
					sub=(TActivity) pa.getReply();
				if(pa.getAssign()!=null)
					sub=(TActivity) pa.getAssign();
				if(pa.getWait()!=null)
					sub=(TActivity) pa.getWait();
				if(pa.getThrow()!=null)
					sub=(TActivity) pa.getThrow();
				if(pa.getRethrow()!=null)
					sub=(TActivity) pa.getRethrow();
				if(pa.getExit()!=null)
					sub=(TActivity) pa.getExit();
				if(pa.getFlow()!=null)
					sub=(TActivity) pa.getFlow();
				if(pa.getForEach()!=null)
					sub=(TActivity) pa.getForEach();
				if(pa.getIf()!=null)
					sub=(TActivity) pa.getIf();
				if(pa.getWhile()!=null)
					sub=(TActivity) pa.getWhile();
				if(pa.getRepeatUntil()!=null)
					sub=(TActivity) pa.getRepeatUntil();
				if(pa.getSequence()!=null)
					sub=(TActivity) pa.getSequence();
				if(pa.getPick()!=null)
					sub=(TActivity) pa.getPick();
				// Each check overrides the one before, so if several child slots are set the last
				// one checked wins, and scope takes priority.
				if(pa.getScope()!=null)
					sub=(TActivity) pa.getScope();
				// The repeat activity must be pushed below its body so that the condition is
				// evaluated again after the body has run.
				bpel20Instance.getRepeating().add(repeatUntil);
				activitiesStack.push(repeatUntil);
				activitiesStack.push(sub);
			}
			super.finish();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
