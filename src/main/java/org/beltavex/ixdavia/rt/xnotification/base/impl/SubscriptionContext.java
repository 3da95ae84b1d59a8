/*
 * Holds the parameters of one Subscribe request: consumer endpoint, filter, policy, termination
 * time, addressing headers and a pause flag. It can fill these from a subscription message. The
 * Message constructor runs buildSubscriptionContext, which turns the header into addressing
 * properties. It then looks under the body's Subscribe element for ConsumerReference,
 * SubscriptionPolicy, Filter and InitialTerminationTime, setting a field for each one found, and
 * finally attaches a new SubscriptionResource. SubscriptionManager checks validate, stores
 * contexts per topic and matches them by consumer address.
 */
package org.beltavex.ixdavia.rt.xnotification.base.impl;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xcontainer.addressing.impl.EndpointReference;
import org.beltavex.ixdavia.rt.xcontainer.addressing.impl.MessageAddressingProperties;
import org.beltavex.ixdavia.rt.xnotification.base.ISubscriptionContext;
import org.beltavex.ixdavia.rt.xnotification.base.ISubscriptionPolicy;
import org.beltavex.ixdavia.rt.xnotification.base.ISubscriptionResource;
import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.message.base.Filter;
import org.beltavex.ixdavia.rt.xnotification.message.base.IFilter;
import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Subscribe请求执行中所需要的上下文参数<公用>
 */
public class SubscriptionContext implements ISubscriptionContext {
	private Calendar _terminationTime = null;

	private IEndpointReference _notificationConsumer = null;

	private IFilter _filter = null;

	private ISubscriptionPolicy _policy = null;

	private ISubscriptionResource _subscriptionResource = null;

	private MessageAddressingProperties _mih = null;

	/**
	 * False at construction; within this class only pause and resume change it.
	 */
	private boolean m_isPaused;

	/**
	 * Leaves every field null and the pause flag false, so callers fill the context through the
	 * setters.
	 */
	public SubscriptionContext() {
	}

	/**
	 * An InvalidTopicExpressionException raised while building the filter propagates out of the
	 * constructor before any resource is attached.
	 */
	public SubscriptionContext(final Message message)
			throws InvalidTopicExpressionException {
		buildSubscriptionContext(message);
		creatResourceProperty(message);
	}

	/**
	 * Does not read the message; each context gets its own new SubscriptionResource.
	 */
	private void creatResourceProperty(final Message message) {
		setSubscriptionResource(new SubscriptionResource());
	}

	public MessageAddressingProperties getMessageAddressingProperties() {
		return _mih;
	}

	public void setMessageAddressingProperties(
			final MessageAddressingProperties header) {
		_mih = header;
	}

	public IEndpointReference getNotificationConsumer() {
		return _notificationConsumer;
	}

	public void setNotificationConsumer(final IEndpointReference notificationConsumer) {
		_notificationConsumer = notificationConsumer;
	}

	public void setFilters(final IFilter filter) {
		_filter = filter;
	}

	public IFilter getFilters() {
		return _filter;
	}

	public void setTerminationTime(final Calendar terminationTime) {
		_terminationTime = terminationTime;
	}

	public Calendar getTerminationTime() {
		return _terminationTime;
	}

	public ISubscriptionPolicy getSubscriptionPolicy() {
		return _policy;
	}

	public void setSubscriptionPolicy(final ISubscriptionPolicy policy) {
		_policy = policy;
	}

	public ISubscriptionResource getSubscriptionResource() {
		return _subscriptionResource;
	}

	public void setSubscriptionResource(final ISubscriptionResource resource) {
		_subscriptionResource = resource;
	}

	/**
	 * Takes the first Subscribe element in the body via car(). If there is none, only the
	 * addressing properties are set and every other field keeps its current value. Each branch
	 * below runs only when its filter call returns non-null. The consumer endpoint is built from
	 * the first ConsumerReference element and the policy from the first SubscriptionPolicy
	 * element. Returns this so the call can be chained.
	 */
	public ISubscriptionContext buildSubscriptionContext(
			final Message subscriptionMessage)
			throws InvalidTopicExpressionException {
		final MessageAddressingProperties mih = new MessageAddressingProperties(
				subscriptionMessage.getHeader());
		setMessageAddressingProperties(mih);
		// 以下是从MetaSet里面提取详细信息
		// <Subscribe>
		// <ConsumerReference>
		// <Filter>
		// <SubscriptionPolicy>
		// <InitialTerminationTime>
		final Metaset message = subscriptionMessage.getBody().filter(
				".\\Subscribe").car();
		if (message != null) {
			final Metaset consumer = message.filter(".\\ConsumerReference");
			if (consumer != null) {
				final IEndpointReference consumerEpr = new EndpointReference(
						consumer.car());
				setNotificationConsumer(consumerEpr);
			}
			final Metaset useNotify = message.filter(".\\SubscriptionPolicy");
			if (useNotify != null) {
				final SubscriptionPolicy policy = new SubscriptionPolicy(
						useNotify.car());
				setSubscriptionPolicy(policy);
			}
			final Metaset filter = message.filter(".\\Filter");
			if (filter != null) {
				// Filter is given the whole subscription message, not the Filter element. If its
				// constructor throws, the consumer and policy set above stay in place.
				final Filter ft = new Filter(subscriptionMessage);
				setFilters(ft);
			}
			final Metaset termin = message.filter(".\\InitialTerminationTime");
			if (termin != null) {
				// TODO 得到当前的TerminalTime
				setTerminationTime(null);
			}
		}
		return this;
	}

	/**
	 * A context is usable only when it has both a consumer and a filter; policy and termination
	 * time are optional. SubscriptionManager answers SubscribeCreationFailedFault when this
	 * returns false.
	 */
	public boolean validate() {
		if ((_notificationConsumer != null) && (_filter != null)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Two contexts count as equal when their consumer endpoints and their filters are equal.
	 * Policy, termination time, addressing headers and pause state are ignored.
	 */
	@Override
	public boolean equals(final Object obj) {
		final SubscriptionContext temp = ((SubscriptionContext) obj);
		if ((_notificationConsumer.equals(temp.getNotificationConsumer()))
				&& (_filter.equals(temp.getFilters()))) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isPaused() {
		return m_isPaused;
	}

	/**
	 * 设置阻塞标志位
	 */
	public void pause() {
		m_isPaused = true;
	}

	/**
	 * 清除阻塞标志位
	 */
	public void resume() {
		m_isPaused = false;
	}
}
