/*
 * Holds the string keys under which mail header values are stored as attributes on an SMTP
 * transport session.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.smtp;

public final class SMTPConstants {
	public static final String MAIL_HEADER_SUBJECT = "Subject"; // 主题
	public static final String MAIL_HEADER_FROM = "From"; // 发送
	public static final String MAIL_HEADER_REPLYTO = "ReplayTo"; // 回复
	/**
	 * The three recipient keys hold the Address arrays read for each recipient type, not single
	 * addresses.
	 */
	public static final String MAIL_HEADER_RECIPIENT_TO = "Recipient_TO"; // 收件人
	public static final String MAIL_HEADER_RECIPIENT_CC = "Recipient_CC"; // 抄送
	public static final String MAIL_HEADER_RECIPIENT_BCC = "Recipient_BCC"; // 暗送
	public static final String MAIL_HEADER_SENDDATA = "SendData"; // 发送时间
	public static final String MAIL_HEADER_RECEIVEDDATA = "ReceivedData"; // 接收时间
}
