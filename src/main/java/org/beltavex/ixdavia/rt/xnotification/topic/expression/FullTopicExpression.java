/*
 * Topic expression in the Full dialect. The constructor hands the given dialect to the base class,
 * then overwrites it with the Full dialect URI.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.expression;

import java.util.Map;

/**
 * @function - describe where is the topic
 * @module - topic.expression
 */
public class FullTopicExpression extends TopicExpression {
	
	private static final long serialVersionUID = -2362691515073986809L;

	public FullTopicExpression(String dialect, String content,
			Map<String, String> tpNamespaceMap) {
		super(dialect, content, tpNamespaceMap);
		this.setDialect("http://docs.oasis-open.org/wsn/t-1/TopicExpression/Full");
	}

}
