/*
 * Turns a fixed-layout date-time string into the signed number of milliseconds from now until that
 * moment, in the default time zone; the result is negative if the moment has passed. The parsed
 * fields are static, and synchronized keeps calls from overlapping.
 */
package org.beltavex.ixdavia.engine.rt.bpel.expression;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateExpression {

	private static int year;

	private static int month;

	private static int date;

	private static int hour;

	private static int minute;

	private static int second;

	public static synchronized long getExpressionValue(String expression) {

		// Digits are read at fixed offsets (0-3, 5-6, 8-9, 11-12, 14-15 and 17-18), and the
		// separator characters between them are not checked.
		year = Integer.parseInt(expression.substring(0, 4));
		month = Integer.parseInt(expression.substring(5, 7));
		date = Integer.parseInt(expression.substring(8, 10));
		hour = Integer.parseInt(expression.substring(11, 13));
		minute = Integer.parseInt(expression.substring(14, 16));
		second = Integer.parseInt(expression.substring(17, 19));

		Calendar cal = new GregorianCalendar();
		long now = cal.getTimeInMillis();

		// Calendar months are zero-based
		cal.set(year, month - 1, date, hour, minute, second);
		// set leaves the millisecond field taken from now, so it cancels out and the result is a
		// whole number of seconds.
		long dateTime = cal.getTimeInMillis();

		return dateTime - now;
	}

}
