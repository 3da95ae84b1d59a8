/*
 * Holds the WS-Addressing headers of one SOAP message: To, Action, MessageID, RelatesTo, From,
 * ReplyTo and FaultTo, plus the To reference parameters and any other custom headers. The public
 * constructor parses these from a SOAP Header element and raises a Sender fault when a required
 * header is missing. The protected constructor builds outgoing headers with a fresh random message
 * ID. createReplyHeaders and createFaultHeaders derive the headers for an answer to a parsed
 * request, relating it to the request's message ID and sending it from the request's To address.
 * toMetaset writes the state back out as a new Header element.
 */
package org.beltavex.ixdavia.rt.xcontainer.addressing;

import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xcontainer.addressing.faults.SoapFault;
import org.beltavex.ixdavia.rt.xcontainer.addressing.uitl.MultiMap;
import org.beltavex.ixdavia.rt.xcontainer.addressing.uitl.WsaConstants;
import org.beltavex.ixdavia.rt.xcontainer.addressing.uuid.RandomUuidFactory;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xom.util.MetasetHelper;

public class MessageHeaders {
	protected static final String _REQUEST = "Request";
	protected static final String _RESPONSE = "Response";

	private String _action = null;
	/**
	 * Values are read back as a Collection in getCustomHeaders, so one QName can hold several
	 * header copies, one for each put.
	 */
	private Map _customHeadersByQName = new MultiMap();
	private EndpointReference _faultTo = null;
	private EndpointReference _from = null;
	private String _messageID = null;
	private String _relationship = null;
	private EndpointReference _replyTo = null;

	/** The wsa:To EPR for this SOAP message is a required WS-Addressing header. <br/>
	 * The wsa:Action header is also required. */
	private EndpointReference _to = null;

	/**
	 * Reads the text of To, Action, MessageID and RelatesTo by each QName's getName(). It checks
	 * the two required headers before building any EPR, so a missing To or Action fails with an
	 * invalid-header SoapFault before any other parsing.
	 */
	public MessageHeaders(Metaset soapHeaders) throws SoapFault {
		if (soapHeaders == null) {
			throw new NullPointerException("The SOAP Header element is null.");

		}
		String toURI = soapHeaders.elementText(WsaConstants.TO_QNAME.getName());
		_action = soapHeaders.elementText(WsaConstants.ACTION_QNAME.getName());
		_messageID = soapHeaders.elementText(WsaConstants.MESSAGE_ID_QNAME
				.getName());

		_relationship = soapHeaders.elementText(WsaConstants.RELATES_TO_QNAME
				.getName());

		if (toURI == null) {
			Object[] filler = new Object[] { WsaConstants.TO_QNAME };
			throwInvalidAddressingHeaderFault("The SOAP headers are missing a required WS-Addressing header: "+filler[0]);
		}

		if (_action == null) {
			Object[] filler = new Object[] { WsaConstants.ACTION_QNAME };
			throwInvalidAddressingHeaderFault("The SOAP headers are missing a required WS-Addressing header: "+filler[0]);
		}

		// URI.create throws IllegalArgumentException on malformed To text, not a SoapFault.
		_to = new EndpointReference(URI.create(toURI));

		_faultTo = getEPR(soapHeaders, WsaConstants.FAULT_TO_QNAME);

		_from = getEPR(soapHeaders, WsaConstants.FROM_QNAME);
		_replyTo = getEPR(soapHeaders, WsaConstants.REPLY_TO_QNAME);

		// A FaultTo on its own does not require a MessageID; only From or ReplyTo does.
		if ((_messageID == null) && ((_from != null) || (_replyTo != null))) {
			throwInvalidAddressingHeaderFault("The SOAP headers did not contain a wsa:MessageID. A wsa:MessageID value is required if the headers have a wsa:From or wsa:ReplyTo EPR.");
		}
	

		// Each direct child is routed by one rule. If it carries IsReferenceParameter="true" (any
		// case, through Boolean.valueOf's cached instances), it loses its actor and mustUnderstand
		// attributes and becomes a To parameter itself, not a copy. Otherwise, if it is outside
		// the addressing namespace, a copy goes into the custom headers. Addressing elements are
		// dropped here because the steps above already read them.
		List<Metaset> children = soapHeaders.elements();
		for (int n = 0; n < children.size(); n++) {
			QName qname = ((Metaset) children.get(n)).getQName();
			Metaset tempMet = ((Metaset) children.get(n));
			String wsaAttr = ((Metaset) children.get(n)).attributeValue("IsReferenceParameter");
			if ((wsaAttr != null) && (Boolean.valueOf(wsaAttr) == Boolean.TRUE)) {
				tempMet.remove(tempMet.attribute("actor"));
				tempMet.remove(tempMet.attribute("mustUnderstand"));
				_to.addParameter(qname, (Metaset) children.get(n));
			} else if (!qname.getNamespaceURI().equals("http://www.w3.org/2005/08/addressing")) {
				_customHeadersByQName.put(qname, ((Metaset) children.get(n)).createCopy());
			}
		}
	}

