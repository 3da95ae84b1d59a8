/*
 * Routes notification requests, given as Metaset elements, to a local publisher, producer, broker
 * or consumer object by operation name, and sends Metaset messages to remote hosts over HTTP on
 * new threads. Each forward2 method takes the operation name as an exact, case-sensitive string.
 * It turns the request into a Message through MessageFactory, calls the matching handler and
 * converts the handler's Message reply back to a Metaset. Operations a target does not handle come
 * back as a fault response Metaset built from a NotificationBaseException rather than as a thrown
 * exception. One shared instance, created when the class loads, is reached through
 * getNotifyMessageBus.
 */
package org.beltavex.ixdavia.rt.xnotification;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.beltavex.ixdavia.rt.xnotification.base.fault.NotificationBaseException;
import org.beltavex.ixdavia.rt.xnotification.base.impl.ANotificationConsumer;
import org.beltavex.ixdavia.rt.xnotification.base.impl.NotificationProducer;
import org.beltavex.ixdavia.rt.xnotification.base.impl.NotificationPublisher;
import org.beltavex.ixdavia.rt.xnotification.broker.impl.NotificationBroker;
import org.beltavex.ixdavia.rt.xnotification.client.http.HttpCallClient;
import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xnotification.message.base.MessageFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * 此类实现了服务分发的功能，可以根据消息的内容和服务的性质执行相应的本地
 * 方法，并返回目标Metaset。也可以远程调用部署远程Web服务,并返回目
 * 标FutureTask，当然调用的远程Web服务也可以是通过WebService接口调用远程主机的
 * 通知引擎，
 */
public class NotifyMessageBus {
	public static final int IN_MODE = 0;

	public static final int OUT_MODE = 1;

	/**
	 * Created eagerly at class initialisation; the private constructor keeps this the only
	 * instance.
	 */
	private static NotifyMessageBus INSTANCE = new NotifyMessageBus();

	/**
	 * Names of the 21 WS-Notification operations and responses the bus recognises; filled only in
	 * the constructor and only read afterwards.
	 */
	private Set<String> messageType = null;

	private NotifyMessageBus() {
		messageType = new HashSet<String>();
		messageType.add("Subscribe");
		messageType.add("SubscribeResponse");
		messageType.add("Unsubscribe");
		messageType.add("UnsubscribeResponse");
		messageType.add("Renew");
		messageType.add("RenewResponse");
		messageType.add("PauseSubscription");
		messageType.add("PauseSubscriptionResponse");
		messageType.add("ResumeSubscription");
		messageType.add("ResumeSubscriptionResponse");
		messageType.add("GetCurrentMessage");
		messageType.add("GetCurrentMessageResponse");
		messageType.add("Notify");
		
		messageType.add("RegisterPublisher");
		messageType.add("RegisterPublisherResponse");
		messageType.add("DestroyRegistration");
		messageType.add("DestroyRegistrationResponse");
		messageType.add("GetTopicList");
		messageType.add("DestroyPullPoint");
		messageType.add("CreatePullPoint");
		messageType.add("GetMessages");
	}

	public static NotifyMessageBus getNotifyMessageBus() {
		return INSTANCE;
	}

	/**
	 * Exact, case-sensitive lookup: "Notify" returns true, while "notify" or null return false.
	 * Membership here is separate from dispatch, so a listed name such as GetCurrentMessage can
	 * still fall to the fault branch of forward2Producer.
	 */
	public boolean isNotificationMessage(String name) {
		return messageType.contains(name);
	}

	/**
	 * 负责把对Publisher请求转发给Publisher对象
	 * @param requestMessage Metaset
	 * @param webServiceName String
	 * @param methodName String
	 * @param publisher NotificationPublisher
	 * @return Metaset
	 */
	public Metaset forward2Publisher(Metaset requestMessage, String webServiceName,
			String methodName, NotificationPublisher publisher) {
		// The request, service name and publisher are not consulted: every call yields an
		// UnSupportedOperation fault naming methodName.
		NotificationBaseException excep = new NotificationBaseException(
				"UnSupportedOperation",
				Calendar.getInstance(),
				"The Operation "+methodName+" is unsupported for publisher");
		return MessageFactory.getExceptionResponseMessage(excep).toMetaset();
	}

