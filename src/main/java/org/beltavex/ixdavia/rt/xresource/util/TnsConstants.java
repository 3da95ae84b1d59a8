/*
 * Names used when creating resource instances: the request and response element QNames, their
 * action URIs, and the InstanceID element. All of them live in one namespace under the tns prefix.
 */
package org.beltavex.ixdavia.rt.xresource.util;

import org.beltavex.ixdavia.rt.xom.QName;

/**
 * 
 * 创建 Resource 实例时使用的基本常量信息
 * 
 */
public class TnsConstants {
	public static final String NAMESPACE_URI = "http://ixdavia.example/wsrf/cr-1";

	public static final String PREFIX = "tns";

	public static final String CREATE_RESOURCE_REQUEST = "CreateResourceInstanceRequest";
	public static final String CREATE_RESOURCE_RESPONSE = "CreateResourceInstanceResponse";
	/**
	 * The QNames reuse the plain element names above, so renaming CREATE_RESOURCE_REQUEST changes
	 * both the QName and the request URI.
	 */
	public static final QName CREATE_REQUEST_QNAME = new QName(NAMESPACE_URI,
			CREATE_RESOURCE_REQUEST, PREFIX);
	public static final QName CREATE_RESPONSE_QNAME = new QName(NAMESPACE_URI,
			CREATE_RESOURCE_RESPONSE, PREFIX);

	/**
	 * Composed as NAMESPACE_URI followed by
	 * "/CreateResourceInstance/CreateResourceInstanceRequest"; the response URI differs only in
	 * its last segment.
	 */
	public static final String CREATE_REQUEST_URI = NAMESPACE_URI
			+ "/CreateResourceInstance/" + CREATE_RESOURCE_REQUEST;
	public static final String CREATE_RESPONSE_URI = NAMESPACE_URI
			+ "/CreateResourceInstance/" + CREATE_RESOURCE_RESPONSE;

	public static final String INSTANCE_ID = "InstanceID";
	public static final QName INSTANCE_ID_QNAME = new QName(NAMESPACE_URI,
			INSTANCE_ID, PREFIX);
}
