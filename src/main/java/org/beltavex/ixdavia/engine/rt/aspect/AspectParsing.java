/*
 * Reads an aspect definition from an XML file and builds an Aspect with one pointcut and one
 * advice. The advice holds partner links, variables and a tree of BPEL 1.1 activity objects
 * created through ProcessFactory. parse reads the root attributes and the first pointcut and
 * advice elements, and records each prefixed root attribute in the aspect's extended-namespace
 * map. It then walks the advice children, where createActivity builds each activity element
 * recursively. addSubActivity attaches children to list-holding containers and setSubActivity to
 * single-child containers, both through reflection. Prefixed QName attributes are resolved against
 * that map, so it must be filled before any advice child is read.
 */
package org.beltavex.ixdavia.engine.rt.aspect;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.beltavex.ixdavia.bpel11.CaseType;
import org.beltavex.ixdavia.bpel11.ProcessFactory;
import org.beltavex.ixdavia.bpel11.TActivity;
import org.beltavex.ixdavia.bpel11.TActivityContainer;
import org.beltavex.ixdavia.bpel11.TAssign;
import org.beltavex.ixdavia.bpel11.TBoolean;
import org.beltavex.ixdavia.bpel11.TCopy;
import org.beltavex.ixdavia.bpel11.TEmpty;
import org.beltavex.ixdavia.bpel11.TExtensibleElements;
import org.beltavex.ixdavia.bpel11.TFlow;
import org.beltavex.ixdavia.bpel11.TFrom;
import org.beltavex.ixdavia.bpel11.TInvoke;
import org.beltavex.ixdavia.bpel11.TOnAlarm;
import org.beltavex.ixdavia.bpel11.TOnMessage;
import org.beltavex.ixdavia.bpel11.TPartnerLink;
import org.beltavex.ixdavia.bpel11.TPick;
import org.beltavex.ixdavia.bpel11.TReceive;
import org.beltavex.ixdavia.bpel11.TReply;
import org.beltavex.ixdavia.bpel11.TRoles;
import org.beltavex.ixdavia.bpel11.TScope;
import org.beltavex.ixdavia.bpel11.TSequence;
import org.beltavex.ixdavia.bpel11.TSwitch;
import org.beltavex.ixdavia.bpel11.TTerminate;
import org.beltavex.ixdavia.bpel11.TThrow;
import org.beltavex.ixdavia.bpel11.TVariable;
import org.beltavex.ixdavia.bpel11.TWait;
import org.beltavex.ixdavia.bpel11.TWhile;
import org.beltavex.ixdavia.bpel11.ToType;
import org.beltavex.ixdavia.engine.rt.aspect.model.Advice;
import org.beltavex.ixdavia.engine.rt.aspect.model.Aspect;
import org.beltavex.ixdavia.engine.rt.aspect.model.Pointcut;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Keeps no fields; each parse call builds its own DOM parser and its own result objects.
 */
public class AspectParsing {

