/*
 * Polls one mailbox on a background thread and feeds each mail into the container as a request.
 * initialize parses the send and receive URLs from a config element, builds one JavaMail Session
 * and Store, and wires an SMTPTransportHandler to the connector's input target. startup then
 * starts the polling thread, which connects, reads the inbox, turns each mail into an
 * SMTPTransportSession and hands it to the handler. The same Session travels with each request so
 * that the reply can be sent with the send credentials. initialize must run before startup,
 * because the thread reads the fields that initialize sets.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.smtp;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.NoSuchProviderException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.URLName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.Dispatcher;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportProtocol;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportReceiver;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;

public class SMTPTransportDispatchSource implements ITransportReceiver {
	final Logger logger = LoggerFactory.getLogger(SMTPTransportDispatchSource.class);

	private String sendHost; // 邮件发送主机
	private String sendProtocol; // 邮件发送协议
	private String sendUsername; // 邮件发送用户
	private String sendPassword; // 邮件发送密码
	private String receiveHost; // 邮件接收主机
	private String receiveProtocol; // 邮件接收协议
	private String receiveUsername; // 邮件接收用户
	private String receivePassword; // 邮件接收密码
	/**
	 * Milliseconds, because the value is passed straight to Thread.sleep.
	 */
	private int receiveIntervalTime; // 邮件接收时间间隔

	private Session smtpSession;
	private Store smtpStore;

	private Authenticator myAuth; // 邮箱权限验证
	/**
	 * Checked only at the top of each polling round, so after shutdown clears it the thread stops
	 * only once the current round and its sleep are over.
	 */
	private boolean isStartup = false;

	private ITransportProtocol protocol;
	private SMTPTransportHandler transportHandler;
	private List<Dispatcher> inTransportDisatchers = new ArrayList<Dispatcher>();

	/**
	 * A Thread can be started only once, so startup may be called once per instance; a second call
	 * throws IllegalThreadStateException.
	 */
	private Thread receiveThread = new Thread() {
		public void run() {
			try {
				String folderName = "inbox";
				while (isStartup) {
					logger.debug("********** Receive Mail Message **********");
					try {
						// Each round opens a fresh connection with the receive credentials and
						// closes it below, so nothing stays connected during the sleep.
						smtpStore.connect(receiveHost, receiveUsername, receivePassword); // 连接到邮箱
						Folder folder = smtpStore.getFolder(folderName); // 取得邮件文件夹
						if (folder == null || !folder.exists()) {
							throw new Exception(folderName + " Folder is not exists!");
						}
						// Read-write access is needed because handled mails are flagged DELETED.
						folder.open(Folder.READ_WRITE); // 打开邮件文件夹
						receiveMessage(folder); // 接收邮件
						// Closing with true expunges the mails flagged DELETED, which removes each
						// handled mail from the server.
						folder.close(true);
					} catch (Exception e) {
						// Any failure in a round, including one thrown partway through
						// receiveMessage, is logged and the loop goes on; mails not yet flagged
						// are read again in the next round.
						logger.warn("Can not receive mails from " + receiveHost + ": " + e);
					}
					// An exception from close or from sleep leaves the loop through the outer
					// catches and ends the thread.
					smtpStore.close();
					Thread.sleep(receiveIntervalTime); // 等待接收时间间隔后重新接收
				}
			} catch (InterruptedException interExc) {
				interExc.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Converts each mail not already flagged DELETED into a session, passes it to the handler,
		// then flags it DELETED so the expunge in run removes it. If the handler throws anything
		// other than IllegalArgumentException, the rest of this batch is skipped and that mail
		// stays unflagged.
		private void receiveMessage(Folder myFolder) throws Exception {
			Message[] messages = myFolder.getMessages(); // 取得邮箱中所有的邮件
			for (int i = 0; i < messages.length; i++) {
				if (!messages[i].isSet(Flags.Flag.DELETED)) {
					// Every session shares the source's JavaMail Session so that the sender can
					// reuse it for the reply.
					SMTPTransportSession smtpTS = new SMTPTransportSession(smtpSession);
					// 构造响应必要的信息
					smtpTS.setAttribute(SMTPConstants.MAIL_HEADER_FROM, messages[i].getFrom());
					smtpTS.setAttribute(SMTPConstants.MAIL_HEADER_REPLYTO, messages[i].getReplyTo());
					smtpTS.setAttribute(SMTPConstants.MAIL_HEADER_RECIPIENT_TO, messages[i].getRecipients(Message.RecipientType.TO));
					smtpTS.setAttribute(SMTPConstants.MAIL_HEADER_RECIPIENT_CC, messages[i].getRecipients(Message.RecipientType.CC));
					smtpTS.setAttribute(SMTPConstants.MAIL_HEADER_RECIPIENT_BCC, messages[i].getRecipients(Message.RecipientType.BCC));
					smtpTS.setAttribute(SMTPConstants.MAIL_HEADER_RECEIVEDDATA, messages[i].getReceivedDate());
					smtpTS.setAttribute(SMTPConstants.MAIL_HEADER_SENDDATA, messages[i].getSentDate());
					smtpTS.setAttribute(SMTPConstants.MAIL_HEADER_SUBJECT, messages[i].getSubject());
					// The sender comes from the protocol, so all sources of one protocol share it.
					smtpTS.setTransportSender(protocol.getTransportSender());

					// Only text/plain bodies are copied, for example 'text/plain; charset=UTF-8'
					// matches the prefix, and the String body is re-encoded with the platform
					// default charset. Mails of any other type are still dispatched, with content
					// and content type left as the new session holds them.
					if (messages[i].getContentType().startsWith("text/plain")) {
						smtpTS.setContentType(messages[i].getContentType());
						try {
							smtpTS.setContent(((String) messages[i].getContent()).getBytes());
						} catch (Exception e) {
							logger.warn("Drop unreadable mail \"" + messages[i].getSubject() + "\": " + e);
							// An unreadable body is flagged DELETED and skipped, so it is never
							// retried.
							messages[i].setFlag(Flags.Flag.DELETED, true);
							continue;
						}
					}

					try {
						transportHandler.buildTransportContext(smtpTS);
					} catch (IllegalArgumentException iae) {
						logger.info("Ignore mail with invalid subject: " + iae.getMessage());
					}
					messages[i].setFlag(Flags.Flag.DELETED, true); // 删除邮件
				}
			}
		}
	};

	public SMTPTransportHandler getTransportHandler() {
		return transportHandler;
	}

	public void initialize(IConfigElement mailConfig, ITransportProtocol protocol) throws SMTPSourceException {
		this.protocol = protocol;
		URLName sendURLName = new URLName(mailConfig.getAttribute("sendURL"));
		URLName receiveURLName = new URLName(mailConfig.getAttribute("receiveURL"));

		sendHost = sendURLName.getHost();
		sendProtocol = sendURLName.getProtocol();
		sendUsername = sendURLName.getUsername();
		sendPassword = sendURLName.getPassword();

		receiveHost = receiveURLName.getHost();
		receiveProtocol = receiveURLName.getProtocol();
		receiveUsername = receiveURLName.getUsername();
		receivePassword = receiveURLName.getPassword();

		receiveIntervalTime = Integer.parseInt(mailConfig.getAttribute("receiveInterval"));

		transportHandler = new SMTPTransportHandler();
		transportHandler.setContainerEnvironment(this.protocol.getContainerEnvironment());
		transportHandler.setInPool(protocol.getConnector().getInputTarget());
		transportHandler.setTransportSender(protocol.getTransportSender());

		// The authenticator supplies only the send credentials; the store receives the receive
		// credentials directly in connect.
		myAuth = new Authenticator() {
			public PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(sendUsername, sendPassword);
			}
		};
		Properties props = new Properties();
		props.put("mail.transport.protocol", sendProtocol);
		props.put("mail.store.protocol", receiveProtocol);
		props.put("mail.smtp.host", sendHost);
		props.put("mail.smtp.auth", "true");
		if (sendURLName.getPort() != -1)
			props.put("mail.smtp.port", String.valueOf(sendURLName.getPort()));
		if (receiveURLName.getPort() != -1)
			props.put("mail." + receiveProtocol + ".port", String.valueOf(receiveURLName.getPort()));

		smtpSession = Session.getInstance(props, myAuth);
		try {
			// getStore only resolves the provider, and no connection is made until the polling
			// thread calls connect; an unknown protocol becomes an SMTPSourceException.
			smtpStore = smtpSession.getStore(receiveProtocol);
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
			throw new SMTPSourceException("NoSuchProviderException");
		}
	}

	public void startup() {
		isStartup = true;
		receiveThread.start();
	}

	public void shutdown() {
		// Only clears the flag; the thread is not interrupted and may still be inside a round or
		// its sleep.
		isStartup = false;
	}

	public void destroy() {

	}

	/**
	 * Always throws; mails reach the container through the handler's input pool, not through this
	 * method.
	 */
	public IATFTransportSession get() throws InterruptedException {
		throw new InterruptedException("This method is invalid!");
	}

	public String getDescription() {
		// A receive URL without a user shows null before the @.
		return "SMTP TransportDispatchSource, receive mails form " + receiveUsername + "@" + receiveHost;
	}

	public List<Dispatcher> getInTransportDisatchers() {
		// Nothing in this class adds to this list.
		return inTransportDisatchers;
	}

	/**
	 * No throughput statistics are kept; this getter and those below return fixed -1 or 0 values,
	 * and isThroughputStatisticAvailable reports false.
	 */
	public long getAcceptedSocketCount() {
		return -1;
	}

	public double getAvgReceiveSpeed() {
		return -1;
	}

	public double getAvgSendSpeed() {
		return -1;
	}

	public long getRunningTimeInMillis() {
		return -1;
	}

	public double getReceiveSpeed() {
		return -1;
	}

	public long getReceivedBytes() {
		return -1;
	}

	public double getSendSpeed() {
		return -1;
	}

	public long getSentBytes() {
		return -1;
	}

	public boolean isThroughputStatisticAvailable() {
		return false;
	}

	/**
	 * The source polls a mailbox instead of listening, and this returns 0.
	 */
	public int getListenPort() {
		return 0;
	}

	public ITransportProtocol getTransportProtocol() {
		return protocol;
	}

	public long getStartTimeInMillis() {
		return -1;
	}

	public double getAvgMessageReceiveSpeed() {
		return 0;
	}

	public double getAvgMessageSendSpeed() {
		return 0;
	}

	public long getLargestManagedSocketCount() {
		return 0;
	}

	public double getLargestMessageReceiveSpeed() {
		return 0;
	}

	public double getLargestMessageSendSpeed() {
		return 0;
	}

	public double getLargestReceiveSpeed() {
		return 0;
	}

	public double getLargestSendSpeed() {
		return 0;
	}

	public long getManagedSocketCount() {
		return 0;
	}

	public double getMessageReceiveSpeed() {
		return 0;
	}

	public long getReceivedMessages() {
		return 0;
	}

	public double getSendMessageSpeed() {
		return 0;
	}

	public long getSentMessages() {
		return 0;
	}

	public int getThroughputCalculationInterval() {
		return 0;
	}

	/**
	 * Ignored, since no statistics are calculated.
	 */
	public void setThroughputCalculationInterval(int throughputCalculationInterval) {

	}

}
