/*
 * Converts a duration string into milliseconds, counting a month as 30 days and a year as 12
 * months. The parsed parts sit in static fields, and synchronized keeps calls from overlapping.
 */
package org.beltavex.ixdavia.engine.rt.bpel.expression;

public class DurationExpression {

	private static int year;

	private static int month;

	private static int date;

	private static int hour;

	private static int minute;

	private static int second;

	public static synchronized long getExpressionValue(String expression) {

		// Y, M, D, H, M and S must all appear in that order, and the character just after D is
		// skipped. For example, P1Y2M3DT4H5M6S reads 1, 2, 3, 4, 5 and 6 and returns 36561906000.
		int index_y = expression.indexOf("Y");
		int index_m_first = expression.indexOf("M");
		int index_d = expression.indexOf("D");
		int index_h = expression.indexOf("H");
		int index_m_second = expression.indexOf("M", index_h);
		int index_s = expression.indexOf("S");

		year = Integer.parseInt(expression.substring(1, index_y));
		month = Integer.parseInt(expression.substring(index_y + 1,
				index_m_first));
		date = Integer.parseInt(expression.substring(index_m_first + 1,
				index_d));
		hour = Integer.parseInt(expression.substring(index_d + 2, index_h));
		minute = Integer.parseInt(expression
				.substring(index_h + 1, index_m_second));
		second = Integer.parseInt(expression.substring(index_m_second + 1,
				index_s));

		// The seconds total is computed in int and widened only by 1000L, so it must fit in an
		// int.
		return (((((year * 12 + month) * 30 + date) * 24 + hour) * 60 + minute)
				* 60 + second) * 1000L;
	}

}
