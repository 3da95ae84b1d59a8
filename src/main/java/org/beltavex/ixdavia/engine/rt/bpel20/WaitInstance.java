/*
 * Blocks the running thread for a time taken from the wait's for expression, or from its until
 * expression when for is absent; when both are present, for is used. The evaluated value is passed
 * to Thread.sleep and so is taken as milliseconds. An interruption is printed and the activity
 * still finishes.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import org.beltavex.ixdavia.bpel20.TWait;
import org.beltavex.ixdavia.engine.rt.bpel.expression.DateExpression;
import org.beltavex.ixdavia.engine.rt.bpel.expression.DurationExpression;

/**
 * 
 * @description 延迟
 * 		假设参数设置没有问题和错误，先判断是blockingDelay还是alarm
 */
public class WaitInstance extends Bpel20ActivityInstance {

	public WaitInstance(TWait activity, Bpel20InstanceUnit bpel20) {
		this.type = "Wait";
		this.name = activity.getName();
		this.activity = activity;
		this.instanceUnit = bpel20;
	}

	public void run() throws Exception {
		super.start();
		TWait wait = (TWait) activity;
		boolean isDuration = true;
		String durationExpression = null;
		String dateExpression = null;
		if (wait.getFor() != null) {
			durationExpression = (String) wait.getFor().getMixed().getValue(0);
		}
		if (wait.getUntil() != null) {
			dateExpression = (String) wait.getUntil().getMixed().getValue(0);
		}
		if (durationExpression == null){
			isDuration = false;
		}

		long waitingTime = 0;
		if (isDuration) {
			waitingTime = DurationExpression.getExpressionValue(durationExpression);
		}else {
			waitingTime = DateExpression.getExpressionValue(dateExpression);
		}
		try {
			// The sleep holds the calling thread, so nothing else on it proceeds until the time
			// passes.
			Thread.sleep(waitingTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		super.finish();
	}

}