	/**
	 * 负责把对Producer请求转发给Producer对象
	 * @param requestMessage Metaset
	 * @param webServiceName String
	 * @param methodName String
	 * @param producer NotificationProducer
	 * @return Metaset
	 */
	@SuppressWarnings("deprecation")
	public Metaset forward2Producer(Metaset requestMessage, String webServiceName,
			String methodName, NotificationProducer producer) {
		// Subscribe
		if (methodName.equals("Subscribe")) {
			// methodName must not be null, since equals is called on it. Each branch parses the
			// request with MessageFactory.getInputMessage and hands it to the producer, whose
			// reply must be non-null for toMetaset.
			Message response = producer.handleSubscribe(MessageFactory
					.getInputMessage(requestMessage));
			return response.toMetaset();
		}
		// Unsubscrie
		else if (methodName.equals("Unsubscribe")) {
			Message response = producer.handleUnSubscribe(MessageFactory
					.getInputMessage(requestMessage));
			return response.toMetaset();
		}
		// Renew
		else if (methodName.equals("Renew")) {
			Message response = producer.handleRenew(MessageFactory
					.getInputMessage(requestMessage));
			return response.toMetaset();
		}
		// pause
		else if(methodName.equals("PauseSubscription")) {
			Message response = producer
					.handlePause(MessageFactory.getInputMessage(requestMessage));
			return response.toMetaset();
		}
		// resume
		else if(methodName.equals("ResumeSubscription")) {
			Message response = producer
					.handleResume(MessageFactory.getInputMessage(requestMessage));
			return response.toMetaset();
		}
		// getCurrentMessage is not supported (the producer answers null): it takes the last branch
		else if(methodName.equals("GetTopicList")) {
			// GetTopicList ignores the request and answers from the producer's current topic
			// trees.
			Message response = producer.getTopicTreesSet()
					.getTopicListResponse();
			return response.toMetaset();
		} else {
			// Worked case: methodName "GetCurrentMessage" reaches here and returns a fault whose
			// text ends "...the operation of GetCurrentMessage".
			return MessageFactory.getExceptionResponseMessage(
					new NotificationBaseException("UnsupportedOperation",
							Calendar.getInstance(),
							"NotificationProducer Wait for support the operation of "
									+ methodName)).toMetaset();
		}
	}

	/**
	 * 处理对系统并未提公开部署的Web服务对请求
	 * RegisterPublisher,DestroyRegisterPublisher的操作
	 * Notify方式直接把结果显示出来
	 * @param requestMessage Metaset
	 * @param webServiceName String
	 * @param methodName String
	 * @param broker NotificationBroker
	 * @return Metaset
	 */
	@SuppressWarnings("deprecation")
	public Metaset forward2Broker(Metaset requestMessage, String webServiceName,
			String methodName, NotificationBroker broker) {
		// Subscribe
		if (methodName.equals("Subscribe")) {
			// Same dispatch as forward2Producer for the subscription operations, plus the
			// publisher registration calls and Notify, which only a broker handles here.
			Message response = broker.handleSubscribe(MessageFactory
					.getInputMessage(requestMessage));
			return response.toMetaset();
		}
		// Unsubscrie
		else if (methodName.equals("Unsubscribe")) {
			Message response = broker.handleUnSubscribe(MessageFactory
					.getInputMessage(requestMessage));
			return response.toMetaset();
		}
		// Renew
		else if (methodName.equals("Renew")) {
			Message response = broker.handleRenew(MessageFactory
					.getInputMessage(requestMessage));
			return response.toMetaset();
		}
		// pause
		else if(methodName.equals("PauseSubscription")) {
			Message response = broker.handlePause(MessageFactory.getInputMessage(requestMessage));
			return response.toMetaset();
		}
		// resume
		else if(methodName.equals("ResumeSubscription")) {
			Message response = broker
					.handleResume(MessageFactory.getInputMessage(requestMessage));
			return response.toMetaset();
		}
		// getCurrentMessage is not supported (the producer answers null): it takes the last branch
		// GetTopicList
		else if(methodName.equals("GetTopicList")) {
			Message response = broker.getTopicTreesSet()
					.getTopicListResponse();
			return response.toMetaset();
		}
		// RegisterPublisher
		else if(methodName.equals("RegisterPublisher")) {
			// RegisterPublisher and DestroyRegistration go to the broker's registration handlers,
			// and each Message reply becomes the returned Metaset.
			Message response = broker
					.handleRegisterPublisher(MessageFactory.getInputMessage(requestMessage));
			return response.toMetaset();
		}
		// DestroyRegistration
		else if(methodName.equals("DestroyRegistration")) {
			Message response = broker
					.handleDestroyRegistration(MessageFactory.getInputMessage(requestMessage));
			return response.toMetaset();
		}
		// Notify
		else if(methodName.equals("Notify")) {
			System.out.println("---NotifyMessageBus.forward2Broker---Notify---");
			// Notify passes the raw Metaset, not a parsed Message, and returns null, so callers
			// must treat null as no reply to send.
			broker.handleNotification(requestMessage);
			return null;
		} else {
			return MessageFactory.getExceptionResponseMessage(
					new NotificationBaseException("UnsupportedOperation",
							Calendar.getInstance(),
							"NotificationProducer Wait for support the operation of "
									+ methodName)).toMetaset();
		}
	}

