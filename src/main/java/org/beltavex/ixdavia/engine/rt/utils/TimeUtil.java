/*
 * Returns the current local time as text with date, time of day and milliseconds, using a new
 * formatter on each call.
 */
package org.beltavex.ixdavia.engine.rt.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtil {
	/**
	 * return now time
	 * 
	 * @return now time
	 */
	public static String getNowTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
		GregorianCalendar gc = new GregorianCalendar();
		Date d = gc.getTime();
		return sdf.format(d);
	}
}
