/*
 * Splits simple and concrete topic paths. One method first rejects wildcard, alternation and dot
 * characters, then separates an optional namespace prefix from the path. The other breaks a path
 * into its '/'-separated names, and main prints a sample of each.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.expression;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;

/**
 * 用来处理concrete、simple方透的帮助类
 * 
 *
 */
public class TopicExpressionHelper {
	public static String[] splitExpression(String expression)
			throws InvalidTopicExpressionException {
		// 拆解在“：”之前的空间名字和之后的TopicPath
		if (expression.indexOf("//") != -1 || expression.indexOf("*") != -1
				|| expression.indexOf("|") != -1 || expression.indexOf(".") != -1)
			throw new InvalidTopicExpressionException(
					"Topic path '' contains one or more illegal characters ('//', '*', "
							+ "'|' or '.').", null, null, null, expression, null);
		// StringTokenizer skips empty tokens. With no ':' at all, or an empty expression,
		// name[0] stays null and name[1] is the whole expression.
		StringTokenizer st = new StringTokenizer(expression, ":"); // 按‘：’分割
		// Only the first ':' separates. "a:b:c" gives name[0] "a" and name[1] "b:c", and
		// "fs:MountPointDirectory/kdf" gives "fs" and "MountPointDirectory/kdf".
		String name[] = new String[2]; //name[0]为空间名字，name[1]为去掉命名空间后的topic path
		// 如果有命名空间
		if (st.hasMoreTokens() && expression.indexOf(':') != -1)
			name[0] = st.nextToken();
		//去掉命名空间之后的topic path
		name[1] = name[0] == null ? expression : expression.substring(name[0].length()+1);
		return name;
	}
	//把expression按'/'分割
	public static List<String> splitExpressionConcrete(String expression) {
		
		// Empty segments vanish, so "/a//b/" yields [a, b] and an empty string yields an empty
		// list.
		StringTokenizer st = new StringTokenizer(expression, "/");
		
		List<String> namelist = new LinkedList<String>();
		while(st.hasMoreTokens())
			namelist.add(st.nextToken());
		
		return namelist;
	}
	/**
	 * Prints "MountPointDirectory/kdf" and then "[FirstRound, SecondLayer, Third]".
	 */
	public static void main(String args[]) {
		try {
			System.out.println(splitExpression("fs:MountPointDirectory/kdf")[1]);
			System.out.println(splitExpressionConcrete("FirstRound/SecondLayer/Third"));
		} catch (InvalidTopicExpressionException e) {
			e.printStackTrace();
		}
	}
}
