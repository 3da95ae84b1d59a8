/*
 * Runs a wait activity by sleeping the current thread for the number of milliseconds given by the
 * expression. It evaluates the for duration when present, otherwise the until date.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import org.beltavex.ixdavia.bpel11.TWait;
import org.beltavex.ixdavia.engine.rt.bpel.expression.DateExpression;
import org.beltavex.ixdavia.engine.rt.bpel.expression.DurationExpression;

public class WaitInstance extends Bpel11ActivityInstance{
	
	public WaitInstance(TWait wait, Bpel11InstanceUnit instanceUnit){
		this.type = "Wait";
		this.name = wait.getName();
		this.activity = wait;
		this.instanceUnit = instanceUnit;
	}
	
	public void run() throws Exception{
		super.start();
			
		TWait wait = (TWait)activity;
		boolean isDuration = true;
		String durationExpression = null, dateExpression = null;
			
		durationExpression = wait.getFor();
		dateExpression = wait.getUntil();
			
		// When both for and until are set, for is used and until is ignored.
		if(durationExpression == null)
			isDuration = false;
			
		long waitingTime = 0;
		if(isDuration == true){
			waitingTime = DurationExpression.getExpressionValue(durationExpression);
		}else{
			waitingTime = DateExpression.getExpressionValue(dateExpression);
		}
			
		try {
			// Thread.sleep takes milliseconds and rejects a negative value with
			// IllegalArgumentException. An interrupt ends the wait early, prints the stack trace
			// and still reaches finish.
			Thread.sleep(waitingTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
			
		super.finish();
	}
	
}
