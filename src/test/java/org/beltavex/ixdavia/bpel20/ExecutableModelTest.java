/*
 * Loads the Echo sample BPEL process into the EMF model and checks its name, its receive and its
 * first copy. It then checks that fixed positions in the package's classifier list hold the
 * expected names. Last, it reads a partner link type and its roles from the sample WSDL.
 */
package org.beltavex.ixdavia.bpel20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.bpel.wsdl.PartnerLinkType;
import org.beltavex.ixdavia.bpel.wsdl.impl.DefinitionsExtendedImpl;
import org.beltavex.ixdavia.bpel20.util.ExecutableXMLProcessor;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;

/**
 * The BPEL 2.0 model (017) and the WSDL extensions (016) on the Echo sample
 * process.
 */
public class ExecutableModelTest {

	@Test
	public void theEchoProcessLoadsIntoTheModel() throws Exception {
		Resource resource;
		try (InputStream in = new FileInputStream("services/bpel/Echo/META-INF/Echo.bpel")) {
			// Loading finishes inside the try, so the stream is closed before the resource is
			// inspected.
			resource = new ExecutableXMLProcessor().load(in, new HashMap<Object, Object>());
		}
		// The first content object is a DocumentRoot that wraps the process.
		TProcess process = ((DocumentRoot) resource.getContents().get(0)).getProcess();
		assertEquals("Echo", process.getName());
		TSequence sequence = process.getSequence();
		TReceive receive = sequence.getReceive().get(0);
		assertEquals(TBoolean.YES, receive.getCreateInstance());
		assertEquals(new QName("urn:echo", "EchoPT"), receive.getPortType());
		assertEquals("text", sequence.getAssign().get(0).getCopy().get(0).getFrom().getPart());
		assertNotNull(ExecutablePackage.eINSTANCE.getTProcess().getInstanceClass());
	}

	@Test
	public void theClassifierIndicesAreThoseTheGeneratedCodeUses() {
		// An array of 87 slots in which only the filled positions are compared, each against the
		// classifier at the same index.
		String[] names = new String[87];
		names[0] = "BPELVariableName";
		names[3] = "DocumentRoot";
		names[9] = "TBoolean";
		names[46] = "TInitiate";
		names[61] = "TPattern";
		names[70] = "TRoles";
		names[86] = "TWhile";
		for (int i = 0; i < names.length; i++) {
			if (names[i] != null)
				assertEquals(names[i], ExecutablePackage.eINSTANCE.getEClassifiers().get(i).getName());
		}
	}

	@Test
	public void theProcessWsdlGivesItsPartnerLinkType() throws Exception {
		PartnerLinkType type = new DefinitionsExtendedImpl("services/bpel/Echo/META-INF/Echo.wsdl").getPartnerLinkType("EchoPLT");
		assertEquals(new QName("urn:echo", "EchoPT"), type.getRole("echoService").getPortType().getName());
		// A role name the partner link type lacks answers null.
		assertEquals(null, type.getRole("nobody"));
	}
}
