/*
 * Names read from service descriptors in two sets. The lowercase set gives attribute and element
 * names such as service, operations and actionMapping. The WSDD_ set gives capitalized names such
 * as Deployment, Parameter and Provider, plus values for the Type attribute and parameter names
 * that carry class names.
 */
package org.beltavex.ixdavia.rt.xcontainer.parser.wsdd;

public interface WSDDConstants {
	String ATTR_WSDLLOCATION = "WSDLLocation";
	String ATTR_SERVICENAME = "serviceName";
	String ATTR_SCOPE = "scope";
	String ATTR_TYPE = "type";
	String ATTR_MEP = "mep";
	String ATTR_NAME = "name";
	String ATTR_CLASS = "class";
	String ATTR_VALUE_SERVICECLASS = "ServiceClass";
	
	String ELEM_NAME_DESCRIPTION = "description";
	String ELEM_NAME_SERVICE = "service";
	String ELEM_NAME_TRANSPORTS = "transports";
	String ELEM_NAME_TRANSPORT = "transport";
	String ELEM_NAME_PARAMETER = "parameter";
	String ELEM_NAME_PROVIDERS = "providers";
	String ELEM_NAME_PROVIDER = "provider";
	String ELEM_NAME_OPERATIONS = "operations";
	String ELEM_NAME_OPERATION = "operation";
	String ELEM_NAME_ACTIONMAPPING = "actionMapping";

	/**
	 * Some names differ from the first set only by case, as ServiceName versus serviceName and
	 * Name versus name; WSDLLocation is the same in both.
	 */
	String WSDD_ATTR_WSDLLOCATION = "WSDLLocation";
	String WSDD_ATTR_SERVICENAME = "ServiceName";
	String WSDD_ATTR_TYPE = "Type";
	String WSDD_ATTR_NAME = "Name";
	String WSDD_ATTR_VALUE = "Value";
	
	String WSDD_ATTR_VALUE_JAVA = "java";
	String WSDD_ATTR_VALUE_RESOURCE = "resource";
	String WSDD_ATTR_VALUE_RESOURCEWITHNOTIFICATION = "resourceWithNotification";
	String WSDD_ATTR_VALUE_RESOURCEHOMECLASSNAME = "ResourceHomeClassName";
	String WSDD_ATTR_VALUE_RESOURCECLASSNAME = "ResourceClassName";
	String WSDD_ATTR_VALUE_SERVICECLASSNAME = "ServiceClassName";
	String WSDD_ATTR_VALUE_CLASSNAME = "ClassName";
	
	String WSDD_ELEM_NAME_DEPLOYMENT = "Deployment";
	String WSDD_ELEM_NAME_DOCUMENTATION = "Documentation";
	String WSDD_ELEM_NAME_TRANSPORTS = "Transports";
	String WSDD_ELEM_NAME_TRANSPORT = "Transport";
	String WSDD_ELEM_NAME_PARAMETER = "Parameter";
	String WSDD_ELEM_NAME_PROVIDER = "Provider";

	/**
	 * Two key strings that differ only by the _old suffix.
	 */
	String WSDDPARSER = "wsddParser";
	String WSDDPARSER_OLD = "wsddParser_old";
	
	/**
	 * Fully qualified provider class names are kept as plain strings, so nothing in this interface
	 * refers to those classes directly.
	 */
	String RESOURCE_PROVIDER_CLASS = "org.beltavex.ixdavia.rt.xresource.provider.ResourceProvider";
	String NOTIFICATION_PROVIDER_CLASS = "org.beltavex.ixdavia.rt.xnotification.provider.NotificationProvider";
}
