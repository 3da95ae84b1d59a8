/*
 * Serializable carrier for a topic expression's content, dialect URI and prefix-to-namespace-URI
 * map. The compilers shown read the content and the map, and the expression subclasses set the
 * dialect.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.expression;

import java.io.Serializable;
import java.util.Map;

/**
 * @description TopicExpression接口
 * @module topic.expression
 */

public interface ITopicExpression extends Serializable {

	/**
	 * 设置Topic表达式内容
	 * @param content Topic表达式
	 */
	public void setContent(String content);
	public String getContent();
	/**
	 * Sets the dialect URI. The subclasses shown call it in their constructors to fix their own
	 * dialect.
	 */
	public void setDialect(String content);
	public String getDialect();
	
	/**
	 * Keys are prefixes. Compilers look up the prefix split from the content and treat a missing
	 * key as an unsupported topic.
	 */
	public Map<String, String> getTopicNamespaceMap();
	public void setTopicNamespaceMap(Map<String, String> topicNamespaceMap);
}
