/*
 * Contract for a compiler that handles one topic expression dialect. It names that dialect and
 * resolves, adds or removes topics in a topic trees set. Strict and TryBest variants differ in how
 * they treat missing topics.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.expression;

import org.beltavex.ixdavia.rt.xnotification.base.ITopicTreesSet;
import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.base.fault.TopicNotSupportedException;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;

/**
 * @function定义解析接口
 * @module topic.expression
 */
public interface ITopicExpressionCompiler {
	/**
	 * 注册编译解析器对象
	 * @return 编译器提交的的Topic表达式语法名字
	 */
	public String getSupportedDialectName();
	/**
	 * 告诉引擎编译对象将会将解析哪些主题
	 * @param topicExpression 主题表达式对象
	 * @param topicTreesSet 主题语义集合
	 * @return 具体主题数组
	 * @throws InvalidTopicExpressionException 不支持的TOPIC表达式语法类型
	 * @throws TopicNotSupportedException 主题不被支持
	 */
	public ITopic[] compile(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet) throws InvalidTopicExpressionException, TopicNotSupportedException;
	/**
	 * Adds the topic named by the expression and returns the new topic. In the implementations
	 * shown, missing ancestors cause TopicNotSupportedException.
	 */
	public ITopic add(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet) throws InvalidTopicExpressionException, TopicNotSupportedException;
	/**
	 * Lenient add. It may create missing ancestors instead of failing, as the concrete compiler
	 * does.
	 */
	public ITopic addTryBest(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet) throws InvalidTopicExpressionException, TopicNotSupportedException;
	
	/**
	 * Removes the named topic; the boolean reports whether removal happened, with implementations
	 * free to return false for an absent topic.
	 */
	public boolean remove(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet)  throws InvalidTopicExpressionException, TopicNotSupportedException;
	/**
	 * Lenient remove. It may treat an absent topic or broken path as already removed.
	 */
	public boolean removeTryBest(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet)  throws InvalidTopicExpressionException, TopicNotSupportedException;
}
