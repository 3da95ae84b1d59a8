package org.beltavex.ixdavia.engine.rt.aspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.bpel11.TInvoke;
import org.beltavex.ixdavia.engine.rt.aspect.model.Aspect;
import org.junit.Test;

public class AspectParsingTest {

	@Test
	public void theAuditAspectGivesItsPointcutAndAdvice() throws Exception {
		Aspect aspect = AspectParsing.parse(new File("services/aspect/Audit/Audit.aspect"));
		assertEquals("Audit", aspect.getName());
		assertEquals("before", aspect.getType());
		assertEquals("echoCalls", aspect.getPointcut().getName());
		assertEquals("//invoke[@operation='echo']", aspect.getPointcut().getXPath());
		assertEquals(Boolean.FALSE, aspect.getPointcut().getContextCollection());
		assertEquals(new QName("urn:audit", "AuditPLT"), aspect.getAdvice().getPartnerLink("auditor").getPartnerLinkType());
		assertEquals(new QName("http://beltavex.org", "echoRequest"), aspect.getAdvice().getVariable("note").getMessageType());
		TInvoke invoke = (TInvoke) aspect.getAdvice().getActivity();
		assertEquals(new QName("http://beltavex.org", "EchoStringPortType"), invoke.getPortType());
		assertEquals("echo", invoke.getOperation());
	}

	@Test
	public void theRunningContainerDeploysTheAspectArchive() throws Exception {
		org.beltavex.ixdavia.RunningContainer.ensureStarted();
		File log = new File("target/xcontainer-test.out");
		for (int i = 0; i < 40 && !new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("Succeed Deployed Aspect Audit"); i++)
			Thread.sleep(250);
		assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("Succeed Deployed Aspect Audit"));
	}
}
