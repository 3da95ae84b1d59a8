/*
 * Shared string constants for message exchange pattern values, protocol names and HTTP header
 * field names.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport;

public final class TransportConstants {

	/**
	 * Message exchange patterns
	 */
	public static final String MEP = "Message Exchange Patterns";
	
	/**
	 * The four pattern values are given from this side's view, naming what comes in first and
	 * whether a reply follows.
	 */
	public static final String MEP_IN_OUT = "IN_OUT";

	public static final String MEP_IN_ONLY = "IN_ONLY";

	public static final String MEP_OUT_IN = "OUT_IN";
	
	public static final String MEP_OUT_ONLY = "OUT_ONLY";
	
	/**
	 * Protocols
	 */
	public static final String PROTOCOL_HTTP = "http";

	public static final String PROTOCOL_SMTP = "smtp";

	/**
	 * Upper case unlike "http" and "smtp", so an exact string comparison against a lower-case
	 * "jms" will not match.
	 */
	public static final String PROTOCOL_JMS = "JMS";

	/**
	 * Http Headers
	 */
	/** Http header field. */
	public static final String HTTP_HEADER_SOAPACTION = "SOAPAction";

	/** Http header field. */
	public static final String HTTP_HEADER_CONTENTTYPE = "Content-Type";

	/** Http header field. */
	public static final String HTTP_HEADER_CONTENTENCODING = "Content-Encoding";

	/** Http header field. */
	public static final String HTTP_HEADER_CONNECTION = "Connection";

}
