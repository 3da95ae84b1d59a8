/*
 * Returns the passed Date unchanged, so a caller can see how a date survives transport.
 */
package org.beltavex.ixdavia.rt.pojo.simpletype;

import java.util.Date;

public class SimpleTypeDate {
	public Date getTime(Date time) {
		return time;
	}
}
