/*
 * Builds an ITopicExpression from a topic-expression Metaset and picks the concrete class from the
 * value of its Dialect attribute. The first overload assembles the namespace map itself from
 * namespace declarations in scope, a caller-supplied attribute list and the element's own
 * attributes. The second overload takes a ready-made map. Both use the element's text as the
 * content and return null for an unrecognised dialect, which TopicCompileEngine.compile then
 * reports as unsupported.
 */
package org.beltavex.ixdavia.rt.xnotification.topic.expression;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.Namespace;

/**
 * ITopicExpression的Factory
 * 
 */
public class TopicExpressionFactory {

	/**
	 * 获得一个覆盖所有Topic表达方式的ITopicExpression
	 * 
	 * @param topicExpression
	 *            , Metaset :Topic表达式
	 * @param topicnamespaceNameList
	 *            , List :根Metaset的名字空间属性列表
	 *      Simple
	 *      :http://docs.oasis-open.org/wsn/t-1/TopicExpression/Simple
	 *      Concrete:http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete
	 *      Full :http://docs.oasis-open.org/wsn/t-1/TopicExpression/Full
	 *      Xpath:http://docs.oasis-open.org/wsn/t-1/TopicExpression/Xpath
	 * @return 覆盖所有Topic表达方式的ITopicExpression
	 */
	public static ITopicExpression getTopicExpression(
			Metaset topicExpression, List topicnamespaceNameList) {
		List list = topicExpression.attributes();

		String name = null;
		String dialect = null;

		// If Dialect appears more than once, the loop does not stop, so the last occurrence wins.
		for (int i = 0; i < list.size(); i++) {
			name = ((Attribute) list.get(i)).getName();
			if ("Dialect".equals(name)) {
				dialect = ((Attribute) list.get(i)).getText();
			}
		}

		// Later puts overwrite earlier ones, so precedence runs from lowest to highest: in-scope
		// declarations, then the supplied list, then the element's own attributes.
		Map<String, String> tpNSMap = new HashMap<String, String>();

		// A parsed document keeps its xmlns declarations as namespaces, not attributes: the
		// prefixes in scope of the expression go in first, the nearer declaration winning.
		for (Metaset scope = topicExpression; scope != null; scope = scope.getParent())
			for (Namespace namespace : scope.declaredNamespaces())
				if (!tpNSMap.containsKey(namespace.getPrefix()))
					tpNSMap.put(namespace.getPrefix(), namespace.getURI());

		//首先，请将根Metaset的NameSpace列表全部加入
		for (int i = 0; i < topicnamespaceNameList.size(); i++) {
			// Each list entry is read as an Attribute whose name becomes the key and whose text
			// becomes the value.
			tpNSMap.put(((Attribute) topicnamespaceNameList.get(i))
					.getName(), ((Attribute) topicnamespaceNameList.get(i))
					.getText());
		}

		
		//其次，将Metaset中的所有属性映射也加上
		for (int i = 0; i < list.size(); i++) {
			// Every attribute of the element is added, Dialect included, so the map also carries
			// an entry keyed "Dialect" holding the dialect value. Example: the scope declares
			// prefix t as U1, the list has t as U2, and the element has attribute t=U3, so the map
			// ends with t mapped to U3.
			tpNSMap.put(((Attribute) list.get(i)).getName(), 
					((Attribute) list.get(i)).getText());
		}

		

		// 这里先写死
		if (dialect.equals("http://docs.oasis-open.org/wsn/t-1/TopicExpression/Simple")) {
			return new SimpleTopicExpression(dialect, topicExpression.getText(),tpNSMap);
		}else if (dialect.equals("http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete")) {
			return new ConcreteTopicExpression(dialect, topicExpression.getText(),tpNSMap);
		}else if (dialect.equals("http://docs.oasis-open.org/wsn/t-1/TopicExpression/Full")) {
			return new FullTopicExpression(dialect, topicExpression.getText(),tpNSMap);
		}else if (dialect.equals("http://docs.oasis-open.org/wsn/t-1/TopicExpression/Xpath")) {
			return new XpathTopicExpression(dialect, topicExpression.getText(),tpNSMap);
		}

		// Reached for any dialect other than the four recognised ones.
		return null;
	}
	
	/**
	 * Uses the caller's map directly as the namespace map, with no merging of declarations or
	 * attributes.
	 */
	public static ITopicExpression getTopicExpression(
			Metaset topicExpression, Map<String, String> tpNSMap) {
	
		
		List list = topicExpression.attributes();

		String name = null;
		String dialect = null;

		for (int i = 0; i < list.size(); i++) {
			name = ((Attribute) list.get(i)).getName();
			if ("Dialect".equals(name)) {
				dialect = ((Attribute) list.get(i)).getText();
			}
		}
		

		// 这里先写死
		if (dialect.equals("http://docs.oasis-open.org/wsn/t-1/TopicExpression/Simple")) {
			return new SimpleTopicExpression(dialect, topicExpression.getText(),tpNSMap);
		}else if (dialect.equals("http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete")) {
			return new ConcreteTopicExpression(dialect, topicExpression.getText(),tpNSMap);
		}else if (dialect.equals("http://docs.oasis-open.org/wsn/t-1/TopicExpression/Full")) {
			return new FullTopicExpression(dialect, topicExpression.getText(),tpNSMap);
		}else if (dialect.equals("http://docs.oasis-open.org/wsn/t-1/TopicExpression/Xpath")) {
			return new XpathTopicExpression(dialect, topicExpression.getText(),tpNSMap);
		}

		return null;
	}
	
}
