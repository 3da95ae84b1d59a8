/*
 * Keeps the broker's publisher registrations, keyed by the address string of each publisher's
 * endpoint reference, and mirrors each one into the broker's topic trees and publisher topic set.
 * A register request is parsed into a PublisherRegistrationContext. Any earlier registration under
 * the same address is dropped, the topic expressions are compiled into topics that carry the
 * publisher as a producer, and the context is stored. A destroy request removes the topics and the
 * map entry. Every reply is addressed with a WS-Addressing To header taken from the ReplyTo
 * address of the request.
 */
package org.beltavex.ixdavia.rt.xnotification.broker.impl;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xcontainer.addressing.impl.EndpointReference;
import org.beltavex.ixdavia.rt.xcontainer.addressing.impl.MessageAddressingProperties;
import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.base.IPublisherTopicSet;
import org.beltavex.ixdavia.rt.xnotification.base.ITopicTreesSet;
import org.beltavex.ixdavia.rt.xnotification.base.fault.InvalidTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.base.fault.TopicNotSupportedException;
import org.beltavex.ixdavia.rt.xnotification.broker.IPublisherRegistrationContext;
import org.beltavex.ixdavia.rt.xnotification.broker.IPublisherRegistrationManager;
import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xnotification.message.base.MessageFactory;
import org.beltavex.ixdavia.rt.xnotification.topic.ITopic;
import org.beltavex.ixdavia.rt.xnotification.topic.exception.UnsupportedTopicExpressionException;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.ITopicExpression;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.TopicCompileEngine;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class PublisherRegistrationManager implements
		IPublisherRegistrationManager {

	/**
	 * Endpoint reference of this manager, embedded in the body of each RegisterPublisherResponse.
	 */
	private IEndpointReference pubRegManagerEPR;
	/**
	 * Maps a publisher address to its registration; a later registration under the same address
	 * replaces the earlier one.
	 */
	private Map<String, IPublisherRegistrationContext> publisherToRegContextMap = new ConcurrentHashMap<String, IPublisherRegistrationContext>();
	/**
	 * Broker-wide set of published topics, updated together with the topic trees whenever
	 * registrations are added or removed.
	 */
	protected IPublisherTopicSet brokerTopicSet;
	/**
	 * Topic trees into which registered expressions are compiled and from which they are removed.
	 */
	protected ITopicTreesSet brokerTopicTreesSet;

	public PublisherRegistrationManager(IEndpointReference pubRegManagerEPR,
			ITopicTreesSet topicTreesSet, IPublisherTopicSet brokerTopicSet) {
		super();
		this.pubRegManagerEPR = pubRegManagerEPR;
		this.brokerTopicTreesSet = topicTreesSet;
		this.brokerTopicSet = brokerTopicSet;
	}

	@Override
	public Set<ITopic> getTopicsOfProducer(String producerAdress) {
		IPublisherRegistrationContext context = this.publisherToRegContextMap.get(producerAdress);
		// Returns null for an unknown address, which differs from the empty set of a publisher
		// registered with an empty Topic element.
		return context == null ? null : context.getTopicsSet();
	}

	@Override
	public Message handleRegisterPublisher(Message registPublishermessage) {
		IPublisherRegistrationContext pubRegContext_new = new PublisherRegistrationContext(
				registPublishermessage);
		// Only the address string of the publisher's EPR is the key, so two EPRs with the same
		// address count as one publisher.
		String publisherAddressS = pubRegContext_new.getPublisherReferenceEPR()
				.getAddress();
		// drop an earlier registration of the same publisher
		IPublisherRegistrationContext pubRegContext_old = this.publisherToRegContextMap
				.get(publisherAddressS);
		if (pubRegContext_old != null) {
			// The earlier registration's topics leave the trees and the broker set before the new
			// ones are added, so a topic named by both is removed and then added back.
			removeRegisterTopics(pubRegContext_old);
			this.publisherToRegContextMap.remove(publisherAddressS);
		}
		// Null expressions mean the request had no Topic element, and compiling is skipped.
		if(pubRegContext_new.getTopicExpressions()!=null){
			this.addRegisterTopics(pubRegContext_new);
		}
		// A null topic set here means addRegisterTopics was cut short by an exception, so a failed
		// compile gets the same error reply as a missing Topic element.
		if(pubRegContext_new.getTopicExpressions()!=null && pubRegContext_new.getTopicsSet()!=null){
			this.publisherToRegContextMap.put(publisherAddressS, pubRegContext_new);

			Metaset body = NotificationUtil
					.getMetasetOfPrefix_WSNBR("RegisterPublisherResponse");
			body.add(pubRegManagerEPR.toMetaset());

			Message message = MessageFactory
					.getRegisterPublisherResponseMessage(body);

			Metaset to = NotificationUtil.getMetasetOfPrefix_WSA("To");
			
			// The reply goes to the ReplyTo address that the context parsed from the request
			// header.
			to
					.setText(pubRegContext_new.getMesAP().getReplyTo()
							.getAddress());
			message.getHeader().add(to);
			// Each reply is printed to standard output as formatted XML before it is returned.
			System.out.println("----handleRegisterPublisher----\n"
					+ message.toMetaset().toFormatXML());
			return message;
			
		}else{
			// The failure reply keeps the same response element and manager EPR, and adds an
			// unprefixed Error child carrying the reason text.
			Metaset body = NotificationUtil
			.getMetasetOfPrefix_WSNBR("RegisterPublisherResponse");
			body.add(pubRegManagerEPR.toMetaset());
			Metaset wrong=NotificationUtil.getMetasetNoPrefix("Error");
			wrong.setText("There is no TopicExpress in the requestMessage, can not Register Publisher!");
			body.add(wrong);

			Message message = MessageFactory
					.getRegisterPublisherResponseMessage(body);

			Metaset to = NotificationUtil.getMetasetOfPrefix_WSA("To");
			
			to
					.setText(pubRegContext_new.getMesAP().getReplyTo()
							.getAddress());
			message.getHeader().add(to);
			System.out.println("----handleRegisterPublisher----\n"
					+ message.toMetaset().toFormatXML());
			return message;
			
		}
	}

	/**
	 * Remove all topics registered by the Publisher from the TopicTree.
	 * */
	private void removeRegisterTopics(
			IPublisherRegistrationContext pubRegContext_old) {
		try {
			if (pubRegContext_old != null) {
				// Any of the three exceptions stops the remaining removals, including the broker
				// topic set update. It is printed rather than passed on, so the caller goes on to
				// remove the map entry.
				for (ITopicExpression topExp : pubRegContext_old
						.getTopicExpressions()) {
					TopicCompileEngine.getTopicEngine().removeTopicTryBest(
							topExp, brokerTopicTreesSet);
				}
				// Removes the topics stored at registration time rather than resolving the
				// expressions again.
				this.brokerTopicSet.removeTopics(pubRegContext_old
						.getTopicsSet().toArray(new ITopic[0]));
			}
		} catch (InvalidTopicExpressionException e) {
			e.printStackTrace();
		} catch (TopicNotSupportedException e) {
			e.printStackTrace();
		} catch (UnsupportedTopicExpressionException e) {
			e.printStackTrace();
		}
	}
	/**
	 *Add all topics registered by the Publisher to the TopicTree.
	 * */
	private void addRegisterTopics(
			IPublisherRegistrationContext pubRegContext_new) {
		try {
			if (pubRegContext_new != null) {
				// Cleared first so that an exception below leaves the set null, which
				// handleRegisterPublisher treats as a failed registration.
				pubRegContext_new.setTopicsSet(null);
				Set<ITopic> regTopics=new HashSet<ITopic>();
				for (ITopicExpression topExpTemp : pubRegContext_new
						.getTopicExpressions()) {
					// Each compiled topic node gets the publisher's EPR added as one of its
					// producers.
					ITopic topTemp = TopicCompileEngine.getTopicEngine()
							.addTopicTryBest(topExpTemp, brokerTopicTreesSet);
					topTemp.addNotificationProducer(pubRegContext_new
							.getPublisherReferenceEPR());
					// A HashSet, so two expressions resolving to equal topics give one entry.
					regTopics.add(topTemp);
				}
				// The broker topic set is updated only after every expression has compiled.
				this.brokerTopicSet.addTopics(regTopics
						.toArray(new ITopic[0]));
				pubRegContext_new.setTopicsSet(regTopics);
			}

		} catch (InvalidTopicExpressionException e) {
			e.printStackTrace();
		} catch (TopicNotSupportedException e) {
			e.printStackTrace();
		} catch (UnsupportedTopicExpressionException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Message handleDestroyRegistration(Message requestMessage) {
		// Parsed up front because each of the three possible replies needs the ReplyTo address.
		MessageAddressingProperties messageAP= new MessageAddressingProperties(requestMessage.getHeader());
		Metaset destroyMessage= requestMessage.getBody().filter(".\\DestroyRegistration").car();
		
		if(destroyMessage!=null)
		{
			Metaset publisherM=destroyMessage.filter(".\\PublisherReference");
			if(publisherM!=null)
			{
				// Only the address of this EPR is used to find the registration.
				EndpointReference publisherEpr=new EndpointReference(publisherM.car());
				String publisherAddressS=publisherEpr.getAddress();
				IPublisherRegistrationContext pubRegContext_old=publisherToRegContextMap.get(publisherAddressS);
				if(pubRegContext_old!=null)
				{
					// Same teardown as a re-registration: topics first, then the map entry.
					removeRegisterTopics(pubRegContext_old);				
					this.publisherToRegContextMap.remove(publisherAddressS);
					// response message
					Metaset body=NotificationUtil.getMetasetOfPrefix_WSNBR("DestroyRegistrationResponse");
					body.setText("Success Destroy PublisherRegistration");
					// Built by the same factory as the register replies; only the body differs.
					Message responseMessage=MessageFactory.getRegisterPublisherResponseMessage(body);
					
					Metaset to=NotificationUtil.getMetasetOfPrefix_WSA("To");
					to.setText(messageAP.getReplyTo().getAddress());
					responseMessage.getHeader().add(to);
					System.out.println(responseMessage.toMetaset().toXML());
					return responseMessage;
					
				}else{
					// Unknown address: nothing changes, and the reply names the address that was
					// looked up.
					Metaset body=NotificationUtil.getMetasetOfPrefix_WSNBR("DestroyRegistrationResponse");
					body.setText("Can not find the PublisherRegistration of "+publisherAddressS);
					Message responseMessage=MessageFactory.getRegisterPublisherResponseMessage(body);
					
					Metaset to=NotificationUtil.getMetasetOfPrefix_WSA("To");
					to.setText(messageAP.getReplyTo().getAddress());
					responseMessage.getHeader().add(to);
					System.out.println(responseMessage.toMetaset().toXML());
					return responseMessage;
				}
			}
		}
		
		// Reached when the body lacks a DestroyRegistration or a PublisherReference element; the
		// reply still goes to the request's ReplyTo address.
		Metaset body=NotificationUtil.getMetasetOfPrefix_WSNBR("DestroyRegistrationResponse");
		body.setText("Error format of PublisherRegistration  RequestMessage !");
		Message responseMessage=MessageFactory.getRegisterPublisherResponseMessage(body);
		Metaset to=NotificationUtil.getMetasetOfPrefix_WSA("To");
		to.setText(messageAP.getReplyTo().getAddress());
		responseMessage.getHeader().add(to);
		System.out.println(responseMessage.toMetaset().toXML());
		return responseMessage;
	}
}
