/*
 * Topic expression whose constructor replaces any passed dialect with the XPath dialect, so the
 * dialect argument has no effect.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.expression;

import java.util.Map;

/**
 * @note Topic Xpath表达式
 */

public class XpathTopicExpression extends TopicExpression {


	private static final long serialVersionUID = 5086887726417264558L;

	public XpathTopicExpression(String dialect, String content, Map<String, String> tpNSMap) {
		super(dialect, content,tpNSMap);
		
		//设置Dialect
		setDialect("http://docs.oasis-open.org/wsn/t-1/TopicExpression/Xpath");
	}
}
