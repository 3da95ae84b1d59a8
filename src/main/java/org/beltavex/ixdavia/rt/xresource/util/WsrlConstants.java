/*
 * Names for resource lifetime handling: the base and WSDL namespaces, and action URIs built by
 * appending path segments. It also holds the two action names SOAPUtil dispatches on and the
 * QNames of request, response, fault and time elements. Response QNames are derived from the
 * action names; fault QNames use the WSDL namespace while elements use the base one.
 */
package org.beltavex.ixdavia.rt.xresource.util;

import org.beltavex.ixdavia.rt.xom.QName;

/**
 * 
 * 关于WS-ResourceLifetime规范的基本信息
 * 
 */
public class WsrlConstants {
	/** WS-ResourceLifetime 命名空间 */
	public static final String NAMESPACE_URI = "http://docs.oasis-open.org/wsrf/rl-2";
	public static final String PREFIX = "wsrf-rl";

	/** WS-ResourceLifetime wsdl 命名空间 */
	public static final String WSDL_NAMESPACE_URI = "http://docs.oasis-open.org/wsrf/rlw-2";
	public static final String WSDL_PREFIX = "wsrf-rlw";

	/**
	 * Built as WSDL_NAMESPACE_URI plus "/ImmediateResourceTermination". DESTROY_URI then appends
	 * "/DestroyRequest", just as SET_TERMINATION_URI appends "/SetTerminationTimeRequest" to the
	 * scheduled one.
	 */
	public static final String IMMEDIATE_TERMINATION_URI = WSDL_NAMESPACE_URI
			+ "/ImmediateResourceTermination";
	public static final String SCHEDULED_TERMINATION_URI = WSDL_NAMESPACE_URI
			+ "/ScheduledResourceTermination";

	/**
	 * A plain prefixed string, not a QName like most entries here.
	 */
	public static final String XSI_NIL = "xsi:nil";

	public static final String DESTROY_URI = IMMEDIATE_TERMINATION_URI
			+ "/DestroyRequest";
	public static final String SET_TERMINATION_URI = SCHEDULED_TERMINATION_URI
			+ "/SetTerminationTimeRequest";

	/**
	 * SOAPUtil compares the incoming action with these two strings to choose DestroyPortType or
	 * SetTerminationTimePortType.
	 */
	public static final String DESTROY_ACTION = "Destroy";
	public static final String SET_TERMINATION_ACTION = "SetTerminationTime";

	public static final QName DESTROY_QNAME = new QName(NAMESPACE_URI,
			DESTROY_ACTION, PREFIX);

	/**
	 * The local part becomes "DestroyResponse", and SET_TERMINATION_RESPONSE_QNAME likewise
	 * becomes "SetTerminationTimeResponse".
	 */
	public static final QName DESTROY_RESPONSE_QNAME = new QName(
			NAMESPACE_URI, DESTROY_ACTION + "Response", PREFIX);

	/**
	 * The three fault QNames use the WSDL namespace and the wsrf-rlw prefix, not the element
	 * namespace.
	 */
	public static final QName RESOURCE_NOT_DESTROYED_QNAME = new QName(
			WSDL_NAMESPACE_URI, "ResourceNotDestroyedFault", WSDL_PREFIX);

	public static final QName SET_TERMINATION_QNAME = new QName(NAMESPACE_URI,
			SET_TERMINATION_ACTION, PREFIX);

	public static final QName SET_TERMINATION_RESPONSE_QNAME = new QName(
			NAMESPACE_URI, SET_TERMINATION_ACTION + "Response", PREFIX);

	public static final QName UNABLE_TO_SET_TERMINATION_TIME_QNAME = new QName(
			WSDL_NAMESPACE_URI, "UnableToSetTerminationTimeFault", WSDL_PREFIX);

	public static final QName TERMINATION_TIME_CHANGE_REJECTED_QNAME = new QName(
			WSDL_NAMESPACE_URI, "TerminationTimeChangeRejectedFault",
			WSDL_PREFIX);

	/** 新的资源生命周期结束时间 */
	public static final QName NEW_TIME_QNAME = new QName(NAMESPACE_URI,
			"NewTerminationTime", PREFIX);
	/** 资源请求时的生命周期结束时间 */
	public static final QName REQUESTED_TIME_QNAME = new QName(NAMESPACE_URI,
			"RequestedTerminationTime", PREFIX);
	/** 资源请求时的生命周期时长 */
	public static final QName REQUESTED_DURATION_QNAME = new QName(
			NAMESPACE_URI, "RequestedLifetimeDuration", PREFIX);
	/** 资源的当前时间 */
	public static final QName CURRENT_TIME_QNAME = new QName(NAMESPACE_URI,
			"CurrentTime", PREFIX);
	/** 资源当前的结束时间 */
	public static final QName TERMINATION_TIME_QNAME = new QName(NAMESPACE_URI,
			"TerminationTime", PREFIX);

	/** 标准的资源终结通知标识 */
	public static final QName NOTIFICATION_QNAME = new QName(NAMESPACE_URI,
			"TerminationNotification", PREFIX);
	/**
	 * Uses the same namespace as NOTIFICATION_QNAME, but with the local name ResourceTermination.
	 */
	public static final QName TERMINATION_TOPIC_QNAME = new QName(
			NAMESPACE_URI, "ResourceTermination", PREFIX);
}
