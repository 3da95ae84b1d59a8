/*
 * Turns Metaset bodies, topic expressions or exceptions into typed SOAP message objects for the
 * notification layer, keeping no state between calls. Most methods pass the given Metaset straight
 * to a message constructor, which builds the envelope skeleton, sets wsa:Action and appends the
 * Metaset to the body. The no-argument methods return messages whose bodies their own constructors
 * fix. The two request builders instead gather topic expressions into a wsnt Filter and wrap the
 * consumer address in an EndpointReference.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import org.beltavex.ixdavia.rt.xcontainer.addressing.impl.EndpointReference;
import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.base.fault.NotificationBaseException;
import org.beltavex.ixdavia.rt.xnotification.message.broker.DestroyRegistrationRequestMessage;
import org.beltavex.ixdavia.rt.xnotification.message.broker.DestroyRegistrationResponseMessage;
import org.beltavex.ixdavia.rt.xnotification.message.broker.RegisterPublisherRequestMessage;
import org.beltavex.ixdavia.rt.xnotification.message.broker.RegisterPublisherResponseMessage;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class MessageFactory {

	/**
	 * Unlike the other methods, the incoming Metaset is parsed into an InputMessageImpl rather
	 * than appended as a body, so the result has the received message's parts, which
	 * NotifyMessage(Message) can then read.
	 */
	public static Message getInputMessage(Metaset inputmessage){
		InputMessageImpl message = new InputMessageImpl();
		message.buildInputMessage(inputmessage);
		return message;
	}
	public static Message getNofitifyMessage(Metaset response){
		return new NotifyMessage(response);
	}

	/**
	 * Every topic expression goes into one wsnt:Filter in array order. An empty array yields an
	 * empty Filter, and a null array throws NullPointerException in the loop.
	 */
	public static Message getSubscribeRequestMessage(Metaset[] topicExpressions,String consumerAddress){
		Metaset filterM = NotificationUtil.getMetasetOfPrefix_WSNT("Filter");
		for(Metaset topicExpTemp : topicExpressions){

			filterM.add(topicExpTemp);
		}
		// The 3-argument constructor writes empty To and ResourceIdentifier text, and
		// InitialTerminationTime is a fixed literal that no argument affects.
		SubscribeRequestMessage subReqMessage = new SubscribeRequestMessage(
				new EndpointReference(consumerAddress),
				filterM,
				"2008-12-25T00:00:00.00000");
		return subReqMessage;
	}
	public static Message getSubscribeResponseMessage(Metaset response){

		
		return new SubscribeResponseMessage(response);
	}
	/**
	 * Same Filter assembly as for Subscribe, but the Unsubscribe body carries no termination time.
	 */
	public static Message getUnsubscribeRequestMessage(Metaset[] topicExpressions,String consumerAddress){
		Metaset filterM = NotificationUtil.getMetasetOfPrefix_WSNT("Filter");
		for(Metaset topicExpTemp : topicExpressions){

			filterM.add(topicExpTemp);
		}
		UnsubscribeRequestMessage unSubReqMessage = new UnsubscribeRequestMessage(
				new EndpointReference(consumerAddress),
				filterM);
		return unSubReqMessage;
	}
	public static Message getUnsubscribeResponseMessage(Metaset response){

		
		return new UnsubscribeResponseMessage(response);
	}
	public static Message getGetCurrentMessageResponseMessage(Metaset response){
		return new GetCurrentMessageResponseMessage(response);
	}
	
	public static Message getRegisterPublisherRequestMessage(Metaset request){
		return new RegisterPublisherRequestMessage(request);
	}
	
	public static Message getRegisterPublisherResponseMessage(Metaset response){
		return new RegisterPublisherResponseMessage(response);
	}
	public static Message getDestroyRegistrationResponseMessage(){
		return new DestroyRegistrationResponseMessage();
	}
	public static Message getDestroyRegistrationRequestMessage(Metaset request){
		return new DestroyRegistrationRequestMessage(request);
	}
	public static Message getRenewResponseMessage(Metaset response){
		return new RenewResponseMessage(response);
	}
	public static Message getPauseSubsciptionResponseMessage(){
		return new PauseSubsciptionResponseMessage(); 
	}
	public static Message getResumeSubsciptionResponseMessage(){
		return new ResumeSubsciptionResponseMessage();
	}
	public static Message getDestroyPullPointResponseMessage(){
		return new DestroyPullPointResponseMessage();
	}
	public static Message getCreatePullPointResponseMessage(Metaset response){
		return new CreatePullPointResponseMessage(response);
	}
	public static Message getGetMessagesResponse(Metaset response){
		return new GetMessagesResponse(response);
	}
	/**
	 * The exception's Metaset form becomes the only body child of an otherwise empty fault
	 * message.
	 */
	public static Message getExceptionResponseMessage(NotificationBaseException baseException){
		ExceptionResponseMessage faultmessage = new ExceptionResponseMessage();
		faultmessage.getBody().add(baseException.toMetaset());
		return faultmessage;
	}
	public static Message getNotifyACKMessage(){
		return new NotifyACKMessage();
	}
	public static Message getGetTopicListResponseMesseage(Metaset responsebody){
		return new GetTopicListResponseMesseage(responsebody);
	}
}
