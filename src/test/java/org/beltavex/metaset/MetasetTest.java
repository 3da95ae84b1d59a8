/*
 * Tests Metaset on two kinds of input. The first test writes two WSDL files into a temporary
 * folder, where the main file imports the other by path, and checks that Metaset.create merges the
 * messages of both. The second test parses a SOAP envelope from bytes, checks how its namespace
 * prefix resolves, and passes the whole envelope to HelloMapping to check the reply text.
 */
package org.beltavex.metaset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.beltavex.ws.example.hello.HelloMapping;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MetasetTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void createMergesTheImportedDefinitions() throws Exception {
		File imported = folder.newFile("types.wsdl");
		Files.write(imported.toPath(), ("<wsdl:definitions xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\">"
				+ "<wsdl:message name=\"sayHelloResponse\"/></wsdl:definitions>").getBytes(StandardCharsets.UTF_8));
		File main = folder.newFile("Hello.wsdl");
		Files.write(main.toPath(), ("<wsdl:definitions xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\">"
				+ "<wsdl:import location=\"" + imported.getPath() + "\"/><wsdl:message name=\"sayHelloRequest\"/>"
				+ "</wsdl:definitions>").getBytes(StandardCharsets.UTF_8));
		// The import comes before sayHelloRequest in the main file, yet the expected list puts
		// sayHelloRequest first, so the imported message is expected after the main file's own.
		Metaset definitions = Metaset.create(main.getPath());
		List<String> messages = new ArrayList<String>();
		// Filter paths use a backslash as the separator, written "\\" in Java source; each child
		// is a Metaset whose name attribute is read with selector(".", "name").
		for (Object message : definitions.filter("definitions\\message").getChilds())
			messages.add(((Metaset) message).selector(".", "name"));
		assertEquals("[sayHelloRequest, sayHelloResponse]", messages.toString());
	}

	@Test
	public void parsedEnvelopeServesAWholeEnvelopeMapping() {
		String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<sayHello><name>Bob</name></sayHello></soapenv:Body></soapenv:Envelope>";
		Metaset env = MetasetParser.getInstance().parse(new ByteArrayInputStream(request.getBytes(StandardCharsets.UTF_8)));
		assertEquals("soapenv", env.getNamespace());
		// The prefix is resolved from the Body element, while it is declared on Envelope, so a
		// child must see its ancestor's declaration.
		assertEquals("http://schemas.xmlsoap.org/soap/envelope/", org.beltavex.metaset.utils.MetasetUtil.getActualNamespace(
				(Metaset) env.filter("Envelope\\Body").getChilds().get(0), "soapenv"));
		// The mapping gets the whole envelope, not just the body, and its reply keeps the
		// envelope's soapenv prefix.
		String reply = new HelloMapping().sayHello(env).toXML();
		assertTrue(reply, reply.contains("<sayHelloReturn xsi:type=\"xsd:string\">Hello,Bob!</sayHelloReturn>"));
		assertTrue(reply, reply.startsWith("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""));
	}
}
