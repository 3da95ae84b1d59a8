/*
 * Dispatches topic-expression work to a compiler chosen by the expression's dialect string. A
 * single shared instance is built eagerly and starts with the simple and concrete compilers
 * registered. Further compilers can be added or removed at run time through the same dialect-keyed
 * map. Each operation (compile, add, remove and their try-best variants) looks up the expression's
 * dialect and throws UnsupportedTopicExpressionException when no compiler is registered for it.
 * Otherwise it delegates unchanged and passes back the compiler's result and exceptions.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.expression;

import java.util.HashMap;
import java.util.Map;

import org.beltavex.ixdavia.rt.xnotification.base.ITopicTreesSet;
import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.base.fault.TopicNotSupportedException;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.exception.UnsupportedTopicExpressionException;

/**
 * @note ITopicExpression编译引擎处理类
 */
public class TopicCompileEngine implements ITopicCompileEngine {

	/**
	 * Eagerly created singleton. The constructor is private, so getTopicEngine is the only way in
	 * and every caller shares one compiler map.
	 */
	private static TopicCompileEngine INSTANCE = new TopicCompileEngine();

	/**
	 * 解析器表
	 */
	private Map<String, ITopicExpressionCompiler> topicExpressionCompilerMap = new HashMap<String, ITopicExpressionCompiler>();

	private TopicCompileEngine() {
		registerTopicCompiler(new SimpleTopicExpressionCompiler());
		registerTopicCompiler(new ConcreteTopicExpressionCompiler());
	}

	public static TopicCompileEngine getTopicEngine() {
		return INSTANCE;
	}

	/**
	 * 
	 * @param expression
	 *            : 待解析的Topic表达式
	 * @param topicTreesSet
	 *            :当前的Topic树的位置
	 * @return the set of tree nodes reflecting the expression
	 * @throws InvalidTopicExpressionException
	 * @throws TopicNotSupportedException
	 * @throws UnsupportedTopicExpressionException
	 */
	public ITopic[] compile(ITopicExpression expression,
			ITopicTreesSet topicTreesSet)
			throws UnsupportedTopicExpressionException,
			InvalidTopicExpressionException, TopicNotSupportedException {

		// 获得解析器
		// An expression of a dialect that TopicExpressionFactory does not know is null.
		String name = expression == null ? null : expression.getDialect();
		ITopicExpressionCompiler compiler = topicExpressionCompilerMap
				.get(name);
		// A null dialect also lands here, because the HashMap lookup with a null key finds nothing
		// unless a compiler was registered under a null dialect name.
		if (compiler == null)
			throw new UnsupportedTopicExpressionException("没有支持的Topic解析器：" + name);

		return compiler.compile(expression, topicTreesSet);
	}

	/**
	 * 注册topic解析器 根据name注册解析器
	 */
	public void registerTopicCompiler(ITopicExpressionCompiler compiler) {
		// Keyed by the dialect the compiler reports, so registering a second compiler for the same
		// dialect silently replaces the first.
		topicExpressionCompilerMap.put(compiler.getSupportedDialectName(),
				compiler);
	}

	public ITopicExpressionCompiler[] getSupportedTopicCompiler() {
		// Returns a fresh array snapshot of the registered compilers in HashMap order, so later
		// registrations do not change an array already handed out.
		ITopicExpressionCompiler[] target = topicExpressionCompilerMap.values()
				.toArray(new ITopicExpressionCompiler[0]);

		return target;
	}

	public boolean removeTopicCompiler(ITopicExpressionCompiler expression) {

		// Removal goes by dialect name, not by identity: any compiler reporting the same dialect
		// removes whichever one is registered. The method returns false only when nothing was
		// registered under that dialect.
		Object ob = topicExpressionCompilerMap.remove(expression
				.getSupportedDialectName());

		if (ob == null) {
			return false;
		}

		return true;
	}

	public String[] getSupportedTopicCompilerName() {
		String[] target = topicExpressionCompilerMap.keySet().toArray(new String[0]);

		return target;
	}

	/**
	 * 增加一个Topic,会在必要时抛出异常
	 */
	public ITopic addTopic(ITopicExpression expression,
			ITopicTreesSet topicTreesSet)
			throws UnsupportedTopicExpressionException,
			InvalidTopicExpressionException, TopicNotSupportedException {

		// 获得解析器
		String name = expression.getDialect();
		// Same lookup and dispatch as compile, but routed to the compiler's add. Unlike compile,
		// the expression must not be null, since its dialect is read directly.
		ITopicExpressionCompiler compiler = topicExpressionCompilerMap
				.get(name);
		if (compiler == null)
			throw new UnsupportedTopicExpressionException("没有支持的Topic解析器：" + name);

		return compiler.add(expression, topicTreesSet);
	}

	/**
	 * 增加一个Topic,会在必要时进行Best具体解析
	 */
	public ITopic addTopicTryBest(ITopicExpression expression,
			ITopicTreesSet topicTreesSet)
			throws UnsupportedTopicExpressionException,
			InvalidTopicExpressionException, TopicNotSupportedException {

		// 获得解析器
		String name = expression.getDialect();
		// Same dispatch as addTopic, routed to the compiler's addTryBest instead of add.
		ITopicExpressionCompiler compiler = topicExpressionCompilerMap
				.get(name);
		if (compiler == null)
			throw new UnsupportedTopicExpressionException("没有支持的Topic解析器：" + name);

		return compiler.addTryBest(expression, topicTreesSet);
	}

	/**
	 * 在topic树集合中删除掉ITopicExpression对应的所有树节点
	 */
	public boolean removeTopic(ITopicExpression topicExpression,
			ITopicTreesSet topicTreesSet)
			throws UnsupportedTopicExpressionException,
			InvalidTopicExpressionException, TopicNotSupportedException {

		// 获得解析器
		String name = topicExpression.getDialect();
		// The result is the compiler's own boolean from remove; the engine adds nothing beyond the
		// dialect lookup.
		ITopicExpressionCompiler compiler = topicExpressionCompilerMap
				.get(name);
		if (compiler == null)
			throw new UnsupportedTopicExpressionException("没有支持的Topic解析器：" + name);

		return compiler.remove(topicExpression, topicTreesSet);
	}

	/**
	 * 在topic树集合中删除掉ITopicExpression对应的所有树节点 内部使用“best”具体解析
	 */
	public boolean removeTopicTryBest(ITopicExpression topicExpression,
			ITopicTreesSet topicTreesSet)
			throws UnsupportedTopicExpressionException,
			InvalidTopicExpressionException, TopicNotSupportedException {

		// 获得解析器
		String name = topicExpression.getDialect();
		ITopicExpressionCompiler compiler = topicExpressionCompilerMap
				.get(name);
		if (compiler == null)
			throw new UnsupportedTopicExpressionException("没有支持的Topic解析器：" + name);

		return compiler.removeTryBest(topicExpression, topicTreesSet);
	}
}
