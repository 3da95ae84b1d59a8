/*
 * Handles WS-Notification Notify messages in two directions. The Metaset constructor builds an
 * outgoing Notify envelope, and the Message constructor adopts a received message's parts and
 * parses its Notify body. NotifyContext does the parsing: it walks each NotificationMessage child
 * and fills a holder with its subscription reference, producer reference, topic expression and
 * Message payload. Only the parsing path creates a context, so getNotifycontext returns null for
 * messages built from a Metaset unless setNotifycontext is called.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import java.util.LinkedList;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xcontainer.addressing.impl.EndpointReference;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.ITopicExpression;
import org.beltavex.ixdavia.rt.xnotification.topic.expression.TopicExpressionFactory;
import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class NotifyMessage extends Message {
	private NotifyContext notifycontext = null;
	private String actionValue = "http://docs.oasis-open.org/wsn/bw-2/NotificationConsumer/Notify";

	public NotifyMessage(Metaset response){
		//build soap skeleton
		buildMessageSkeleton();
		getWSAAction().setText(actionValue);
		// The Metaset is appended unchanged, so the caller supplies the wsnt:Notify element
		// itself.
		getBody().add(response);
	}
	public NotifyMessage(Message message){
		buildMessageFromMetaset(message);
	}

	
	/**
	 * The parts must be adopted before NotifyContext is built, because the context reads this
	 * message's body; reversing the order would parse before the body is in place.
	 */
	public void buildMessageFromMetaset(Message message){
		setBody(message.getBody());
		setEnvelope(message.getEnvelope());
		setHeader(message.getHeader());
		notifycontext = new NotifyContext(this);
	}
	
	@Override
	public void config(Metaset config) throws ConfigException {
		
	}
	public NotifyContext getNotifycontext() {
		return notifycontext;
	}
	public void setNotifycontext(NotifyContext notifycontext) {
		this.notifycontext = notifycontext;
	}
	
	
	/**
	 * Holds the parsed entries in document order. The list is never null, but it stays empty for a
	 * null message, a body without Notify, or a Notify with no NotificationMessage children.
	 */
	public static class NotifyContext{
        private List<NotificationMessage> notificationMessagelist = new LinkedList<NotificationMessage>();
        public NotifyContext(Message message){
        	buildNotifyContext(message);
        }
		// collects every NotificationMessage element of the Notify body
		private void buildNotifyContext(Message notifySoapMes){
			if(notifySoapMes != null){
				Metaset notifybody = notifySoapMes.getBody().filter(".\\Notify").car();
				if(notifybody != null){
					List notifymessagelist = notifybody.elements();
					for(int i = 0;i < notifymessagelist.size();i++){
						Metaset notifyMessage = (Metaset) notifymessagelist.get(i);
						// Other Notify children are skipped.
						if(notifyMessage.getName().equals("NotificationMessage")){
							NotificationMessage message = new NotificationMessage();
							// The raw element is kept for toMetaset(); direct access to the
							// private field works because both classes are nested in
							// NotifyMessage.
							message.toMetaset = notifyMessage;
							Metaset subref = notifyMessage.filter(".\\SubscriptionReference");
							// Each part is optional: a null filter result leaves the matching
							// field null.
							if(subref != null){
								EndpointReference subscriptionReference = new EndpointReference(subref.car());
								message.setSubscriptionReference(subscriptionReference);
							}
							Metaset producerref = notifyMessage.filter(".\\ProducerReference");
							if(producerref != null){
								EndpointReference producerReference = new EndpointReference(producerref.car());
								message.setProducerReference(producerReference);
							}
							Metaset topicExpression = notifyMessage.filter(".\\Topic");
							if(topicExpression != null){
								// The topic is parsed against the envelope namespace of the source
								// message.
								ITopicExpression topicExp = TopicExpressionFactory.getTopicExpression(topicExpression.car(),notifySoapMes.getEnvelopeNameSpace());
								message.setTopicExpression(topicExp);
							}
							Metaset notifyContent = notifyMessage.filter(".\\Message");
							if(notifyContent != null){
								message.setMessageContent(notifyContent.car());
							}
							notificationMessagelist.add(message);
						}
					}
				}		
			}
		}
		public List<NotificationMessage> getNotificationMessagelist() {
			return notificationMessagelist;
		}
		public void setNotificationMessagelist(
				List<NotificationMessage> notificationMessagelist) {
			this.notificationMessagelist = notificationMessagelist;
		}
		
	}

	/**
	 * toMetaset has no setter; only NotifyContext fills it.
	 */
	public static class NotificationMessage{
		private EndpointReference subscriptionReference = null;
		private ITopicExpression topicExpression = null;
		private EndpointReference producerReference = null;
		private Metaset messageContent = null;
		private Metaset toMetaset = null;
		public EndpointReference getProducerReference() {
			return producerReference;
		}
		public void setProducerReference(EndpointReference producerReference) {
			this.producerReference = producerReference;
		}
		public EndpointReference getSubscriptionReference() {
			return subscriptionReference;
		}
		public void setSubscriptionReference(EndpointReference subscriptionReference) {
			this.subscriptionReference = subscriptionReference;
		}
		public ITopicExpression getTopicExpression() {
			return topicExpression;
		}
		public void setTopicExpression(ITopicExpression topicExpression) {
			this.topicExpression = topicExpression;
		}
		public Metaset toMetaset() {
			return toMetaset;
		}
		public Metaset getMessageContent() {
			return messageContent;
		}
		public void setMessageContent(Metaset messageContent) {
			this.messageContent = messageContent;
		}
		
	}
	
	/**
	 * Parses notify.xml, passes it through getInputMessage and the parsing constructor, and prints
	 * the first entry's producer address. An empty list or a missing producer reference ends in a
	 * printed exception.
	 */
	public static void main(String[] args){
		try {
			Metaset notify = MetasetParserFactory.getMetasetParser().parse("notify.xml");
			Message input = MessageFactory.getInputMessage(notify);
			NotifyMessage notifyMessage = new NotifyMessage(input);
			NotificationMessage notifi = notifyMessage.getNotifycontext().getNotificationMessagelist().get(0);
			EndpointReference reference = new EndpointReference();
			reference.setAddress("http://localhost:8080/pubscribe/services/filesystem");
			System.out.println(notifi.getProducerReference().getAddress());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