	/**
	 * RelatesTo, From, ReplyTo and FaultTo start null and are set afterwards through the setters.
	 */
	protected MessageHeaders(EndpointReference to, String action) {
		if (to == null) {
			throw new NullPointerException("The EndpointReference representing wsa:To is null.");
		}

		_to = to;
		_action = action;

		_messageID = createMessageID();
	}

	public MessageHeaders createFaultHeaders() {
		EndpointReference faultTo = getFaultToAddress();
		String messageID = getMessageID();

		if (faultTo == null) {
			EndpointReference from = getFromAddress();

			if (from == null) {
				from = WsaConstants.ANONYMOUS_EPR;
			}

			faultTo = from;
		}

		// The target falls back from FaultTo to From to the anonymous EPR; ReplyTo is never
		// consulted for faults.
		MessageHeaders faultHeaders = new MessageHeaders(faultTo, "http://www.w3.org/2005/08/addressing/fault");

		if (messageID != null) {
			faultHeaders.setRelationship(messageID);
		}

		// setFromAddress re-wraps this message's To under the wsa:From QName, so the answer names
		// the endpoint that was addressed.
		faultHeaders.setFromAddress(getToAddress());

		return faultHeaders;
	}

	public MessageHeaders createReplyHeaders() {
		EndpointReference replyTo = getReplyToAddress();
		String messageID = getMessageID();

		if (replyTo == null) {
			EndpointReference from = getFromAddress();

			if (from == null) {
				from = WsaConstants.ANONYMOUS_EPR;
			}

			replyTo = from;
		}

		String requestAction = getAction().toString();
		String replyAction = null;

		// The last "Request" and everything after it is replaced. For example,
		// ".../GetResourcePropertyRequest" becomes ".../GetResourcePropertyResponse", "a/RequestX"
		// becomes "a/Response", and with no match "urn:Ping" becomes "urn:PingResponse".
		int requestSuffix = requestAction.lastIndexOf("Request");

		if (requestSuffix >= 0) {
			replyAction = requestAction.substring(0, requestSuffix)
					+ "Response";
		} else {
			replyAction = requestAction + "Response";
		}

		MessageHeaders replyHeaders = new MessageHeaders(replyTo, replyAction);

		if (messageID != null) {
			replyHeaders.setRelationship(messageID);
		}

		replyHeaders.setFromAddress(getToAddress());

		return replyHeaders;
	}

	public String getAction() {
		return _action;
	}

	/**
	 * Gets the first custom SOAP header that is matched by the specified qname.
	 *
	 * @param elementName
	 * @return the first matching header, or null if there is none
	 */
	public Metaset getCustomHeader(QName elementName) {
		Collection headers = getCustomHeaders(elementName);

		// The first header is whatever the stored collection's iterator yields first.
		return headers.isEmpty() ? null : (Metaset) headers.iterator().next();
	}

	public Collection getCustomHeaders(QName elementName) {
		Collection headers = (Collection) _customHeadersByQName.get(elementName);

		return headers != null ? headers : Collections.EMPTY_LIST;
	}

