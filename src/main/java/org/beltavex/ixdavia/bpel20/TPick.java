/*
 * Models a choice among message branches and alarm branches, both kept as live lists, plus an
 * unsettable create-instance flag.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TPick extends TActivity {
	public EList<TOnMessage> getOnMessage();
	public EList<TOnAlarmPick> getOnAlarm();

	public TBoolean getCreateInstance();
	public void setCreateInstance(TBoolean value);
	public void unsetCreateInstance();
	public boolean isSetCreateInstance();
} // TPick
