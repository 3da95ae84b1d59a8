/*
 * Builds WS-Notification topic expressions in three dialects from a parsed TopicConfig document
 * and compiles them against one TopicTreesSet. expression wraps the text in a TopicExpression
 * element under a root that binds the ns prefix to urn:news, and hands the factory that element
 * together with the root's attributes. Topics are added through addTopicTryBest, then looked up
 * with compile on the shared engine.
 */
package org.beltavex.ixdavia.rt.xnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xnotification.base.fault.TopicNotSupportedException;
import org.beltavex.ixdavia.rt.xnotification.base.impl.TopicTreesSet;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.ITopicExpression;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.TopicCompileEngine;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.TopicExpressionFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.junit.Test;

public class TopicExpressionTest {

	/**
	 * One engine instance is shared by every expression in the test.
	 */
	private static final TopicCompileEngine ENGINE = TopicCompileEngine.getTopicEngine();

	/** An expression in a parsed document, its prefix declared on the root. */
	private static ITopicExpression expression(String dialect, String text) throws Exception {
		Metaset root = MetasetParserFactory.getMetasetParser().parseXMLString("<TopicConfig xmlns:ns=\"urn:news\">"
				+ "<TopicExpression Dialect=\"http://docs.oasis-open.org/wsn/t-1/TopicExpression/" + dialect + "\">" + text
				+ "</TopicExpression></TopicConfig>");
		// The root's attributes hold the xmlns:ns declaration, so they are how the factory
		// resolves the prefix in the expression text.
		return TopicExpressionFactory.getTopicExpression(root.element("TopicExpression"), root.attributes());
	}

	@Test
	public void eachDialectFindsItsTopicsByTheDeclaredPrefix() throws Exception {
		TopicTreesSet trees = new TopicTreesSet();
		// Adding the path news/sports also creates the root topic news, which the Simple lookup of
		// ns:news finds below.
		ITopic sports = ENGINE.addTopicTryBest(expression("Concrete", "ns:news/sports"), trees);
		ITopic weather = ENGINE.addTopicTryBest(expression("Simple", "ns:weather"), trees);
		assertEquals(sports, ENGINE.compile(expression("Concrete", "ns:news/sports"), trees)[0]);
		assertEquals("news", ENGINE.compile(expression("Simple", "ns:news"), trees)[0].getName());
		assertEquals(weather, ENGINE.compile(expression("Simple", "ns:weather"), trees)[0]);
		// A Simple expression naming an unknown root topic yields null, while an unknown Concrete
		// path below throws TopicNotSupportedException.
		assertNull(ENGINE.compile(expression("Simple", "ns:snow"), trees));
		try {
			ENGINE.compile(expression("Concrete", "ns:news/chess"), trees);
			fail("a path that is not in the tree compiled");
		} catch (TopicNotSupportedException expected) {
		}
		try {
			// The prefix other is not declared on the root, so the expression cannot be resolved
			// and compile throws.
			ENGINE.compile(expression("Simple", "other:news"), trees);
			fail("an undeclared prefix compiled");
		} catch (TopicNotSupportedException expected) {
		}
	}
}