	/**
	 * Gets a list of any custom SOAP header names (qnames).
	 *
	 * @return a collection of headers that represent qnames
	 */
	public Collection getCustomHeaderNames() {
		return Collections.unmodifiableSet(_customHeadersByQName.keySet());
	}

	public EndpointReference getFaultToAddress() {
		return _faultTo;
	}

	public EndpointReference getFromAddress() {
		return _from;
	}

	public String getMessageID() {
		return _messageID;
	}

	/**
	 * Determines the invoked Java method name from the wsa:Action URI of this
	 * message.
	 *
	 * @return Java method name
	 */
	public String getMethodName() {
		// Worked example: ".../GetResourcePropertyRequest" keeps the text after the last '/' (char
		// code 47), giving "GetResourcePropertyRequest". It then cuts at the first "Request",
		// giving "GetResourceProperty". Lowering the first letter yields "getResourceProperty". An
		// empty remainder, as for an action ending in '/', makes charAt(0) throw
		// StringIndexOutOfBoundsException.
		String actionURI = getAction().toString();
		int lastSlash = actionURI.lastIndexOf(47);

		String name = actionURI.substring(lastSlash + 1);

		int request = name.indexOf("Request");

		if (request >= 0) {
			name = name.substring(0, request);
		}

		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * Gets the wsa:RelatesTo value for this message.
	 * <p>
	 * <b>NOTE:</b> Only the Addressing qname value of
	 * <code>http://www.w3.org/2005/08/addressing/reply</code> is supported here.
	 * </p>
	 *
	 * @return a uri representing the message ID
	 */
	public String getRelationship() {
		return _relationship;
	}

	/**
	 * Gets the wsa:RelationshipType for this message.
	 * <p>
	 * <b>NOTE:</b> Only the Addressing qname value of
	 * <code>http://www.w3.org/2005/08/addressing/reply</code> is supported here.
	 * </p>
	 *
	 * @return a qname representing the relationship type
	 */
	public QName getRelationshipType() {
		// Returns the reply constant whatever was parsed; the constructor keeps no
		// RelationshipType attribute.
		return WsaConstants.REPLY_RELATIONSHIP_QNAME;
	}

	public EndpointReference getReplyToAddress() {
		return _replyTo;
	}

	public EndpointReference getToAddress() {
		return _to;
	}

	protected void setAction(String action) {
		if (action == null) {
			throw new NullPointerException("The wsa:Action URI is null.");
		}

		_action = action;
	}

	/**
	 * Sets the wsa:FaultTo EPR for this message. A null argument clears it.
	 */
	public void setFaultToAddress(EndpointReference faultTo) {
		if (faultTo == null) {
			_faultTo = null;
		} else {
			// Stores a new EndpointReference built from the argument with the FaultTo QName, not
			// the argument itself.
			_faultTo = new EndpointReference(faultTo,
					WsaConstants.FAULT_TO_QNAME);
		}
	}

	/**
	 * Sets the wsa:From EPR for this message. A null argument clears it.
	 */
	public void setFromAddress(EndpointReference from) {
		if (from == null) {
			_from = null;
		} else {
			// As with FaultTo, the stored value is a new EndpointReference tagged with the From
			// QName.
			_from = new EndpointReference(from, WsaConstants.FROM_QNAME);
		}
	}

	protected void setMessageID(String messageID) {
		if (messageID == null) {
			throw new NullPointerException("The wsa:MessageID is null.");
		}

		_messageID = messageID;
	}

	/**
	 * Sets the wsa:RelatesTo value for this message, if this message is a
	 * response to some previous message.
	 * <p>
	 * <b>NOTE:</b> The relatesTo relationship type is always set to the default
	 * <code>http://www.w3.org/2005/08/addressing/reply</code> value.
	 * </p>
	 *
	 * @throws NullPointerException
	 *             if the relatesTo value is null
	 */
	public void setRelationship(String relationship) {
		if (relationship == null) {
			throw new NullPointerException("The wsa:RelatesTo ID is null.");
		}

		_relationship = relationship;
	}

	/**
	 * Sets the wsa:ReplyTo EPR for this message to the specified address. If
	 * this argument is null the ReplyTo EPR is cleared.
	 */
	public void setReplyToAddress(EndpointReference replyTo) {
		if (replyTo == null) {
			_replyTo = null;
		} else {
			_replyTo = new EndpointReference(replyTo, WsaConstants.REPLY_TO_QNAME);
		}
	}

	protected void setToAddress(EndpointReference to) {
		if (to == null) {
			throw new NullPointerException("The EndpointReference representing wsa:To is null.");
		}

		_to = to;
	}

	/**
	 * Never returns normally. The fault carries the SOAP 1.2 Sender code and the WS-Addressing
	 * invalid-header subcode, so the constructor's checks surface as sender errors.
	 */
	protected void throwInvalidAddressingHeaderFault(String message) throws SoapFault {
		SoapFault fault = new SoapFault(message);
		fault.setCode(SoapConstants.SENDER_QNAME);
		fault.setSubCode(WsaConstants.INVALID_HEADER_FAULT_QNAME);

		throw fault;
	}

	private EndpointReference getEPR(Metaset root, QName qname)
			throws SoapFault {
		// A missing element yields null, which leaves that optional EPR unset.
		Metaset eprMet = root.element(qname);

		if (eprMet == null) {
			return null;
		}

		return new EndpointReference(eprMet);
	}

	private String createMessageID() {
		return RandomUuidFactory.getInstance().createUUID();
	}

	public Metaset toMetaset() {
		MetasetBuilder metBuilder = MetasetBuilder.getInstance();
		// The Header element uses the SOAP 1.2 namespace from SoapConstants, whatever namespace
		// the parsed input had.
		Metaset soapHeaders = metBuilder.createElement(SoapConstants.HEADER_QNAME);
		populateIntoMetaset(soapHeaders);
		return soapHeaders;
	}

	/**
	 * Appends headers in this fixed order: To, Action, MessageID, RelatesTo, then From, ReplyTo
	 * and FaultTo, then the To parameters, then the custom headers. Null optional values are
	 * skipped, but To must be set.
	 */
	protected void populateIntoMetaset(Metaset soapHeaders) {
		MetasetBuilder metBuilder = MetasetBuilder.getInstance();
		URI toURI = getToAddress().getAddress();
		// 添加To 头域
		Metaset to = metBuilder.createElement(WsaConstants.TO_QNAME);
		to.setText(toURI.toString());
		
		soapHeaders.add(to);
		
		// 添加Action 头域
		Metaset actionMet = metBuilder.createElement(WsaConstants.ACTION_QNAME);
		actionMet.setText(getAction());
		soapHeaders.add(actionMet);
		// 添加MessageId 头域
		String messageID = getMessageID();

		if (messageID != null) {
			Metaset msgIdMet = metBuilder.createElement(WsaConstants.MESSAGE_ID_QNAME);
			msgIdMet.setText(messageID);
			
			soapHeaders.add(msgIdMet);
		}

		String relatesTo = getRelationship();

		if (relatesTo != null) {
			
			Metaset relationshipMet = metBuilder.createElement(WsaConstants.RELATES_TO_QNAME);
			relationshipMet.setText(relatesTo);
			String type = MetasetHelper.getInstance().convertQNameToString(getRelationshipType());
			// The RelationshipType attribute is always the reply QName, written as a string.
			relationshipMet.addAttribute("RelationshipType", type);
			
			soapHeaders.add(relationshipMet);
		}

		EndpointReference[] eprs = { getFromAddress(), getReplyToAddress(),
				getFaultToAddress() };

		for (int n = 0; n < eprs.length; n++) {
			if (eprs[n] != null) {
				Metaset xml = eprs[n].toMetaset();
				// Adds a copy, so the EPR's own element is never placed into this header tree.
				xml = xml.createCopy();
				soapHeaders.add(xml);
			}
		}

		Metaset[] parameters = getToAddress().getParameters();

		for (int n = 0; n < parameters.length; n++) {
			// Each parameter is copied, then flagged IsReferenceParameter="true". If the flag is
			// absent, it is added with the wsa namespace and prefix; if present, it is
			// overwritten. This is the flag the parsing constructor uses to route these headers
			// back into To parameters.
			Metaset copy = (Metaset) parameters[n].createCopy();

			// Mark each copied reference parameter with wsa:IsReferenceParameter="true".
			Attribute irpAttr = copy.attribute("IsReferenceParameter");
			
			if (irpAttr == null) {
				copy.addAttribute(new QName(WsaConstants.NAMESPACE_URI, "IsReferenceParameter", WsaConstants.PREFIX), "true");
			} else {
				irpAttr.setValue("true");
			}

			soapHeaders.add(copy);
		}

		// Custom headers are written as copies, grouped by QName in the key set's iteration order.
		Iterator i = getCustomHeaderNames().iterator();

		while (i.hasNext()) {
			QName qname = (QName) i.next();
			Iterator j = getCustomHeaders(qname).iterator();

			while (j.hasNext()) {
				Metaset next = (Metaset) j.next();
				soapHeaders.add(next.createCopy());
			}
		}
	}
	
	/**
	 * Parses a sample header whose host comes from the messageHeaders.host system property,
	 * defaulting to loopback. It prints the parsed headers, then the reply headers (addressed to
	 * ReplyTo) and the fault headers (addressed to From, since FaultTo is absent).
	 */
	public static void main(String[] args) throws Exception {
		String host = System.getProperty("messageHeaders.host", "127.0.0.1");
		String xmlHeader = "<soapenv:Header xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">";
				
		xmlHeader =xmlHeader + "<wsa:To>http://"+host+":8091/JvmResource/GetRequest</wsa:To>"; 
		xmlHeader =xmlHeader + "<wsa:From>";
		xmlHeader =xmlHeader + "<wsa:Address>http://"+host+"/Client</wsa:Address>";
		xmlHeader =xmlHeader + "</wsa:From>";
		xmlHeader =xmlHeader + "<wsa:ReplyTo>";
		xmlHeader =xmlHeader + "<wsa:Address>http://"+host+"/Receiver</wsa:Address>";
		xmlHeader =xmlHeader + "</wsa:ReplyTo>";
		xmlHeader =xmlHeader + "<wsa:Action>http://docs.oasis-open.org/wsrf/rpw-2/GetResourceProperty/GetResourcePropertyRequest</wsa:Action>";
		xmlHeader =xmlHeader + "<wsa:MessageID>uuid:f4246094-4e55-4487-d7d6-73ab9ebc7311</wsa:MessageID>";
		// This wrapper is in the addressing namespace and carries no IsReferenceParameter flag, so
		// the constructor neither stores it as a custom header nor as a To parameter.
		xmlHeader =xmlHeader + "<wsa:ReferenceParameters>";
		xmlHeader =xmlHeader + "<act:ResourceID xmlns:act=\"http://resources.example/ws/ixdavia/resource\">uuid:12356</act:ResourceID>";
		xmlHeader =xmlHeader + "</wsa:ReferenceParameters>";
		xmlHeader =xmlHeader + "</soapenv:Header>";

		Metaset soapHeaders = MetasetParserFactory.getMetasetParser().parseXMLString(xmlHeader);
		soapHeaders.elementText(WsaConstants.TO_QNAME.getName());

		MessageHeaders msgHeaders = new MessageHeaders(soapHeaders);
		System.out.println("msgHeaders: "+msgHeaders.toMetaset().asXML());

		MessageHeaders replyHeaders = msgHeaders.createReplyHeaders();
		System.out.println("replyHeaders: "+replyHeaders.toMetaset().asXML());

		MessageHeaders faultHeaders = msgHeaders.createFaultHeaders();
		System.out.println("faultHeaders: "+faultHeaders.toMetaset().asXML());

	}
}
