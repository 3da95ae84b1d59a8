/*
 * Echoes the given Calendar back to the caller unchanged.
 */
package org.beltavex.ixdavia.rt.pojo.simpletype;

import java.util.Calendar;

public class SimpleTypeCalendar {
	public Calendar getTime(Calendar time) {
		return time;
	}
}
