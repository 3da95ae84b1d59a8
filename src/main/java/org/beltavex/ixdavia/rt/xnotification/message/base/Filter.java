/*
 * Reads a wsnt Filter out of a request message into three parts: topic expressions, the first
 * ProducerProperties element and the first MessageContent element. The constructor runs
 * buildFilter at once, so a caller gets either a filled Filter or an
 * InvalidTopicExpressionException from the topic expression factory. Parts absent from the request
 * stay null, and the setters can overwrite any of them later.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.ITopicExpression;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.TopicExpressionFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class Filter implements IFilter {

	/**
	 * Null until buildFilter or setTopicExpressions sets it.
	 */
	private ITopicExpression[] topicExpressions = null;

	private Metaset producerResourceProperty;

	private Metaset messageContent = null;

	/**
	 * Filter constructor.
	 * 
	 * @param filterMessage
	 *            The message containing the filter.
	 */
	public Filter(Message filterMessage) throws InvalidTopicExpressionException {
		buildFilter(filterMessage);

	}

	public void setTopicExpressions(ITopicExpression[] topicExpression) {
		this.topicExpressions = topicExpression;
	}

	public ITopicExpression[] getTopicExpressions() {
		return this.topicExpressions;
	}

	public void setProducerProperties(Metaset producerResourceProperty) {
		this.producerResourceProperty = producerResourceProperty;
	}

	public Metaset getProducerProperties() {
		return this.producerResourceProperty;
	}

	public void setMessageContent(Metaset messageContent) {
		this.messageContent = messageContent;
	}

	public Metaset getMessageContent() {
		return this.messageContent;
	}

	public void buildFilter(Message filterMessage)
			throws InvalidTopicExpressionException {

		// The wildcard lets the Filter sit under any body child; car keeps only the first match.
		Metaset filterPart = filterMessage.getBody().filter(
				"\\Body\\*\\Filter").car();
		Metaset topicExpressionM = filterPart.filter(".\\TopicExpression");
		if (topicExpressionM != null) {
			Object topicExpTemp = null;
			List<ITopicExpression> topicExpList = new ArrayList<ITopicExpression>();
			// Each TopicExpression element becomes one ITopicExpression, in document order, built
			// with the envelope's namespace attributes, so filterMessage needs its envelope set.
			Iterator i = topicExpressionM.elements().iterator();
			while (i.hasNext()) {
				topicExpTemp = (Metaset) i.next();
				topicExpList.add(TopicExpressionFactory.getTopicExpression(
						(Metaset) topicExpTemp, filterMessage
								.getEnvelopeNameSpace()));
			}
			// An empty element set yields an empty array rather than null.
			this
					.setTopicExpressions(topicExpList
							.toArray(new ITopicExpression[0]));
		}

		Metaset producerProperties = filterPart
				.filter(".\\ProducerProperties");
		// Only the first ProducerProperties match is kept; the same holds for MessageContent
		// below.
		if (producerProperties != null)
			this.setProducerProperties(producerProperties.car());
		Metaset messageContent = filterPart.filter(".\\MessageContent");
		if (messageContent != null) {
			this.setMessageContent(messageContent.car());
		}
	}

	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public boolean equals(Object obj) {
		if (((Filter) obj).getTopicExpressions().equals(topicExpressions))
			return true;
		return false;
	}

	public int hashCode() {
		return topicExpressions.hashCode();
	}

	public String toString() {
		return super.toString();
	}

	@Override
	public Metaset toMetaset() {
		return null;
	}

}