	/**
	 * consumer可能会调用的Notify就不转发,直接返回异常信息
	 * @param requestMessage Metaset
	 * @param webServiceName String
	 * @param methodName String
	 * @param consumer ANotificationConsumer
	 * @return Metaset
	 */
	public Metaset forward2Consumer(Metaset requestMessage, String webServiceName,
			String methodName, ANotificationConsumer consumer) {
		// Like forward2Publisher, this always answers with an UnSupportedOperation fault, and the
		// consumer object is not called.
		NotificationBaseException excep = new NotificationBaseException(
				"UnSupportedOperation",
				Calendar.getInstance(),
				"The Operation "
						+ methodName
						+ " is wait for supported for Consumer");
		return MessageFactory.getExceptionResponseMessage(excep).toMetaset();
	}

	/**
	 * 客户端远程Web服务的调用方法。
	 * @param metaset Metaset
	 * @param ipAddress String
	 * @return FutureTask
	 */
	public FutureTask<Metaset> sendMessageWithResponse(Metaset metaset,
			String ipAddress) {
		// Local Callable that copies the message and address into fields, so the worker thread
		// sends the values given to this call.
		class clientWithRes implements Callable<Metaset> {
			Metaset metaset = null;

			String ipaddr = null;

			public clientWithRes(Metaset metaset, String ipaddr) {
				this.metaset = metaset;
				this.ipaddr = ipaddr;
			}

			public Metaset call() {
				System.err.println("---sendMessageWithResponse()---消息被发送到："
						+ ipaddr);
				HttpCallClient client = new HttpCallClient();
				// Blocks this worker thread until HttpCallClient.call returns; its result becomes
				// the FutureTask's value.
				Metaset meta = client.call(ipaddr, metaset);
				return meta;
			}
		}

		// One new thread per call and no pool. The caller gets the reply through task.get(), which
		// waits for the HTTP call, and an exception thrown inside call() reaches the caller as an
		// ExecutionException.
		FutureTask<Metaset> task = new FutureTask<Metaset>(new clientWithRes(metaset,
				ipAddress));
		Thread thread = new Thread(task);
		thread.start();
		return task;
	}

	/**
	 * 参照上面的方法，不加入线程池的，调用后立即返回！
	 * @param metaset Metaset
	 * @param ipAddress String
	 */
	public void sendMessageWithoutResponse(Metaset metaset, String ipAddress) {
		// Runnable counterpart of clientWithRes, used when no reply is wanted.
		class client implements Runnable {
			Metaset metaset = null;

			String ipaddr = null;

			public client(Metaset metaset, String ipaddr) {
				this.metaset = metaset;
				this.ipaddr = ipaddr;
			}

			public void run() {
				System.err
						.println("---NotifyMessageBus.sendMessageWithoutResponse()---消息被发送到："
								+ ipaddr);
				// toFormatXML runs on the worker thread, so a null metaset fails there rather than
				// in the caller.
				System.err
						.println("---NotifyMessageBus.sendMessageWithoutResponse()---\n"
								+ metaset.toFormatXML());
				HttpCallClient client = new HttpCallClient();
				client.callWithoutResponse(ipaddr, metaset);
			}
		}

		// Fire and forget: the method returns as soon as the thread starts, and any failure in the
		// send stays on that thread, unseen by the caller.
		Thread thread = new Thread(new client(metaset, ipAddress));
		thread.start();
	}
}