	/**
	 * Returns a fully built Aspect or throws. A missing pointcut or advice element, an unknown
	 * prefix on a partner-link or variable QName, or an unprefixed value in those attributes
	 * surfaces as an exception, not as a partial result.
	 */
	public static Aspect parse(File aspectFile) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or external DTDs
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// This feature name is specific to the Xerces-based parser in the JDK; setFeature throws
		// ParserConfigurationException on an implementation that does not recognise it.
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// The child walks below skip only nodes named "#text" and cast the rest to Element, so
		// comment nodes must never reach them.
		dbf.setIgnoringComments(true);
		DocumentBuilder builder = dbf.newDocumentBuilder();
		// Malformed XML makes this throw SAXException, and an unreadable file makes it throw
		// IOException; both pass straight out of parse.
		Document doc = builder.parse(aspectFile);
		Element aspect_elem = doc.getDocumentElement();
		String name = aspect_elem.getAttribute("name");
		// getElementsByTagName searches all descendants in document order, not just direct
		// children, so the first pointcut anywhere under the root is used. When none exists
		// item(0) is null and the next getAttribute call throws NullPointerException.
		Element pointcut_elem = (Element) aspect_elem.getElementsByTagName(
				"pointcut").item(0);
		Pointcut pointcut = new Pointcut();
		pointcut.setName(pointcut_elem.getAttribute("name"));
		// A contextCollection value other than true or false, in any letter case, or an absent
		// attribute, calls neither setter and leaves the Pointcut's own default.
		if (pointcut_elem.getAttribute("contextCollection").equalsIgnoreCase(
				"true")) {
			pointcut.setContextCollection(true);
		} else if (pointcut_elem.getAttribute("contextCollection")
				.equalsIgnoreCase("false")) {
			pointcut.setContextCollection(false);
		}
		// The pointcut XPath is taken from the first child node's value. It must be text placed
		// directly inside <pointcut>. An empty element throws NullPointerException.
		pointcut.setXPath(pointcut_elem.getFirstChild().getNodeValue());
		// As with the pointcut, this is the first advice element found anywhere under the root; a
		// missing one fails with NullPointerException at getAttribute.
		Element advice_elem = (Element) aspect_elem.getElementsByTagName(
				"advice").item(0);
		Advice advice = new Advice();
		advice.setType(advice_elem.getAttribute("type"));
		// The advice is handed to the Aspect before its maps and activity are filled; the loop
		// below mutates this same object.
		Aspect aspect = new Aspect(name, pointcut, advice);
		aspect.setTargetNamespace(aspect_elem.getAttribute("targetNamespace"));
		aspect.setXmlns(aspect_elem.getAttribute("xmlns"));
		// Example: a root attribute xmlns:ns1="U" becomes the entry "xmlns:ns1" -> "U". Keys keep
		// the full attribute name, so lookups below prepend "xmlns:" to a prefix. A plain xmlns
		// attribute has no colon and is not stored.
		NamedNodeMap nnm = aspect_elem.getAttributes();
		for (int i = 0; i < nnm.getLength(); i++) {
			if (nnm.item(i).getNodeName().contains(":")) {
				aspect.getExtendedNameSpaces().put(nnm.item(i).getNodeName(),
						nnm.item(i).getNodeValue());
			}
		}
		// DOM getAttribute returns an empty string, not null, for an absent attribute, so a root
		// without type gives the aspect an empty type.
		String aspectType = aspect_elem.getAttribute("type");
		if (aspectType != null) {
			aspect.setType(aspectType);
		}
		Element child;
		// Each element child of advice is dispatched by exact tag name. partnerLinks and variables
		// fill the advice maps, and any other element becomes the advice activity. When several
		// activity elements appear, each setActivity call replaces the last, so the final one is
		// kept.
		for (int i = 0; i < advice_elem.getChildNodes().getLength(); i++) {
			if (advice_elem.getChildNodes().item(i).getNodeName() != "#text") {
				child = (Element) advice_elem.getChildNodes().item(i);
				String tagName = child.getNodeName();
				if (tagName.equals("partnerLinks")) {
					for (int j = 0; j < child.getChildNodes().getLength(); j++) {
						// Element children are found by skipping only nodes named "#text";
						// comments are dropped by the parser, but a processing instruction is not
						// skipped and the cast to Element throws ClassCastException.
						if (child.getChildNodes().item(j).getNodeName() != "#text") {
							Element node = (Element) child.getChildNodes()
									.item(j);
							TPartnerLink pLink = ProcessFactory.eINSTANCE
									.createTPartnerLink();
							String qname = node.getAttribute("partnerLinkType");
							// Example: partnerLinkType="ns1:PLT" with xmlns:ns1="U" gives prefix
							// "ns1", local part "PLT" and QName(U, "PLT", "ns1"). A value without
							// a colon makes indexOf return -1, and substring(0, -1) throws
							// StringIndexOutOfBoundsException.
							int index = qname.indexOf(":");
							String prefix = qname.substring(0, index);
							String localPart = qname.substring(index + 1);
							QName partnerLinkType = null;
							if (!aspect.getExtendedNameSpaces().containsKey(
									"xmlns:" + prefix)) {
								// TODO namespace URI不存在，异常处理不理想
								throw new Exception(
										"Find no namespaceURI of partnerLinkType="
												+ qname);
							} else {
								String namespaceURI = aspect
										.getExtendedNameSpaces().get(
												"xmlns:" + prefix);
								partnerLinkType = new QName(namespaceURI,
										localPart, prefix);
							}
							pLink.setPartnerLinkType(partnerLinkType);
							pLink.setName(node.getAttribute("name"));
							// myRole and partnerRole are copied only when present, so an absent
							// role keeps the TPartnerLink's default.
							if (node.getAttribute("myRole") != "") {
								pLink.setMyRole(node.getAttribute("myRole"));
							}
							if (node.getAttribute("partnerRole") != "") {
								pLink.setPartnerRole(node
										.getAttribute("partnerRole"));
							}
							// Links are keyed by name, so a second link with the same name
							// replaces the first.
							advice.getPartnerLinks().put(pLink.getName(), pLink);
						}
					}
				} else if (tagName.equals("variables")) {
					for (int j = 0; j < child.getChildNodes().getLength(); j++) {
						if (child.getChildNodes().item(j).getNodeName() != "#text") {
							Element node = (Element) child.getChildNodes()
									.item(j);
							TVariable tv = ProcessFactory.eINSTANCE
									.createTVariable();
							// messageType, type and element are each optional and resolved with
							// the same prefix lookup; a variable may end up with any combination
							// of them, including none.
							tv.setName(node.getAttribute("name"));
							String qname = node.getAttribute("messageType");
							if (qname != "") {
								int index = qname.indexOf(":");
								String prefix = qname.substring(0, index);
								String localPart = qname.substring(index + 1);
								QName messageType = null;
								// An unknown prefix aborts the whole parse here, although earlier
								// variables and links have already been put into the advice.
								if (!aspect.getExtendedNameSpaces()
										.containsKey("xmlns:" + prefix)) {
									// TODO namespace URI不存在，异常处理不理想
									throw new Exception(
											"Find no namespaceURI of messageType="
													+ qname);
								} else {
									String namespaceURI = aspect
											.getExtendedNameSpaces().get(
													"xmlns:" + prefix);
									messageType = new QName(namespaceURI,
											localPart, prefix);
									tv.setMessageType(messageType);
								}
							}
							String typeValue = node.getAttribute("type");
							if (typeValue != "") {
								int typeIndex = typeValue.indexOf(":");
								String typePrefix = typeValue.substring(0,
										typeIndex);
								String typeLocalPart = typeValue
										.substring(typeIndex + 1);
								QName type = null;
								if (!aspect.getExtendedNameSpaces()
										.containsKey("xmlns:" + typePrefix)) {
									// TODO namespace URI不存在，异常处理不理想
									throw new Exception(
											"Find no namespaceURI of type="
													+ typeValue);
								} else {
									String typeNamespaceURI = aspect
											.getExtendedNameSpaces().get(
													"xmlns:" + typePrefix);
									type = new QName(typeNamespaceURI,
											typeLocalPart, typePrefix);
									tv.setType(type);
								}
							}
							String elementValue = node.getAttribute("element");
							if (elementValue != "") {
								int elementIndex = elementValue.indexOf(":");
								String elementPrefix = elementValue.substring(0,
										elementIndex);
								String elementLocalPart = elementValue
										.substring(elementIndex + 1);
								QName element = null;
								if (!aspect.getExtendedNameSpaces()
										.containsKey("xmlns:" + elementPrefix)) {
									// TODO namespace URI不存在，异常处理不理想
									throw new Exception(
											"Find no namespaceURI of element="
													+ elementValue);
								} else {
									String elementNamespaceURI = aspect
											.getExtendedNameSpaces().get(
													"xmlns:" + elementPrefix);
									element = new QName(elementNamespaceURI,
											elementLocalPart, elementPrefix);
									tv.setElement(element);
								}
							}
							// Keyed by name like the partner links; a duplicate variable name
							// keeps only the later definition.
							advice.getVariables().put(tv.getName(), tv);
						}
					}
				} else {
					// createActivity returns null for a tag it does not recognise, and that null
					// then becomes the advice activity.
					TActivity activity = createActivity(aspect, child);
					advice.setActivity(activity);
				}
			}
		}
		// Sets the same advice instance already given to the constructor; by now its maps and
		// activity are filled.
		aspect.setAdvice(advice);
		return aspect;
	}

	/**
	 * Builds one activity from an element chosen by its tag name, ignoring letter case, and
	 * recurses into nested activities. It returns null for any tag it does not match. The declared
	 * reflection exceptions come from setSubActivity and addSubActivity.
	 */
	private static TActivity createActivity(Aspect aspect, Element child)
			throws SecurityException, IllegalArgumentException,
			NoSuchMethodException, IllegalAccessException,
			InvocationTargetException {
		if (child.getNodeName().equalsIgnoreCase("sequence")) {
			TSequence sequence = ProcessFactory.eINSTANCE.createTSequence();
			if (child.getAttribute("name") != "") {
				sequence.setName(child.getAttribute("name"));
			}
			// Every element child is built and appended in document order. A child with an
			// unrecognised tag yields null, which addSubActivity ignores because no instanceof
			// test matches.
			for (int i = 0; i < child.getChildNodes().getLength(); i++) {
				if (child.getChildNodes().item(i).getNodeName() != "#text") {
					TActivity activity = createActivity(
							aspect,
							(Element) child.getChildNodes().item(i));
					addSubActivity(sequence, activity);
				}
			}
			return sequence;
		} else if (child.getNodeName().equalsIgnoreCase("switch")) {
			TSwitch switch1 = ProcessFactory.eINSTANCE.createTSwitch();
			if (child.getAttribute("name") != "") {
				switch1.setName(child.getAttribute("name"));
			}
			for (int i = 0; i < child.getChildNodes().getLength(); i++) {
				if (child.getChildNodes().item(i).getNodeName() != "#text") {
					Node node = child.getChildNodes().item(i);
					// case and otherwise are matched with exact case, unlike activity tags; any
					// other child element of a switch is ignored.
					if (node.getNodeName().equals("case")) {
						CaseType case1 = ProcessFactory.eINSTANCE.createCaseType();
						switch1.getCase().add(case1);
						case1.setCondition(((Element) node).getAttribute("condition"));
						// Finds the first non-text child. If the case holds only text, j stops at
						// the child count and no activity is set. Only that first element is used:
						// for <case><empty/><wait/></case> only the empty is attached.
						int j = 0;
						while (j < node.getChildNodes().getLength()) {
							if (node.getChildNodes().item(j).getNodeName() != "#text") {
								break;
							}
							j++;
						}
						if (j != node.getChildNodes().getLength()) {
							TActivity activity = createActivity(
									aspect,
									(Element) node.getChildNodes().item(j));
							// CaseType holds a single activity, so it is attached through the
							// matching setter found by reflection.
							setSubActivity(case1, activity);
						}
					} else if (node.getNodeName().equals("otherwise")) {
						TActivityContainer otherwise = ProcessFactory.eINSTANCE
								.createTActivityContainer();
						// Each otherwise element calls setOtherwise, so with two of them only the
						// later one remains.
						switch1.setOtherwise(otherwise);
						int j = 0;
						while (j < node.getChildNodes().getLength()) {
							if (node.getChildNodes().item(j).getNodeName() != "#text") {
								break;
							}
							j++;
						}
						if (j != node.getChildNodes().getLength()) {
							TActivity activity = createActivity(
									aspect,
									(Element) node.getChildNodes().item(j));
							setSubActivity(otherwise, activity);
						}
					}
				}
			}
			return switch1;
		} else if (child.getNodeName().equalsIgnoreCase("pick")) {
			TPick pick = ProcessFactory.eINSTANCE.createTPick();
			// Unlike sequence and switch, the pick name is set even when absent, giving an empty
			// string.
			pick.setName(child.getAttribute("name"));
			for (int i = 0; i < child.getChildNodes().getLength(); i++) {
				if (child.getChildNodes().item(i).getNodeName() != "#text") {
					Node node = child.getChildNodes().item(i);
					if (node.getNodeName().equals("onMessage")) {
						TOnMessage onMessage = ProcessFactory.eINSTANCE.createTOnMessage();
						pick.getOnMessage().add(onMessage);
						onMessage.setPartnerLink(((Element) node)
								.getAttribute("partnerLink"));
						onMessage.setOperation(((Element) node).getAttribute("operation"));
						int j = 0;
						while (j < node.getChildNodes().getLength()) {
							if (node.getChildNodes().item(j).getNodeName() != "#text") {
								break;
							}
							j++;
						}
						if (j != node.getChildNodes().getLength()) {
							TActivity activity = createActivity(
									aspect,
									(Element) node.getChildNodes().item(j));
							setSubActivity(onMessage, activity);
						}
					} else if (node.getNodeName().equals("onAlarm")) {
						TOnAlarm onAlarm = ProcessFactory.eINSTANCE.createTOnAlarm();
						pick.getOnAlarm().add(onAlarm);
						// for and until are both copied unconditionally, so an absent one is
						// stored as an empty string.
						onAlarm.setFor(((Element) node).getAttribute("for"));
						onAlarm.setUntil(((Element) node).getAttribute("until"));
						int j = 0;
						while (j < node.getChildNodes().getLength()) {
							if (node.getChildNodes().item(j).getNodeName() != "#text") {
								break;
							}
							j++;
						}
						if (j != node.getChildNodes().getLength()) {
							TActivity activity = createActivity(
									aspect,
									(Element) node.getChildNodes().item(j));
							setSubActivity(onAlarm, activity);
						}
					}
				}
			}
			return pick;
		} else if (child.getNodeName().equalsIgnoreCase("while")) {
			TWhile while1 = ProcessFactory.eINSTANCE.createTWhile();
			if (child.getAttribute("name") != "") {
				while1.setName(child.getAttribute("name"));
			}
			// Same first-element scan as for case: the loop body is the first element child, and
			// later element siblings are not read.
			int j = 0;
			while (j < child.getChildNodes().getLength()) {
				if (child.getChildNodes().item(j).getNodeName() != "#text") {
					break;
				}
				j++;
			}
			if (j != child.getChildNodes().getLength()) {
				TActivity activity = createActivity(aspect,
						(Element) child.getChildNodes().item(j));
				setSubActivity(while1, activity);
			}
			return while1;
		} else if (child.getNodeName().equalsIgnoreCase("scope")) {
			// A scope is filled like while, with one child activity attached through its setter.
			TScope scope = ProcessFactory.eINSTANCE.createTScope();
			if (child.getAttribute("name") != "") {
				scope.setName(child.getAttribute("name"));
			}
			int j = 0;
			while (j < child.getChildNodes().getLength()) {
				if (child.getChildNodes().item(j).getNodeName() != "#text") {
					break;
				}
				j++;
			}
			if (j != child.getChildNodes().getLength()) {
				TActivity activity = createActivity(aspect,
						(Element) child.getChildNodes().item(j));
				setSubActivity(scope, activity);
			}
			return scope;
		} else if (child.getNodeName().equalsIgnoreCase("flow")) {
			TFlow flow = ProcessFactory.eINSTANCE.createTFlow();
			if (child.getAttribute("name") != "") {
				flow.setName(child.getAttribute("name"));
			}
			// Built like sequence: all element children are appended in document order through
			// addSubActivity.
			for (int i = 0; i < child.getChildNodes().getLength(); i++) {
				if (child.getChildNodes().item(i).getNodeName() != "#text") {
					TActivity activity = createActivity(
							aspect,
							(Element) child.getChildNodes().item(i));
					addSubActivity(flow, activity);
				}
			}
			return flow;
		} else if (child.getNodeName().equalsIgnoreCase("invoke")) {
			TInvoke invoke = ProcessFactory.eINSTANCE.createTInvoke();
			if (child.getAttribute("name") != "") {
				invoke.setName(child.getAttribute("name"));
			}
			invoke.setPartnerLink(child.getAttribute("partnerLink"));
			// portType is resolved by qName, which does not throw for an unknown prefix but gives
			// an empty namespace URI.
			invoke.setPortType(qName(aspect, child.getAttribute("portType")));
			invoke.setOperation(child.getAttribute("operation"));
			// inputVariable is always set, possibly to an empty string, while outputVariable is
			// set only when present.
			invoke.setInputVariable(child.getAttribute("inputVariable"));
			if (child.getAttribute("outputVariable") != "") {
				invoke.setOutputVariable(child.getAttribute("outputVariable"));
			}
			return invoke;
		} else if (child.getNodeName().equalsIgnoreCase("receive")) {
			TReceive receive = ProcessFactory.eINSTANCE.createTReceive();
			receive.setName(child.getAttribute("name"));
			receive.setPartnerLink(child.getAttribute("partnerLink"));
			receive.setPortType(qName(aspect, child.getAttribute("portType")));
			receive.setOperation(child.getAttribute("operation"));
			receive.setVariable(child.getAttribute("variable"));
			// The raw attribute text is passed to TBoolean.get, which picks the enum constant by
			// that text.
			receive.setCreateInstance(TBoolean.get(child.getAttribute("createInstance")));
			return receive;
		} else if (child.getNodeName().equalsIgnoreCase("reply")) {
			TReply reply = ProcessFactory.eINSTANCE.createTReply();
			reply.setName(child.getAttribute("name"));
			reply.setPartnerLink(child.getAttribute("partnerLink"));
			reply.setPortType(qName(aspect, child.getAttribute("portType")));
			reply.setOperation(child.getAttribute("operation"));
			reply.setVariable(child.getAttribute("variable"));
			// faultName is resolved only when non-empty, so replies without it keep the default
			// fault name.
			if (!child.getAttribute("faultName").isEmpty())
				reply.setFaultName(qName(aspect, child.getAttribute("faultName")));
			return reply;
		} else if (child.getNodeName().equalsIgnoreCase("assign")) {
			TAssign assign = ProcessFactory.eINSTANCE.createTAssign();
			assign.setName(child.getAttribute("name"));
			for (int i = 0; i < child.getChildNodes().getLength(); i++) {
				if (child.getChildNodes().item(i).getNodeName() != "#text") {
					Node node = child.getChildNodes().item(i);
					// Only copy children of assign are read; other elements inside assign are
					// skipped.
					if (node.getNodeName().equals("copy")) {
						TCopy copy = ProcessFactory.eINSTANCE.createTCopy();
						Element fromMode = null;
						// The first element child is taken as the from part. endsWith lets a
						// prefixed name such as bpel:from match as well.
						for (int fr = 0; fr < node.getChildNodes().getLength(); fr++) {
							if (node.getChildNodes().item(fr).getNodeName() != "#text") {
								fromMode = (Element) node.getChildNodes()
										.item(fr);
								break;
							}
						}
						if (fromMode != null && fromMode.getNodeName().endsWith("from")) {
							TFrom from = ProcessFactory.eINSTANCE.createTFrom();
							if (fromMode.getAttribute("variable") != "") {
								from.setVariable(fromMode.getAttribute("variable"));
							}
							if (fromMode.getAttribute("part") != "") {
								from.setPart(fromMode.getAttribute("part"));
							}
							if (fromMode.getAttribute("query") != "") {
								from.setQuery(fromMode.getAttribute("query"));
							}
							QName property = null;
							String qname = fromMode.getAttribute("property");
							// Unlike partner links and variables, an unknown prefix here does not
							// throw; property stays null and is still set. A value without a colon
							// throws StringIndexOutOfBoundsException at substring.
							if (qname != "") {
								int index = qname.indexOf(":");
								String prefix = qname.substring(0, index);
								String localPart = qname.substring(index + 1);
								if (!aspect.getExtendedNameSpaces().containsKey("xmlns:" + prefix)) {
									// TODO namespace URI不存在，异常处理不理想
								} else {
									String namespaceURI = aspect.getExtendedNameSpaces().get( "xmlns:" + prefix);
									property = new QName(namespaceURI, localPart, prefix);
								}
							}
							from.setProperty(property);
							if (fromMode.getAttribute("partnerLink") != "") {
								from.setPartnerLink(fromMode.getAttribute("partnerLink"));
							}
							// Only the exact values myRole and partnerRole set an endpoint
							// reference; any other value leaves it unset.
							if (fromMode.getAttribute("endpointReference").equals("myRole")) {
								from.setEndpointReference(TRoles.MY_ROLE);
							} else if (fromMode.getAttribute("endpointReference").equals("partnerRole")) {
								from.setEndpointReference(TRoles.PARTNER_ROLE);
							}
							if (fromMode.getAttribute("expression") != "") {
								from.setExpression(fromMode.getAttribute("expression"));
							}
							copy.setFrom(from);
						}
						Element toMode = null;
						// The to part is the last element child, scanned backwards. For
						// <copy><from/><to/></copy> both parts are found. For a copy with only
						// <from/> the same element is found from both ends, fails the
						// endsWith("to") test, and only from is set.
						int to = node.getChildNodes().getLength() - 1;
						while (to >= 0) {
							if (node.getChildNodes().item(to).getNodeName() != "#text") {
								toMode = (Element) node.getChildNodes().item(to);
								break;
							}
							to--;
						}
						if (toMode != null && toMode.getNodeName().endsWith("to")) {
							ToType toType = ProcessFactory.eINSTANCE.createToType();
							if (toMode.getAttribute("variable") != "") {
								toType.setVariable(toMode.getAttribute("variable"));
							}
							if (toMode.getAttribute("part") != "") {
								toType.setPart(toMode.getAttribute("part"));
							}
							if (toMode.getAttribute("query") != "") {
								toType.setQuery(toMode.getAttribute("query"));
							}
							QName property = null;
							String qname = toMode.getAttribute("property");
							if (qname != "") {
								int index = qname.indexOf(":");
								String prefix = qname.substring(0, index);
								String localPart = qname.substring(index + 1);
								if (!aspect.getExtendedNameSpaces()
										.containsKey("xmlns:" + prefix)) {
									// TODO namespace URI不存在，异常处理不理想
								} else {
									String namespaceURI = aspect
											.getExtendedNameSpaces().get(
													"xmlns:" + prefix);
									property = new QName(namespaceURI,
											localPart, prefix);
								}
							}
							toType.setProperty(property);
							if (toMode.getAttribute("partnerLink") != "") {
								toType.setPartnerLink(toMode.getAttribute("partnerLink"));
							}
							copy.setTo(toType);
						}
						// The copy is added even when neither part matched, leaving both from and
						// to unset.
						assign.getCopy().add(copy);
					}
				}
			}
			return assign;
		} else if (child.getNodeName().equalsIgnoreCase("terminate")) {
			TTerminate terminate = ProcessFactory.eINSTANCE.createTTerminate();
			if (child.getAttribute("name") != "") {
				terminate.setName(child.getAttribute("name"));
			}
			return terminate;
		} else if (child.getNodeName().equalsIgnoreCase("empty")) {
			TEmpty empty = ProcessFactory.eINSTANCE.createTEmpty();
			if (child.getAttribute("name") != "") {
				empty.setName(child.getAttribute("name"));
			}
			return empty;
		} else if (child.getNodeName().equalsIgnoreCase("wait")) {
			TWait wait = ProcessFactory.eINSTANCE.createTWait();
			if (child.getAttribute("name") != "") {
				wait.setName(child.getAttribute("name"));
			}
			if (child.getAttribute("for") != "") {
				wait.setFor(child.getAttribute("for"));
			}
			if (child.getAttribute("until") != "") {
				wait.setUntil(child.getAttribute("until"));
			}
			return wait;
		}
		// Reached by any tag not matched above; callers pass this null on to the attach helpers or
		// to setActivity.
		return null;
	}

	/**
	 * set activity for class with parameters of activity and one of subtypes of
	 * TActivity
	 *
	 * @param activityContainer
	 * @param subActivity
	 */
	private static void setSubActivity(TExtensibleElements activityContainer,
			Object subActivity) throws SecurityException,
			NoSuchMethodException, IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		// The setter name comes from the runtime type of subActivity and is looked up with
		// getMethod on the container's runtime class. A container without that public setter
		// throws NoSuchMethodException. A null or unmatched subActivity does nothing.
		Class<?> c = activityContainer.getClass();
		if (subActivity instanceof TInvoke) {
			Method method = c.getMethod("setInvoke", TInvoke.class);
			method.invoke(activityContainer, subActivity);
		} else if (subActivity instanceof TReceive) {
			Method method = c.getMethod("setReceive", TReceive.class);
			method.invoke(activityContainer, subActivity);
		} else if (subActivity instanceof TReply) {
			Method method = c.getMethod("setReply", TReply.class);
			method.invoke(activityContainer, subActivity);
		} else if (subActivity instanceof TAssign) {
			Method method = c.getMethod("setAssign", TAssign.class);
			method.invoke(activityContainer, subActivity);
		} else if (subActivity instanceof TTerminate) {
			Method method = c.getMethod("setTerminate", TTerminate.class);
			method.invoke(activityContainer, subActivity);
		} else if (subActivity instanceof TEmpty) {
			Method method = c.getMethod("setEmpty", TEmpty.class);
			method.invoke(activityContainer, subActivity);
		} else if (subActivity instanceof TThrow) {
			Method method = c.getMethod("setThrow", TThrow.class);
			method.invoke(activityContainer, subActivity);
		} else if (subActivity instanceof TWait) {
			Method method = c.getMethod("setWait", TWait.class);
			method.invoke(activityContainer, subActivity);
		} else if (subActivity instanceof TSequence) {
			Method method = c.getMethod("setSequence", TSequence.class);
			method.invoke(activityContainer, subActivity);
		} else if (subActivity instanceof TSwitch) {
			Method method = c.getMethod("setSwitch", TSwitch.class);
			method.invoke(activityContainer, subActivity);
		} else if (subActivity instanceof TWhile) {
			Method method = c.getMethod("setWhile", TWhile.class);
			method.invoke(activityContainer, subActivity);
		} else if (subActivity instanceof TPick) {
			Method method = c.getMethod("setPick", TPick.class);
			method.invoke(activityContainer, subActivity);
		} else if (subActivity instanceof TFlow) {
			Method method = c.getMethod("setFlow", TFlow.class);
			method.invoke(activityContainer, subActivity);
		} else if (subActivity instanceof TScope) {
			Method method = c.getMethod("setScope", TScope.class);
			method.invoke(activityContainer, subActivity);
		}
	}

	/**
	 * add activity for class with parameters of activity and one of subtypes of
	 * TActivity
	 *
	 * @param activity
	 */
	@SuppressWarnings("unchecked")
	private static void addSubActivity(TActivity activity, Object subActivity)
			throws SecurityException, NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		// Calls the container's type-specific getter, such as getWait for a TWait, and appends to
		// the returned EList. A container without that getter throws NoSuchMethodException, a null
		// list is skipped, and a null or unmatched subActivity adds nothing.
		Class<?> c = activity.getClass();
		if (subActivity instanceof TInvoke) {
			Method method = c.getMethod("getInvoke");
			EList<Object> activitys = (EList<Object>) method
					.invoke(activity);
			if (activitys != null) {
				activitys.add((TInvoke) subActivity);
			}
		} else if (subActivity instanceof TReceive) {
			Method method = c.getMethod("getReceive");
			EList<Object> activitys = (EList<Object>) method
					.invoke(activity);
			if (activitys != null) {
				activitys.add((TReceive) subActivity);
			}
		} else if (subActivity instanceof TReply) {
			Method method = c.getMethod("getReply");
			EList<Object> activitys = (EList<Object>) method
					.invoke(activity);
			if (activitys != null) {
				activitys.add((TReply) subActivity);
			}
		} else if (subActivity instanceof TAssign) {
			Method method = c.getMethod("getAssign");
			EList<Object> activitys = (EList<Object>) method
					.invoke(activity);
			if (activitys != null) {
				activitys.add((TAssign) subActivity);
			}
		} else if (subActivity instanceof TTerminate) {
			Method method = c.getMethod("getTerminate");
			EList<Object> activitys = (EList<Object>) method
					.invoke(activity);
			if (activitys != null) {
				activitys.add((TTerminate) subActivity);
			}
		} else if (subActivity instanceof TEmpty) {
			Method method = c.getMethod("getEmpty");
			EList<Object> activitys = (EList<Object>) method
					.invoke(activity);
			if (activitys != null) {
				activitys.add((TEmpty) subActivity);
			}
		} else if (subActivity instanceof TThrow) {
			Method method = c.getMethod("getThrow");
			EList<Object> activitys = (EList<Object>) method
					.invoke(activity);
			if (activitys != null) {
				activitys.add((TThrow) subActivity);
			}
		} else if (subActivity instanceof TWait) {
			Method method = c.getMethod("getWait");
			EList<Object> activitys = (EList<Object>) method
					.invoke(activity);
			if (activitys != null) {
				activitys.add((TWait) subActivity);
			}
		} else if (subActivity instanceof TSequence) {
			Method method = c.getMethod("getSequence");
			EList<Object> activitys = (EList<Object>) method
					.invoke(activity);
			if (activitys != null) {
				activitys.add((TSequence) subActivity);
			}
		} else if (subActivity instanceof TSwitch) {
			Method method = c.getMethod("getSwitch");
			EList<Object> activitys = (EList<Object>) method
					.invoke(activity);
			if (activitys != null) {
				activitys.add((TSwitch) subActivity);
			}
		} else if (subActivity instanceof TWhile) {
			Method method = c.getMethod("getWhile");
			EList<Object> activitys = (EList<Object>) method
					.invoke(activity);
			if (activitys != null) {
				activitys.add((TWhile) subActivity);
			}
		} else if (subActivity instanceof TPick) {
			Method method = c.getMethod("getPick");
			EList<Object> activitys = (EList<Object>) method
					.invoke(activity);
			if (activitys != null) {
				activitys.add((TPick) subActivity);
			}
		} else if (subActivity instanceof TFlow) {
			Method method = c.getMethod("getFlow");
			EList<Object> activitys = (EList<Object>) method
					.invoke(activity);
			if (activitys != null) {
				activitys.add((TFlow) subActivity);
			}
		} else if (subActivity instanceof TScope) {
			Method method = c.getMethod("getScope");
			EList<Object> activitys = (EList<Object>) method
					.invoke(activity);
			if (activitys != null) {
				activitys.add((TScope) subActivity);
			}
		}
	}

	/**
	 * The QName of a "prefix:local" attribute, its prefix declared on the aspect
	 * root, as EMF's QName, which the 1.1 instance code casts to.
	 */
	private static javax.xml.namespace.QName qName(Aspect aspect, String value) {
		// Example: "ns1:PT" gives prefix "ns1", looks up "xmlns:ns1" and uses "PT" as the local
		// part. "PT" without a colon gives prefix "", looks up the key "xmlns", and substring(0)
		// keeps the whole value; a missing URI becomes an empty string.
		int colon = value.indexOf(':');
		String prefix = colon < 0 ? "" : value.substring(0, colon);
		String uri = aspect.getExtendedNameSpaces().get(colon < 0 ? "xmlns" : "xmlns:" + prefix);
		return org.eclipse.emf.ecore.xml.type.XMLTypeFactory.eINSTANCE.createQName(uri == null ? "" : uri,
				value.substring(colon + 1), prefix);
	}
}
