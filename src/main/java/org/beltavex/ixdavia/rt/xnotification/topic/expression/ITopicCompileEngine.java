/*
 * Contract for a topic expression engine that holds a changeable set of registered
 * ITopicExpressionCompiler objects. Its compile, add and remove operations match the compiler
 * operations one to one, and add UnsupportedTopicExpressionException for expressions the engine
 * cannot handle. getSupportedTopicCompilerName lists the names of the registered compilers.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.expression;

import org.beltavex.ixdavia.rt.xnotification.base.ITopicTreesSet;
import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.base.fault.TopicNotSupportedException;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.exception.UnsupportedTopicExpressionException;

/**
 * @function定义topic expression解析引擎
 * @module topic.expression
 */
public interface ITopicCompileEngine {
	/**
	 * 编译Topic表达式为ITopic对象数组
	 * @param topicExpression 主题表达式对象
	 * @param topicTreesSet 主题语义集合
	 * @return 具体主题数组
	 * @throws UnsupportedTopicExpressionException 不支持的Topic表达式语法
	 * @throws InvalidTopicExpressionException 不支持的TOPIC表达式语法类型
	 * @throws TopicNotSupportedException 主题不被支持
	 */
	public ITopic[] compile(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet) throws UnsupportedTopicExpressionException, InvalidTopicExpressionException, TopicNotSupportedException;
	
	/**
	 * Counterpart of ITopicExpressionCompiler.add. In the compilers shown, every ancestor on the
	 * path must already exist, otherwise TopicNotSupportedException is thrown.
	 */
	public ITopic addTopic(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet) throws UnsupportedTopicExpressionException, InvalidTopicExpressionException, TopicNotSupportedException;
	/**
	 * Counterpart of addTryBest. The concrete compiler creates missing ancestors; the simple
	 * compiler behaves exactly like add.
	 */
	public ITopic addTopicTryBest(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet) throws UnsupportedTopicExpressionException, InvalidTopicExpressionException, TopicNotSupportedException;
	
	/**
	 * Counterpart of remove. In the compilers shown, false means the final topic was not found,
	 * while unresolved prefixes or namespaces throw.
	 */
	public boolean removeTopic(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet) throws UnsupportedTopicExpressionException, InvalidTopicExpressionException, TopicNotSupportedException;
	/**
	 * Counterpart of removeTryBest. The concrete compiler reports true for anything already
	 * absent, so false never comes from it.
	 */
	public boolean removeTopicTryBest(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet) throws UnsupportedTopicExpressionException, InvalidTopicExpressionException, TopicNotSupportedException;

	/**
	 * 注册主题编译器
	 * @param iTopicExpressionCompiler 主题编译器
	 */
	public void registerTopicCompiler(ITopicExpressionCompiler iTopicExpressionCompiler ) ;
	/**
	 * 注销主题编译器
	 * @param iTopicExpressionCompiler 主题编译器
	 * @return 变量是否成功移除
	 */
	public boolean removeTopicCompiler(ITopicExpressionCompiler iTopicExpressionCompiler ) ;
	/**
	 * 获取所有已经注册过的编译器的名字
	 * @return 编译器的名字
	 */
	public String[] getSupportedTopicCompilerName() ;

}
