/*
 * Parses the Audit aspect file and checks its name, its type and its pointcut: the name, the XPath
 * selecting echo replies and the context-collection flag. It also checks the advice, an assign
 * whose first copy takes an expression into the text part of the response variable.
 */
package org.beltavex.ixdavia.engine.rt.aspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.beltavex.ixdavia.bpel11.TAssign;
import org.beltavex.ixdavia.bpel11.TCopy;
import org.beltavex.ixdavia.engine.rt.aspect.model.Aspect;
import org.junit.Test;

public class AspectParsingTest {

	@Test
	public void theAuditAspectGivesItsPointcutAndAdvice() throws Exception {
		Aspect aspect = AspectParsing.parse(new File("services/aspect/Audit/Audit.aspect"));
		assertEquals("Audit", aspect.getName());
		assertEquals("before", aspect.getType());
		assertEquals("echoReplies", aspect.getPointcut().getName());
		assertEquals("//reply[@operation=\"echo\"]", aspect.getPointcut().getXPath());
		assertEquals(Boolean.TRUE, aspect.getPointcut().getContextCollection());
		// The advice's activity is a BPEL 1.1 assign; only its first copy is read.
		TCopy copy = (TCopy) ((TAssign) aspect.getAdvice().getActivity()).getCopy().get(0);
		assertTrue(copy.getFrom().getExpression().contains("bpa:getThisJPActivity('name')"));
		assertEquals("response", copy.getTo().getVariable());
		assertEquals("text", copy.getTo().getPart());
	}
}
