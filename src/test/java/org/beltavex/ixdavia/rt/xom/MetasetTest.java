/*
 * Exercises the Metaset XML object model: parsing from a string, a file or a stream, path
 * filtering, building through MetasetBuilder, copying and Java serialization, changes applied by
 * path, and QName conversion. Most tests parse ENVELOPE afresh, so changes never leak from one
 * test into another. In filter paths, .\\ starts at the element itself, * matches any child, a
 * step may carry a prefix or a {namespace}, and @name='value' tests an attribute.
 */
package org.beltavex.ixdavia.rt.xom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xom.util.MetasetHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MetasetTest {

	/**
	 * Header with To and Action, and a Body whose echo element is in urn:beltavex, with an id
	 * attribute and an escaped less-than sign in its text.
	 */
	private static final String ENVELOPE = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:wsa=\"http://www.w3.org/2005/08/addressing\"><soapenv:Header>"
			+ "<wsa:To>http://localhost:8091/services/Echo</wsa:To><wsa:Action>urn:echo</wsa:Action></soapenv:Header>"
			+ "<soapenv:Body><echo xmlns=\"urn:beltavex\" id=\"7\"><text>a &lt; b</text></echo></soapenv:Body></soapenv:Envelope>";

	/**
	 * getInstance returns one shared builder; the checks further down expect the builder factory
	 * and deserialized QNames to give back this same instance.
	 */
	private final MetasetBuilder builder = MetasetBuilder.getInstance();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static Metaset envelope() throws MetasetParsingException {
		return MetasetParserFactory.getMetasetParser().parseXMLString(ENVELOPE);
	}

	/**
	 * Local names of the container's children in the order elements() returns them.
	 */
	private static List<String> names(Metaset container) {
		List<String> names = new ArrayList<String>();
		for (Metaset m : container.elements())
			names.add(m.getName());
		return names;
	}

	@Test
	public void parsesStringStreamAndFileAlike() throws Exception {
		Metaset env = envelope();
		// filter returns a container of the matches, and car() its first one; steps match local
		// names whatever the prefix.
		assertEquals("urn:echo", env.filter(".\\Header\\Action").car().getText());
		// The &lt; entity comes back decoded as a less-than sign.
		assertEquals("a < b", env.filter(".\\Body\\echo\\text").car().getText());
		File file = folder.newFile("envelope.xml");
		Files.write(file.toPath(), ENVELOPE.getBytes(StandardCharsets.UTF_8));
		MetasetHelper helper = MetasetHelper.getInstance();
		// The file parser and the stream parse must give trees that MetasetHelper.isEqual judges
		// equal to the string parse.
		assertTrue(helper.isEqual(env, MetasetParserFactory.newMetasetParser().parse(file.getPath())));
		assertTrue(helper.isEqual(env, builder.parse(new ByteArrayInputStream(ENVELOPE.getBytes(StandardCharsets.UTF_8)))));
	}

	@Test(expected = MetasetParsingException.class)
	public void malformedXmlGivesMetasetParsingException() throws Exception {
		MetasetParserFactory.getMetasetParser().parseXMLString("<a><b></a>");
	}

	@Test
	public void filterKeepsDocumentOrder() throws Exception {
		Metaset env = envelope();
		assertEquals("[Header, Body]", names(env.filter(".\\*")).toString());
		// A leading backslash before the dot is also accepted and gives the same children in
		// document order.
		assertEquals("[To, Action]", names(env.filter("\\.\\Header\\*")).toString());
		assertEquals("Header", env.filter(".\\*").car().getName());
	}

	@Test
	public void filterMatchesPrefixNamespaceAndAttributes() throws Exception {
		Metaset env = envelope();
		// An absolute path starts with the root's own name, and a step may give the namespace as
		// {uri} instead of a prefix.
		assertEquals("echo", env.filter("soapenv:Envelope\\soapenv:Body\\{urn:beltavex}echo").car().getName());
		// Body is in the soapenv namespace, so a wsa:Body step matches nothing, and filter gives
		// null rather than an empty container.
		assertNull(env.filter(".\\wsa:Body"));
		assertEquals(1, env.filter(".\\Body\\echo@id='7'").elements().size());
		// Passing the attribute name and value as arguments matches like the @id='7' form.
		assertEquals("echo", env.filter(".\\Body\\echo", "id", "7").car().getName());
		assertNull(env.filter(".\\Body\\echo@id='8'"));
		// The path .\\ names the element itself, so the attribute is read from echo.
		assertEquals("7", env.filter(".\\Body\\echo").car().selectorAttributeValue(".\\", "id"));
		// An attribute test with no name matches nothing.
		assertNull(env.filter(".\\Body\\echo@=7"));
	}

	@Test
	public void builderMakesMetasetsThroughout() throws Exception {
		// The xmlns attribute is added by hand, and the expected output shows the prefix declared
		// once, on the Envelope.
		Metaset env = builder.newMetaset("", "Envelope", "soapenv");
		env.addAttribute(builder.newAttribute(new javax.xml.namespace.QName("", "soapenv", "xmlns"),
				"http://schemas.xmlsoap.org/soap/envelope/"));
		env.addChildren(builder.newMetaset(new QName("http://schemas.xmlsoap.org/soap/envelope/", "Body", "soapenv")));
		// addElement returns the new child, so the attribute lands on payload.
		env.car().addElement("payload").addAttribute("id", "1");
		assertEquals("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soapenv:Body><payload id=\"1\"/></soapenv:Body></soapenv:Envelope>", env.asXML());
		Metaset copy = env.createCopy();
		// The copy keeps attribute objects of the Attribute type.
		assertTrue(copy.filter(".\\Body\\payload").car().attribute("id") instanceof Attribute);
		Metaset reparsed = MetasetParserFactory.getMetasetParser().parseXMLString(env.asXML());
		assertEquals("http://schemas.xmlsoap.org/soap/envelope/", reparsed.getNamespaceURI());
		// The prefix is declared only on the parent, yet it resolves from the child Body.
		assertEquals("http://schemas.xmlsoap.org/soap/envelope/", MetasetUtil.findNsURIofPrefix(reparsed.car(), "soapenv"));
		assertSame(builder, MetasetBuilderFactory.newInstance().newMetasetBuilder());
		Document doc = builder.createDocument();
		doc.add(copy);
		assertSame(copy, doc.getRootElement());
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		// Java serialization and back; the read element prints the same XML and its QName refers
		// to the shared builder as its document factory.
		new java.io.ObjectOutputStream(bytes).writeObject(env);
		Metaset read = (Metaset) new java.io.ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(env.asXML(), read.asXML());
		assertSame(builder, read.getQName().getDocumentFactory());
	}

	@Test
	public void addChildrenCopiesANodeThatHasAParent() throws Exception {
		Metaset env = envelope();
		Metaset action = env.filter(".\\Header\\Action").car();
		Metaset reply = builder.newMetaset("Reply");
		// action already has a parent, so a copy is added, and editing the original afterwards
		// leaves the copy's text as it was; null is refused with false.
		assertTrue(reply.addChildren(action));
		assertFalse(reply.addChildren(null));
		action.setText("changed");
		assertEquals("urn:echo", reply.element("Action").getText());
		assertSame(env.element("Header"), action.getParent());
	}

	@Test
	public void containerPrintsItsChildren() throws Exception {
		Metaset env = envelope();
		Metaset headers = env.filter(".\\Header\\*");
		// A filter result prints its children only, each with its own wsa declaration, and the
		// children still report their real parent.
		assertEquals("<wsa:To xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">http://localhost:8091/services/Echo</wsa:To>"
				+ "<wsa:Action xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">urn:echo</wsa:Action>", headers.toXML());
		assertSame(env.element("Header"), headers.car().getParent());
		assertEquals(env.asXML(), env.toXML());
		assertTrue(env.toDocument().startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope"));
	}

	@Test
	public void pathOperationsChangeEveryMatch() throws Exception {
		Metaset env = envelope();
		// A path matching several elements changes each one, so To and Action each get their own
		// mark.
		assertTrue(env.addChildren(".\\Header\\*", builder.newMetaset("mark")));
		assertEquals(1, env.element("Header").element("To").elements("mark").size());
		assertEquals(1, env.element("Header").element("Action").elements("mark").size());
		assertTrue(env.removeAttributeByPath(".\\Body\\echo", "id"));
		assertNull(env.selectorAttributeValue(".\\Body\\echo", "id"));
		// Returns true when something was removed and false when the path matches nothing.
		assertTrue(env.removeElements(".\\Header\\*\\mark"));
		assertNull(env.filter(".\\Header\\*\\mark"));
		assertFalse(env.removeElements(".\\Header\\none"));
	}

	@Test
	public void qNamesConvertBothWays() {
		javax.xml.namespace.QName j = new javax.xml.namespace.QName("urn:a", "op", "a");
		QName x = MetasetUtil.jQNameToxQName(j);
		assertEquals("a:op", x.getQualifiedName());
		assertEquals(j, MetasetUtil.xQNameTojQName(x));
		QName unbound = new QName("", "type", "xsi");
		// A prefix without a namespace is kept as given, and the conversion keeps it too.
		assertEquals("xsi:type", unbound.getQualifiedName());
		assertEquals("xsi", MetasetUtil.xQNameTojQName(unbound).getPrefix());
		// x has prefix a and the new QName none, yet they are equal, so equality rests on
		// namespace and local name only.
		assertEquals(new QName("urn:a", "op"), x);
	}
}
