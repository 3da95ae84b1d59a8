/*
 * Sends subscription requests to a subscription manager address over the shared NotifyMessageBus
 * and waits for the reply. The array-based overloads first use MessageFactory to build a request
 * message from topic expressions and a consumer address. They then pass it to the Metaset
 * overload, which sends it, logs the reply XML and returns the reply, or returns null after
 * printing the stack trace if waiting fails.
 */
package org.beltavex.ixdavia.rt.xnotification.base.impl;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.beltavex.ixdavia.rt.xnotification.NotifyMessageBus;
import org.beltavex.ixdavia.rt.xnotification.base.INotificationSubscriber;
import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xnotification.message.base.MessageFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class NotificationSubscriber implements INotificationSubscriber {
	


	public Metaset subscribe(Metaset[] topicExpressions,String subManagerAddress, String consumerAddress) {
		Message subReqMessage = MessageFactory.getSubscribeRequestMessage(topicExpressions,
				consumerAddress);
		return subscribe(subReqMessage.toMetaset(), subManagerAddress);
	}
	
	public Metaset subscribe(Metaset subscribeSOAPMessage,String subManagerAddress){
		FutureTask<Metaset> task = NotifyMessageBus.getNotifyMessageBus().sendMessageWithResponse(subscribeSOAPMessage, subManagerAddress);
		try {
			System.out.println("---NotificationSubscriber.subscribe()--Response--\n"+task.get().toXML());
			// Calling get again on a completed FutureTask returns the same result without waiting
			// again.
			return task.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public Metaset UnSubscribe(Metaset[] topicExpressions, String subManagerAddress,String consumerAddress) {
		Message unsubReqMessage = MessageFactory.getUnsubscribeRequestMessage(topicExpressions, consumerAddress);
		// Sent through subscribe(Metaset, String), so the logged label reads subscribe even for an
		// unsubscribe request.
		return subscribe(unsubReqMessage.toMetaset(), subManagerAddress);
	}
	
	public Metaset UnSubscribe(Metaset unSubscribeSOAPMessage,String subManagerAddress){
		FutureTask<Metaset> task = NotifyMessageBus.getNotifyMessageBus().sendMessageWithResponse(unSubscribeSOAPMessage, subManagerAddress);
		try {
			System.out.println("---NotificationSubscriber.UnSubscribe()--Response--\n"+task.get().toXML());
			return task.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	

}
