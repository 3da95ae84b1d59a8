/*
 * Models a timed event handler: a duration or deadline trigger, two repeat-interval slots of the
 * same type, and the scope it runs.
 */
package org.beltavex.ixdavia.bpel20;

public interface TOnAlarmEvent extends TExtensibleElements {
	public TDurationExpr getFor();
	public void setFor(TDurationExpr value);

	public TDeadlineExpr getUntil();
	public void setUntil(TDeadlineExpr value);

	public TDurationExpr getRepeatEvery();
	public void setRepeatEvery(TDurationExpr value);

	public TDurationExpr getRepeatEvery1();
	public void setRepeatEvery1(TDurationExpr value);

	public TScope getScope();
	public void setScope(TScope value);
} // TOnAlarmEvent
