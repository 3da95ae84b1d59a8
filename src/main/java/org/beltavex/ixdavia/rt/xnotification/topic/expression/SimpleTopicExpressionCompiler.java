/*
 * Handles Simple-dialect expressions, where the content is a prefix plus a single topic name, with
 * no path. Each operation splits the content, maps the prefix to a namespace URI through the
 * expression's map, and finds the namespace. compile and remove find it in the topic trees set,
 * while add gets it from TopicNamespaceFactory. It then reads, adds or removes the one named topic
 * directly on that namespace. Because there are no intermediate topics to create or skip, the
 * TryBest methods delegate to the strict ones.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.expression;

import java.util.Calendar;
import java.util.Map;

import org.beltavex.ixdavia.rt.xnotification.base.ITopicTreesSet;
import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.base.fault.TopicNotSupportedException;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopicNamespace;
import org.beltavex.ixdavia.rt.xnotification.topic.TopicNamespaceFactory;

/**
 * @function - 给topic表达式引擎的简单的Topic表达式编译器对象
 * @module - topic.expression
 */
public class SimpleTopicExpressionCompiler implements
		ITopicExpressionCompiler {

	/**
	 * Looks up s[1] directly on the namespace. An unknown prefix or namespace throws, but an
	 * unknown topic returns null instead of throwing or returning an empty array.
	 */
	public ITopic[] compile(ITopicExpression expression, ITopicTreesSet topicTreesSet) throws InvalidTopicExpressionException, TopicNotSupportedException {
		Map<String,String> tpNSMap = expression.getTopicNamespaceMap();
		String[] s = TopicExpressionHelper.splitExpression(expression.getContent());
		String namespaceuri = null;
		System.out.println("SimpleTopicExpressionCompiler.compile():"+s[0]);
		namespaceuri = tpNSMap.get(s[0]);
		System.out.println("SimpleTopicExpressionCompiler.compile():"+namespaceuri);
		if(namespaceuri ==null ){
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace");
		}
		ITopicNamespace namespace = topicTreesSet.getTopicTreeByTopicNamespace(namespaceuri);
		if (namespace ==null) {
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace");
		}
		ITopic topic = namespace.getTopic(s[1]);
		System.err.println("Topic in engine:"+topic);
		if (topic ==null) return null;
		return new ITopic[] {topic};
	}
	public String getSupportedDialectName() {
		// Matches the dialect set by SimpleTopicExpression's constructor.
		return "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Simple";
	}
	
	
	/**
	 * Adds s[1] as a topic directly on the namespace obtained from TopicNamespaceFactory, and
	 * returns the topic addTopic gives back.
	 */
	public ITopic add(ITopicExpression expression, ITopicTreesSet topicTreesSet) throws InvalidTopicExpressionException, TopicNotSupportedException {

		Map<String,String> tpNSMap = expression.getTopicNamespaceMap();
		String[] s = TopicExpressionHelper.splitExpression(expression.getContent());
		String namespaceuri = null;
		System.out.println("SimpleTopicExpressionCompiler.add():"+expression.getContent());
		namespaceuri = tpNSMap.get(s[0]);
		System.out.println("SimpleTopicExpressionCompiler.add():"+s[0]+":"+namespaceuri);
		if(namespaceuri ==null ){
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace");
		}
		ITopicNamespace namespace ;
			namespace  = TopicNamespaceFactory.getInstance().getTopicNamespace(s[0], namespaceuri,topicTreesSet);
			if (namespace ==null ){
				throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace");
			}
		ITopic topic = namespace.addTopic(s[1]);
		return topic;
		
	}
	
	public ITopic addTryBest(ITopicExpression expression, ITopicTreesSet topicTreesSet) throws InvalidTopicExpressionException, TopicNotSupportedException {
		// There is no path to fill in, so the lenient add is the same as add.
		return add(expression, topicTreesSet);
	}
	
	
	
	// 删除
	public boolean remove(ITopicExpression expression, ITopicTreesSet topicTreesSet) throws InvalidTopicExpressionException, TopicNotSupportedException {
		// Returns false when the named topic is absent. It throws when the prefix has no mapping
		// or the namespace is not in the trees set.
		Map<String,String> tpNSMap = expression.getTopicNamespaceMap();
		String[] s = TopicExpressionHelper.splitExpression(expression.getContent());
		String namespaceuri = null;
		System.out.println("SimpleTopicExpressionCompiler.compile():"+s[0]);
		namespaceuri = tpNSMap.get(s[0]);
		System.out.println("SimpleTopicExpressionCompiler.compile():"+namespaceuri);
		if(namespaceuri ==null ){
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace");
		}
		ITopicNamespace namespace = topicTreesSet.getTopicTreeByTopicNamespace(namespaceuri);
		if (namespace ==null) {
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace");
		}
		// The existence check is what lets this method report false instead of calling removeTopic
		// on a missing name.
		if (namespace.getTopic(s[1]) == null) return false;
			namespace.removeTopic(s[1]);
		return true;
	}
	
	public boolean removeTryBest(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet) throws InvalidTopicExpressionException, TopicNotSupportedException {
		// The lenient remove is identical here, so a missing topic still yields false, unlike the
		// concrete compiler.
		return remove(topicExpression, topicTreesSet);
	}
	
}
