/*
 * Holds a topic expression's dialect, content text and prefix-to-namespace map as plain mutable
 * fields, set by the constructor and replaceable through setters. Equality and hashing both derive
 * from toString, which joins only dialect and content, so the namespace map never affects whether
 * two expressions are equal.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.expression;

import java.util.Map;

/**
 * @note
 *       ITopicExpression的基本实现，保存Topic的表达方式、内容以及名字空间映射
 */
public abstract class TopicExpression implements ITopicExpression{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private fields, so classes in this package can read and write them directly without
	 * going through the setters.
	 */
	String dialect = null;
	String content = null;
	Map<String, String> tpNamespaceMap = null ;


	public TopicExpression(String dialect, String content, Map<String, String> tpNSMap) {
		this.dialect = dialect;
		this.content = content;
		this.tpNamespaceMap = tpNSMap;
	}


	/**
	 * 取得属性值 topic名字空间和主要部分topic路径组成
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 取得Topic的表达方式，这是针对Topic的标准的，由OASIS WS－Notification定义而来
	 * 
	 *      Simple:http://docs.oasis-open.org/wsn/t-1/TopicExpression/Simple
	 *      Concrete:http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete
	 *      Full:http://docs.oasis-open.org/wsn/t-1/TopicExpression/Full Xpath:http://
	 *      docs.oasis-open.org/wsn/t-1/TopicExpression/Xpath
	 * 
	 */
	public String getDialect() {
		return dialect;
	}

	/**
	 * 设置内部的Content
	 */
	public void setContent(String content) {
		this.content = content;

	}

	/**
	 * 设置Dislect
	 */
	public void setDialect(String dialectURL) {
		this.dialect = dialectURL;
	}

	public Map<String, String> getTopicNamespaceMap() {
		return this.tpNamespaceMap ; //返回名字空间和url的映射关系
	}
	
	public void setTopicNamespaceMap(Map<String, String> tpNSMap) {
		this.tpNamespaceMap = tpNSMap ;
	}

	public String toString() {

		return "dialect:" + dialect + ",content:" + content;
	}

	/**
	 * 判断两个TopicExpression是否相等
	 */
	public boolean equals(Object anObject) {
		if (this == anObject) {
			return true;
		}
		if (anObject instanceof TopicExpression) {
			// Any two TopicExpression subclasses with the same dialect and content compare equal,
			// for example two expressions with dialect D and content "a:b" but different namespace
			// maps.
			if (((TopicExpression) anObject).toString().equals(this.toString()))
				return true;
		}
		return false;
	}

	public int hashCode() {

		// The hash comes from mutable fields, so changing dialect or content while the object sits
		// in a HashMap or HashSet leaves it under the wrong hash.
		return toString().hashCode();
	}
}
