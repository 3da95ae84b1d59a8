/*
 * Parses a RegisterPublisher request message into a registration record. The constructor resets
 * every field, then buildPublisherRegistrationContext reads the header into addressing properties.
 * It reads the RegisterPublisher body element into the publisher reference, the topic expressions
 * and the demand flag. The topic set starts empty here, and the registration manager later
 * replaces it with the topics compiled from the expressions.
 */
package org.beltavex.ixdavia.rt.xnotification.broker.impl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IMessageAddressingProperties;
import org.beltavex.ixdavia.rt.xcontainer.addressing.impl.EndpointReference;
import org.beltavex.ixdavia.rt.xcontainer.addressing.impl.MessageAddressingProperties;
import org.beltavex.ixdavia.rt.xnotification.broker.IPublisherRegistrationContext;
import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.ITopicExpression;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.TopicExpressionFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class PublisherRegistrationContext implements IPublisherRegistrationContext{

	private boolean demand;
	private Calendar initialTerminationTime;
	private IEndpointReference publisherReferenceEPR;
	private ITopicExpression[] topicExpressions;
	private Set<ITopic> topicsSet;
	private IMessageAddressingProperties mesAP;
	
	
	public PublisherRegistrationContext(Message message) {
		publisherReferenceEPR=null;
		topicExpressions=null;
		// Starts as an empty set rather than null, so getTopicsSet returns a usable set until the
		// manager replaces it.
		topicsSet=new HashSet<ITopic>();
		demand=false;
		initialTerminationTime=null;
		// Parsing runs last so that values read from the message override the defaults set above.
		buildPublisherRegistrationContext(message);
	}
	public boolean isDemand() {
		return demand;
	}
	public void setDemand(boolean demand) {
		this.demand = demand;
	}
	public Calendar getInitialTerminationTime() {
		return initialTerminationTime;
	}
	public void setInitialTerminationTime(Calendar initialTerminationTime) {
		this.initialTerminationTime = initialTerminationTime;
	}
	public IEndpointReference getPublisherReferenceEPR() {
		return publisherReferenceEPR;
	}
	public void setPublisherReferenceEPR(IEndpointReference publisherReferenceEPR) {
		this.publisherReferenceEPR = publisherReferenceEPR;
	}
	public ITopicExpression[] getTopicExpressions() {
		return topicExpressions;
	}
	public void setTopicExpressions(ITopicExpression[] topicExpressions) {
		this.topicExpressions = topicExpressions;
	}

	public IMessageAddressingProperties getMesAP() {
		return mesAP;
	}
	private void setMessageAddressingProperties(
			IMessageAddressingProperties mesAP) {
		this.mesAP = mesAP;
	}
	public void buildPublisherRegistrationContext(Message registrerMessage)
	{
		// Addressing properties are read from the header even when the body holds no
		// RegisterPublisher element, so the manager can still read ReplyTo for its reply.
		MessageAddressingProperties messageAP= new MessageAddressingProperties(registrerMessage.getHeader());
		setMessageAddressingProperties(messageAP);
		
		// Only the car() of the RegisterPublisher matches is parsed; when it is null every body
		// field keeps its default: no EPR, null expressions, demand false.
		Metaset message =registrerMessage.getBody().filter(".\\RegisterPublisher").car();
		if(message!=null)
		{
			// Parse PublisherReferenceEPR
			Metaset publisher=message.filter(".\\PublisherReference" );
			if(publisher!=null){
				// Only the car() of the PublisherReference match becomes the endpoint reference.
				EndpointReference publisherEpr=new EndpointReference(publisher.car());
				this.setPublisherReferenceEPR(publisherEpr);
			}
			
			// Parse TopicExpressions
			Metaset topicExpressionsM =message.filter(".\\Topic" );
			if(topicExpressionsM!=null)
			{
				List<ITopicExpression> topicExpList=new ArrayList<ITopicExpression>();
				// Each element under the Topic match becomes one expression, built with the
				// envelope namespace of the registering message.
				Iterator iter=topicExpressionsM.elements().iterator();;
				while (iter.hasNext()) {
					Object tp=(Metaset)iter.next();
					topicExpList.add(TopicExpressionFactory.getTopicExpression(
							(Metaset)tp,registrerMessage.getEnvelopeNameSpace()
								));
				}
				// A Topic match with no elements yields a zero-length array, not null, so the
				// manager still registers the publisher, with an empty topic set.
				this.setTopicExpressions(topicExpList.toArray(new ITopicExpression[0]));
			}
			
			// Parse Demand
			Metaset demandM =message.filter(".\\Demand" );
			if(demandM!=null)
			{
				// Only the exact text "false" clears demand; any other text, such as "False" or
				// "0", sets it to true, and without a Demand element it stays false.
				if("false".equals(demandM.car().getText()))
				{
					this.setDemand(false);					
				}
				else {
					this.setDemand(true);
				}
			}
			
			// InitialTerminationTime is not parsed; it stays null
			Metaset termin =message.filter(".\\InitialTerminationTime" );
			if(termin!=null){
				this.setInitialTerminationTime(null);
			}
		}
	}
	
	public Set<ITopic> getTopicsSet() {
		return topicsSet;
	}
	/**
	 * The manager sets this to null before compiling the expressions and back to the compiled set
	 * once all succeed.
	 */
	public void setTopicsSet(Set<ITopic> topicsSet) {
		this.topicsSet = topicsSet;
	}
	
	
}
