/*
 * Dialect URIs naming the simple, concrete, full and XPath topic expression forms;
 * TopicImpl.getConcreteExpression writes CONCRETE_TOPICEXPRESSION as its Dialect attribute.
 */
package org.beltavex.ixdavia.rt.xnotification.topic;

public class TopicConstants {

	public static final String SIMPLE_TOPICEXPRESSION = "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Simple";

	public static final String CONCRETE_TOPICEXPRESSION = "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete";

	public static final String FULL_TOPICEXPRESSION = "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Full";

	public static final String XPATH_TOPICEXPRESSION = "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Xpath";

}
