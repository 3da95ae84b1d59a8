package org.beltavex.ixdavia.rt.xnotification.message.base;

import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.ITopicExpression;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * The <code>IFilter</code> interface represents the wsnt:Filter wrapper
 * element contained in a subscription request.
 */
public interface IFilter {

	/**
	 * Set the <code>TopicExpression</code>s this <code>Filter</code> will
	 * contain.
	 * 
	 * @param topicExpressions
	 *            An array of <code>TopicExpression</code>s.
	 */
	public void setTopicExpressions(ITopicExpression[] topicExpressions);

	/**
	 * Get the <code>TopicExpression</code>s from this <code>Filter</code>.
	 * 
	 * @return An array of <code>TopicExpression</code>s.
	 */
	public ITopicExpression[] getTopicExpressions();

	/**
	 * Set the <code>ProducerProperties</code> (wsnt:ProducerProperties XML
	 * structure) this <code>Filter</code> will contain.
	 * 
	 * @param producerProperties
	 * 
	 */
	public void setProducerProperties(Metaset producerProperties);

	/**
	 * Get the <code>ProducerProperties</code> (wsnt:ProducerProperties XML
	 * structure) from this <code>Filter</code>.
	 * 
	 * @return The <code>ProducerProperties</code> expression.
	 */
	public Metaset getProducerProperties();

	/**
	 * Set the <code> MessageContent</code> (wsnt:MessageContent XML structure)
	 * this <code>Filter</code> will contain.
	 * 
	 * @param messageContent
	 */
	public void setMessageContent(Metaset messageContent);

	/**
	 * Get the <code>MessageContent</code> (wsnt:MessageContent XML structure)
	 * from this <code>Filter</code>.
	 * 
	 * @return The <code>MessageContent</code> expression.
	 */
	public Metaset getMessageContent();

	/**
	 * Fills this filter from the Filter element in the message body; fails when a topic expression
	 * cannot be parsed.
	 */
	public void buildFilter(Message filterMessage)
			throws InvalidTopicExpressionException;

	/**
	 * Return this <code>Filter</code> as a <code>Metaset</code>.
	 * 
	 * @return The <code>Metaset</code> representation of this filter.
	 */
	public Metaset toMetaset();

}
