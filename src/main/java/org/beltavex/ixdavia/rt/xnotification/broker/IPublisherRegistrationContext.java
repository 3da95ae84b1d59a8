/*
 * Holds the state of one publisher registration. This covers the publisher's endpoint reference,
 * the requested topic expressions, the demand flag, an initial termination time, the addressing
 * properties of the registering message, and the set of topics resolved from the expressions.
 */
package org.beltavex.ixdavia.rt.xnotification.broker;

import java.util.Calendar;
import java.util.Set;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IMessageAddressingProperties;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.ITopicExpression;

public interface IPublisherRegistrationContext {

    public boolean isDemand();

    public void setDemand(boolean demand);

    public Calendar getInitialTerminationTime();

    public void setInitialTerminationTime(Calendar initialTerminationTime);

    public IEndpointReference getPublisherReferenceEPR();

    public void setPublisherReferenceEPR(IEndpointReference publisherReferenceEPR);

    public ITopicExpression[] getTopicExpressions();

    public void setTopicExpressions(ITopicExpression[] topicExpressions);

    public IMessageAddressingProperties getMesAP();

    /**
     * Filled by the registration manager with the compiled topics, separate from the raw
     * expressions.
     */
    public Set<ITopic> getTopicsSet();

    public void setTopicsSet(Set<ITopic> topicsSet);
}
