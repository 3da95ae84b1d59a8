/*
 * Topic expression in the Simple dialect. The constructor forwards the given dialect to the base
 * class, then replaces it with the Simple dialect URI.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.expression;

import java.util.Map;

/**
 * @description - Simple topicExpress
 * @module - topic.expression
 */
public class SimpleTopicExpression extends TopicExpression {
	private static final long serialVersionUID = 7695917939360061878L;
	public SimpleTopicExpression(String dialect, String content,
			Map<String, String> tpNamespaceMap) {
		super(dialect, content, tpNamespaceMap);
		this.setDialect("http://docs.oasis-open.org/wsn/t-1/TopicExpression/Simple");

	}
}
