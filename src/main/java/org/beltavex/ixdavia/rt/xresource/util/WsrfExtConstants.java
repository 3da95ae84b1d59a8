/*
 * QNames for extended error types. All five share NAMESPACE_URI and the muse-wsrf prefix and
 * differ only in their local names.
 */
package org.beltavex.ixdavia.rt.xresource.util;

import org.beltavex.ixdavia.rt.xom.QName;

/**
 * 扩展：wsrf 扩展 error 类型
 */
public class WsrfExtConstants {
	public static final String NAMESPACE_URI = "http://ws.apache.org/muse/wsrf";
	/**
	 * Changing either value renames all five QNames at once, because they are built from these
	 * fields when the class loads.
	 */
	public static final String PREFIX = "muse-wsrf";

	/** soap - resource 消息格式异常 */
	public static final QName INVALID_MESSAGE_FORMAT_QNAME = new QName(
			NAMESPACE_URI, "InvalidMessageFormat", PREFIX);

	/** soap - metadata 验证异常 */
	public static final QName METADATA_VALIDATION_ERROR_QNAME = new QName(
			NAMESPACE_URI, "MetadataValidationFault", PREFIX);

	/** soap - 资源初始化异常 */
	public static final QName RESOURCE_INITIALIZATION_QNAME = new QName(
			NAMESPACE_URI, "ResourceInitializationFault", PREFIX);

	/** soap - schema 验证异常 */
	public static final QName SCHEMA_VALIDATION_ERROR_QNAME = new QName(
			NAMESPACE_URI, "SchemaValidationFault", PREFIX);

	/** soap - 序列化异常 */
	public static final QName SERIALIZATION_ERROR_QNAME = new QName(
			NAMESPACE_URI, "SerializationErrorFault", PREFIX);
}
