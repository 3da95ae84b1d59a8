/*
 * QNames and strings for base faults. Every QName shares NAMESPACE_URI and the wsrf-bf prefix.
 * FaultEnvelopeGenerator writes BASE_FAULT_URI as the Action text of each fault envelope it
 * builds.
 */
package org.beltavex.ixdavia.rt.xresource.util;

import org.beltavex.ixdavia.rt.xom.QName;

/**
 * 
 * 关于WS-BaseFaults规范的基本信息
 * 
 */
public class WsbfConstants {
	/**
	 * WS-BaseFaults 命名空间
	 */
	public static final String NAMESPACE_URI = "http://docs.oasis-open.org/wsrf/bf-2";
	/**
	 * Action WS-BaseFaults URI
	 */
	public static final String BASE_FAULT_URI = "http://docs.oasis-open.org/wsrf/fault";

	public static final String PREFIX = "wsrf-bf";

	public static final QName BASE_FAULT_QNAME = new QName(NAMESPACE_URI,
			"BaseFault", PREFIX);

	public static final QName DESCRIPTION_QNAME = new QName(NAMESPACE_URI,
			"Description", PREFIX);

	/**
	 * A bare name with no namespace, unlike the QNames around it.
	 */
	public static final String ERROR_CODE_DIALECT = "Dialect";
	public static final QName ERROR_CODE_QNAME = new QName(NAMESPACE_URI,
			"ErrorCode", PREFIX);

	public static final QName FAULT_CAUSE_QNAME = new QName(NAMESPACE_URI,
			"FaultCause", PREFIX);

	public static final QName ORIGINATOR_QNAME = new QName(NAMESPACE_URI,
			"OriginatorReference", PREFIX);

	public static final QName TIMESTAMP_QNAME = new QName(NAMESPACE_URI,
			"Timestamp", PREFIX);
}
