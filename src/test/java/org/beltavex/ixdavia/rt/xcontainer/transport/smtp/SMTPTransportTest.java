/*
 * Runs the container as a separate process with its SMTP protocol enabled and uses GreenMail as
 * the mail server. A container home is built in a temporary folder from the EchoString archive and
 * an edited copy of the conf, the container's output is written to out.txt, and the test waits
 * until that output shows failed mail polls before GreenMail starts. Three request mails then go
 * to the container's mailbox, and replies addressed to the client are collected until their count
 * settles. The finally block stops the process and the mail server even when an assertion fails.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.smtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.beltavex.ixdavia.RunningContainer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

/**
 * The container with the SMTP protocol of its conf enabled, GreenMail as the
 * mail server: a SOAP request mailed to the container's account, the service
 * path as subject, is answered by mail.
 */
public class SMTPTransportTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Started after the container, whose first polls fail; an HTML mail is answered with a fault, a
	 * mail whose charset is unknown is dropped, and each mail is answered once.
	 */
	@Test
	public void answersARequestMailedToItsInboxByMail() throws Exception {
		// Built with the SMTP and POP3 test setup but not started until the container has failed
		// to poll, which is the case described above.
		GreenMail mail = new GreenMail(ServerSetupTest.SMTP_POP3);
		Process container = null;
		try {
			File root = folder.newFolder();
			new File(root, "conf").mkdir();
			new File(root, "deploy/wsservices").mkdirs();
			Files.copy(new File("deploy/wsservices/EchoString.wsar").toPath(),
					new File(root, "deploy/wsservices/EchoString.wsar").toPath());
			// Moves the HTTP port to 8097 away from 8091, switches on the smtp protocol, and
			// registers a SOAP builder and formatter for text/plain ahead of text/xml, because
			// plain text mail arrives with that content type.
			String conf = new String(Files.readAllBytes(new File("conf/ixdavia.xml").toPath()), StandardCharsets.UTF_8)
					.replace("port=\"8091\"", "port=\"8097\"").replace("enabled=\"false\" name=\"smtp\"", "enabled=\"true\" name=\"smtp\"")
					.replace("<builder contentType=\"text/xml\"", "<builder contentType=\"text/plain\" class=\"org.beltavex.ixdavia.rt.xcontainer.message.builder.SOAPMessageBuilder\"/><builder contentType=\"text/xml\"")
					.replace("<formatter contentType=\"text/xml\"", "<formatter contentType=\"text/plain\" class=\"org.beltavex.ixdavia.rt.xcontainer.message.formatter.SOAPMessageFormatter\"/><formatter contentType=\"text/xml\"");
			Files.write(new File(root, "conf/ixdavia.xml").toPath(), conf.getBytes(StandardCharsets.UTF_8));
			File output = new File(root, "out.txt");
			// Starts the container as a child process whose output goes to out.txt.
			container = RunningContainer.start(root, output);
			// Polls every 500 ms for at most 120 rounds, about 60 seconds, until the log shows a
			// failed receive.
			for (int i = 0; i < 120 && !new String(Files.readAllBytes(output.toPath())).contains("Can not receive mails"); i++)
				Thread.sleep(500);
			mail.start();
			// The mailbox the requests are sent to; the client account receives the replies.
			GreenMailUser inbox = mail.setUser("xcontainer@localhost", "xcontainer", "secret");
			mail.setUser("client@localhost", "client", "secret");

			String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
					+ "<echo xmlns=\"http://beltavex.org\"><in0>mailed</in0></echo></soapenv:Body></soapenv:Envelope>";
			// A text/plain request whose subject is the service path; it is expected to be
			// answered with the echo.
			GreenMailUtil.sendTextEmail("xcontainer@localhost", "client@localhost", "/EchoString", request, ServerSetupTest.SMTP);
			// Delivered directly into the mailbox with a charset that cannot be decoded; it must
			// be dropped and logged, not answered.
			inbox.deliver(new MimeMessage(GreenMailUtil.getSession(ServerSetupTest.SMTP), new ByteArrayInputStream(
					("To: xcontainer@localhost\r\nFrom: client@localhost\r\nSubject: /EchoString\r\n"
							+ "Content-Type: text/plain; charset=x-no-such-charset\r\n\r\n" + request).getBytes(StandardCharsets.US_ASCII))));
			// A text/html request; it is expected to be answered with a fault because no builder
			// is registered for it.
			GreenMailUtil.sendMessageBody("xcontainer@localhost", "client@localhost", "/EchoString", request, "text/html", ServerSetupTest.SMTP);
			List<String> replies = new ArrayList<String>();
			// once two replies are in, two more polls, which must answer no mail again
			int quiet = 0;
			// quiet only grows once two replies are in, because of the short-circuit: from then on
			// the loop runs 14 more rounds of 500 ms, or stops sooner when the 120-round cap is
			// reached.
			for (int i = 0; i < 120 && (replies.size() < 2 || quiet++ < 14); i++) {
				Thread.sleep(500);
				// getReceivedMessages returns every mail seen so far, so the replies are recounted
				// from scratch each round.
				replies.clear();
				for (MimeMessage received : mail.getReceivedMessages())
					if (received.getRecipients(Message.RecipientType.TO)[0].toString().equals("client@localhost")) {
						assertEquals("Response of /EchoString", received.getSubject());
						assertEquals("xcontainer@localhost", received.getFrom()[0].toString());
						replies.add(GreenMailUtil.getBody(received));
					}
			}
			// Exactly two: the echo and the fault; a third would mean the unreadable mail got an
			// answer or a mail was answered twice.
			assertEquals("replies; see " + output, 2, replies.size());
			assertTrue(new String(Files.readAllBytes(output.toPath())).contains("Drop unreadable mail"));
			String all = String.join("\n", replies);
			assertTrue(all, all.contains(">mailed</echoReturn></echoResponse>")
					&& all.contains("<faultstring>Do not support the request message of contentType: null<"));
		} finally {
			if (container != null)
				container.destroyForcibly();
			mail.stop();
		}
	}
}
