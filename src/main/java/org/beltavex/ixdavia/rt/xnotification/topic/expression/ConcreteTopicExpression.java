/*
 * Topic expression in the Concrete dialect. The constructor passes the given dialect to the base
 * class, then replaces it with the Concrete dialect URI.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.expression;

import java.util.Map;

/**
 * @description - Concrete TopicExpress
 * @module - topic.expression
 */
public class ConcreteTopicExpression extends TopicExpression {

	private static final long serialVersionUID = 5998597923640358367L;
	public ConcreteTopicExpression(String dialect, String content,
			Map<String, String> tpNamespaceMap) {
		super(dialect, content, tpNamespaceMap);
		this.setDialect("http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete");
	}
	
}
