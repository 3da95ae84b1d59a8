package org.beltavex.ixdavia.rt.xcontainer.transport.smtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.beltavex.ixdavia.RunningContainer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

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

	@Test
	public void answersARequestMailedToItsInboxByMail() throws Exception {
		GreenMail mail = new GreenMail(ServerSetupTest.SMTP_POP3);
		mail.start();
		Process container = null;
		try {
			mail.setUser("xcontainer@localhost", "xcontainer", "secret");
			mail.setUser("client@localhost", "client", "secret");
			File root = folder.newFolder();
			new File(root, "conf").mkdir();
			new File(root, "deploy/wsservices").mkdirs();
			Files.copy(new File("deploy/wsservices/EchoString.wsar").toPath(),
					new File(root, "deploy/wsservices/EchoString.wsar").toPath());
			String conf = new String(Files.readAllBytes(new File("conf/ixdavia.xml").toPath()), StandardCharsets.UTF_8)
					.replace("port=\"8091\"", "port=\"8097\"").replace("enabled=\"false\" name=\"smtp\"", "enabled=\"true\" name=\"smtp\"")
					.replace("<builder contentType=\"text/xml\"", "<builder contentType=\"text/plain\" class=\"org.beltavex.ixdavia.rt.xcontainer.message.builder.SOAPMessageBuilder\"/><builder contentType=\"text/xml\"")
					.replace("<formatter contentType=\"text/xml\"", "<formatter contentType=\"text/plain\" class=\"org.beltavex.ixdavia.rt.xcontainer.message.formatter.SOAPMessageFormatter\"/><formatter contentType=\"text/xml\"");
			Files.write(new File(root, "conf/ixdavia.xml").toPath(), conf.getBytes(StandardCharsets.UTF_8));
			container = RunningContainer.start(root, new File(root, "out.txt"));

			GreenMailUtil.sendTextEmail("xcontainer@localhost", "client@localhost", "/EchoString",
					"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
							+ "<echo xmlns=\"http://beltavex.org\"><in0>mailed</in0></echo></soapenv:Body></soapenv:Envelope>",
					ServerSetupTest.SMTP);
			MimeMessage reply = null;
			for (int i = 0; i < 120 && reply == null; i++) {
				for (MimeMessage received : mail.getReceivedMessages())
					if (received.getRecipients(Message.RecipientType.TO)[0].toString().equals("client@localhost"))
						reply = received;
				Thread.sleep(500);
			}
			assertNotNull("no reply mail; see " + new File(root, "out.txt"), reply);
			assertEquals("Response of /EchoString", reply.getSubject());
			assertEquals("xcontainer@localhost", reply.getFrom()[0].toString());
			String body = GreenMailUtil.getBody(reply);
			assertTrue(body, body.contains(">mailed</echoReturn></echoResponse>"));
		} finally {
			if (container != null)
				container.destroyForcibly();
			mail.stop();
		}
	}
}
