/*
 * Provides thirteen string operations, one per notification request, that share no state; each
 * method returns its argument unchanged, so for example Renew("abc") returns "abc" and a null
 * argument comes back as null.
 */
package org.beltavex.ws.notification.services;

public class NotificationBroker {
	public String Notify(String temp) {
		return temp;
	}

	public String GetCurrentMessage(String temp) {
		return temp;
	}

	public String GetMessages(String temp) {
		return temp;
	}

	public String DestroyPullPoint(String temp) {
		return temp;
	}

	public String CreatePullPoint(String temp) {
		return temp;
	}

	public String Subscribe(String temp) {
		return temp;
	}

	public String Unsubscribe(String temp) {
		return temp;
	}

	public String Renew(String temp) {
		return temp;
	}

	public String PauseSubscription(String temp) {
		return temp;
	}

	public String ResumeSubscription(String temp) {
		return temp;
	}

	public String DestroyRegistration(String temp) {
		return temp;
	}

	public String RegisterPublisher(String temp) {
		return temp;
	}

	public String GetTopicList(String temp) {
		return temp;
	}
}
