/*
 * Resolves, creates and deletes topics in a namespace's topic tree from a concrete expression,
 * which is a prefix plus a path of topic names. Each method splits the content into a prefix
 * (s[0]) and a path (s[1]), maps the prefix to a namespace URI through the expression's own map,
 * and finds the namespace. It then walks the path from the root topic, one child per step. compile
 * and the remove methods look the namespace up in the topic trees set, while the add methods get
 * it from TopicNamespaceFactory. The strict methods throw TopicNotSupportedException on a missing
 * step; the TryBest methods create missing steps or count a missing topic as already removed.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.expression;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.xnotification.base.ITopicTreesSet;
import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.base.fault.TopicNotSupportedException;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopicNamespace;
import org.beltavex.ixdavia.rt.xnotification.topic.TopicNamespaceFactory;

/**
 * @description Compiler for ConcreteTopicExpress
 * @module topic.expression
 */
public class ConcreteTopicExpressionCompiler implements
		ITopicExpressionCompiler {
	//注册信息
	public String getSupportedDialectName() {
		// Same URI that ConcreteTopicExpression sets in its constructor, so expressions and this
		// compiler report the same dialect.
		return "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete";
	}

	/**
	 * Walks the path and returns a one-element array holding the last topic. For a path split into
	 * [a, b, c], a is found on the namespace, then b under a, then c under b; any missing name
	 * throws.
	 */
	public ITopic[] compile(ITopicExpression expression, ITopicTreesSet topicTreesSet) throws InvalidTopicExpressionException, TopicNotSupportedException {
		//获取SOAP信息中的名字空间
		Map<String,String> tpNSMap = expression.getTopicNamespaceMap();
		//将SOAP信息中的主题表达式分开名字空间和主题
		String[] s = TopicExpressionHelper.splitExpression(expression.getContent());
		String namespaceuri = null;
		// The prefix must be declared in the expression's own map; an undeclared prefix gives null
		// and is rejected below.
		namespaceuri = tpNSMap.get(s[0]);
		System.out.println("ConcreteTopicExpressionCompiler.compile():"+namespaceuri);
		if(namespaceuri ==null){
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace in soap Message");
		}
		//展开主题得到单个主题
		List topiclist = TopicExpressionHelper.splitExpressionConcrete(s[1]);
		//取得主题树集合中的命名空间
		ITopicNamespace namespace = topicTreesSet.getTopicTreeByTopicNamespace(namespaceuri);
		if (namespace ==null ){
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace");
		}
		// An empty path has no root to start from, so it is rejected rather than returning the
		// namespace itself.
		if (topiclist.size()==0) 
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in Topic Expression");
		String root = (String)topiclist.get(0);
		//取得root主题
		ITopic topic = namespace.getTopic(root);
		if (topic==null) {
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in compiling" + root);
		}
		// Starts at index 1 because index 0 was resolved on the namespace, not on a parent topic.
		for (int i=1;i<topiclist.size(); i++) {
			String topicname = (String)topiclist.get(i);
			if (topic.containsTopic(topicname)) {
				topic = topic.getTopic(topicname);
			} else {
				throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in compiling");
			}
		}
		if (topic==null) return null;
		return new ITopic[] {topic };
	}

	//添加
	public ITopic add(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet) throws InvalidTopicExpressionException, TopicNotSupportedException{
		//添加命名空间
		Map<String,String> tpNSMap = topicExpression.getTopicNamespaceMap();
		//展开主题得到单个主题
		String[] s = TopicExpressionHelper.splitExpression(topicExpression.getContent());
		String namespaceuri = null;
		
		// Unlike compile, add gets the namespace from TopicNamespaceFactory using the prefix, URI
		// and trees set, rather than looking it up in the set directly.
		namespaceuri = tpNSMap.get(s[0]);
		System.out.println("ConcreteTopicExpressionCompiler.add():"+topicExpression.getContent());
		if(namespaceuri ==null){
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace in soap Message");
		}
		
		//获取命名空间
		ITopicNamespace namespace;
			namespace  = TopicNamespaceFactory.getInstance().getTopicNamespace(s[0], namespaceuri,topicTreesSet);
			if (namespace ==null ){
				throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace");
			}
		
		//获取主题，把主题展开为一个list
		List topiclist = TopicExpressionHelper.splitExpressionConcrete(s[1]);
		if (topiclist.size()==0) 
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"没有写任何的Topic，在Topic Expression中");	
			//主题树从  root开始
		String root = (String)topiclist.get(0);
		//如果这个主题只有一个主题的话，直接在 root上添加主题  相当于  直接在root上添加叶子
		if (topiclist.size()==1) {
			// A one-name path adds that name as a root topic of the namespace and returns it.
			ITopic topicroot = namespace.addTopic(root);
			return topicroot;
		}
		//获取root主题
		ITopic topic = namespace.getTopic(root);
		if (topic==null) {
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in compiling" + root);
		}
		//沿路径逐级找到末尾节点的父主题，路径上的主题必须已存在
		for (int i=1;i<topiclist.size()-1; i++) {
			String topicname = (String)topiclist.get(i);
					if (!topic.containsTopic(topicname)) throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in compiling");					
					topic = topic.getTopic(topicname);					
		}
		//最后一个  就是叶子本身
		return topic.addTopic((String)topiclist.get(topiclist.size()-1));
	}
	
	/**
	 * Same as add, except missing topics on the path are created instead of throwing. For [a, b,
	 * c] in an empty namespace, this adds a, then b under a, then the leaf c under b, and returns
	 * c.
	 */
	public ITopic addTryBest(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet) throws InvalidTopicExpressionException, TopicNotSupportedException{
		//添加命名空间
		Map<String,String> tpNSMap = topicExpression.getTopicNamespaceMap();
		//展开主题得到单个主题
		String[] s = TopicExpressionHelper.splitExpression(topicExpression.getContent());
		String namespaceuri = null;
		
		namespaceuri = tpNSMap.get(s[0]);
		System.out.println("ConcreteTopicExpressionCompiler.addTryBest():"+topicExpression.getContent());
		if(namespaceuri ==null){
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace in soap Message");
		}
		
		//获取命名空间
		ITopicNamespace namespace;
			namespace  = TopicNamespaceFactory.getInstance().getTopicNamespace(s[0], namespaceuri,topicTreesSet);
			if (namespace ==null ){
				throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace");
			}
		
		//获取主题，把主题展开为一个list
		List topiclist = TopicExpressionHelper.splitExpressionConcrete(s[1]);
		if (topiclist.size()==0) 
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"没有写任何的Topic，在Topic Expression中");	
			//主题树从  root开始
		String root = (String)topiclist.get(0);
		//如果这个主题只有一个主题的话，直接在 root上添加主题  相当于  直接在root上添加叶子
		if (topiclist.size()==1) {
			ITopic topicroot = namespace.addTopic(root);
			return topicroot;
		}
		//获取root主题，不存在则添加
		ITopic topic = namespace.getTopic(root);
		if (topic==null) {
			// The topic that addTopic returns becomes the parent for the next step, so later steps
			// hang under the new node.
			topic = namespace.addTopic(root);
		}
		//循环将主题的子主题加入到主题中，父叶子为子叶子。。。直到末尾节点
		for (int i=1;i<topiclist.size()-1; i++) {
			String topicname = (String)topiclist.get(i);
					//	如果topic包含这个topicname
					if (topic.containsTopic(topicname)) 
						topic = topic.getTopic(topicname);		
					else//如果不包含这个topicname，那么添加
						topic = topic.addTopic(topicname);		
			
		}
		//最后一个  就是叶子本身
		return topic.addTopic((String)topiclist.get(topiclist.size()-1));
	}
	
	//删除
	public boolean remove(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet) throws TopicNotSupportedException, InvalidTopicExpressionException{
		// Returns false only when the parent chain exists but the last name is not under it. A
		// missing root or middle topic throws, and a one-name path always reports true.
		Map<String,String> tpNSMap = topicExpression.getTopicNamespaceMap();
		//展开主题得到单个主题
		String[] s = TopicExpressionHelper.splitExpression(topicExpression.getContent());
		String namespaceuri = null;
		//获取命名空间
		namespaceuri = tpNSMap.get(s[0]);
		System.out.println("ConcreteTopicExpressionCompiler.remove():"+namespaceuri);
		if(namespaceuri ==null){
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace in soap Message");
		}
		//获取主题树集合中的命名空间
		ITopicNamespace namespace = topicTreesSet.getTopicTreeByTopicNamespace(namespaceuri);
		if (namespace ==null ){
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace");
		}
		//获取主题，把主题展开为一个list
		List<String> topiclist = TopicExpressionHelper.splitExpressionConcrete(s[1]);
				
		if (topiclist.size()==0) 
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"没有写任何的Topic，在Topic Expression中");
		//主题树从  root开始
		String root = (String)topiclist.get(0);
		//如果这个主题只有一个主题的话，直接 删除 root主题  相当于  直接删除root
		if (topiclist.size()==1){
				namespace.removeTopic(root);
				// The root is removed through the namespace without first checking that it exists,
				// and true is returned either way.
				return true;
		}
		//获取root主题
		ITopic topic = namespace.getTopic(root);
		if (topic==null) {
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in compiling" + root);
		}
		//沿路径逐级找到末尾节点的父主题，路径上的主题必须已存在
		for (int i=1;i<topiclist.size()-1; i++) {
			String topicname = topiclist.get(i);
			if (!topic.containsTopic(topicname))
				throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in compiling");					
					topic = topic.getTopic(topicname);					
		}
		//最后一个  就是叶子本身
		if (!topic.containsTopic(topiclist.get(topiclist.size()-1)))	return false;
		topic.removeTopic(topiclist.get(topiclist.size()-1));	
		return true;
	}
	
	/**
	 * Same walk as remove, but every non-throwing exit returns true. A missing root, middle topic
	 * or leaf counts as already removed. It only throws when the prefix has no mapping, the
	 * namespace is not in the set, or the path is empty.
	 */
	public boolean removeTryBest(ITopicExpression topicExpression, ITopicTreesSet topicTreesSet) throws InvalidTopicExpressionException, TopicNotSupportedException{
		Map<String,String> tpNSMap = topicExpression.getTopicNamespaceMap();
		//展开主题得到单个主题
		String[] s = TopicExpressionHelper.splitExpression(topicExpression.getContent());
		String namespaceuri = null;
		//获取命名空间
		namespaceuri = tpNSMap.get(s[0]);
		System.out.println("ConcreteTopicExpressionCompiler.removeTryBest():"+namespaceuri);
		if(namespaceuri ==null){
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace in soap Message");
		}
		//获取主题树集合中的命名空间
		ITopicNamespace namespace = topicTreesSet.getTopicTreeByTopicNamespace(namespaceuri);
		if (namespace ==null ){
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"TopicNotSupportedException in namespace");
		}
		//获取主题，把主题展开为一个list
		List<String> topiclist = TopicExpressionHelper.splitExpressionConcrete(s[1]);		
		if (topiclist.size()==0) 
			throw new TopicNotSupportedException("TopicNotSupportedException",Calendar.getInstance(),"没有写任何的Topic，在Topic Expression中");
		//主题树从  root开始
		String root = (String)topiclist.get(0);
		//如果这个主题只有一个主题的话，直接 删除 root主题  相当于  直接删除root
		if (topiclist.size()==1){
				namespace.removeTopic(root);
				return true;
		}
		//获取root主题，不存在则视为已删除
		ITopic topic = namespace.getTopic(root);
		if (topic==null) {
			// There is no root, so nothing under it can exist; this counts as removed.
			return true;
		}
		//沿路径逐级找到末尾节点的父主题，路径中断则视为已删除
		for (int i=1;i<topiclist.size()-1; i++) {
			String topicname = topiclist.get(i);
			if (!topic.containsTopic(topicname))
				return true;
					topic = topic.getTopic(topicname);					
		}
		//最后一个  就是叶子本身
		if (!topic.containsTopic(topiclist.get(topiclist.size()-1)))	return true;
		topic.removeTopic(topiclist.get(topiclist.size()-1));			
		return true;
	}
	
}
