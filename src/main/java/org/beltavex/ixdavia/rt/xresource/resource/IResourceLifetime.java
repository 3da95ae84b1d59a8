/*
 * Reads and sets a termination time, and reads the current time, as Calendar values.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

import java.util.Calendar;

public interface IResourceLifetime {

	public Calendar getTerminationTime();

	public void setTerminationTime(Calendar terminationTime);

	public Calendar getCurrentTime();

}
