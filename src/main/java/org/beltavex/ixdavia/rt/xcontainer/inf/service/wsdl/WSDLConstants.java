/*
 * Collects the string constants shared by WSDL handling: XML Schema namespaces and prefixes, SOAP
 * prefixes and versions, default names for generated WSDL, element and attribute local names,
 * binding style and use values, RPC tokens and message exchange pattern codes. Fields of an
 * interface are implicitly public, static and final, so the explicit modifiers add nothing, and
 * each value is a compile-time constant inlined into the classes that use it. Because of that
 * inlining, changing a value here requires recompiling every class that uses it.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

public interface WSDLConstants {
	public static final String URI_2001_SCHEMA_XSD = "http://www.w3.org/2001/XMLSchema";
	public static final String URI_2001_SCHEMA_XSI = "http://www.w3.org/2001/XMLSchema-instance";
	/**
	 * These are only conventional labels for the two schema namespaces above; documents may bind
	 * other prefixes to the same URIs.
	 */
	public static final String XSD_PREFIX = "xsd";
	public static final String XSI_PREFIX = "xsi";
	public static final String ATTR_ELEMENT_FORM_DEFAULT = "elementFormDefault";
	public static final String ATTR_ATTRIBUTE_FORM_DEFAULT = "attributeFormDefault";
	/**
	 * The allowed values of the elementFormDefault and attributeFormDefault attributes.
	 */
	public static final String QUALIFIED = "qualified";
	public static final String UNQUALIFIED = "unqualified";
	
	/**
	 * Each token keeps its leading '#', so comparisons against it must include that character.
	 */
	public static final String NMTOKEN_ANY ="#any";
	public static final String NMTOKEN_NONE ="#none";
	public static final String NMTOKEN_OTHER ="#other";
	public static final String NMTOKEN_ELEMENT ="#element";
	
	/**
	 * Some commonly used SOAP constants.
	 */
	public static final String SOAP11_PREFIX = "soap";
	public static final String SOAP12_PREFIX = "soap12";
	/**
	 * Versions are plain text, so 1.1 and 1.2 compare as strings, not as numbers.
	 */
	public static final String SOAP_VERSION_1_1 = "1.1";
	public static final String SOAP_VERSION_1_2 = "1.2";
	public static final String SOAP_ACTION = "soapAction";
    public static final String SOAP_BODY = "body";
	
	/*
	 * Name for generatated WSDL
	 */
    /**
     * Default prefix for WSDL
     */
    public static final String DEFAULT_WSDL_PREFIX = "wsdl";
    /**
     * Default target name space prefix
     */
    public static final String DEFAULT_TARGET_PREFIX = "act";
    public static final String TARGET_PREFIX = "tns";
    /**
     * Default target name space
     */
    public static final String DEFAULT_TARGET_NAMESPACE = "http://ns.example/ixdavia";
    
    public static final String IXDAVIA_XSD = "http://ns.example/ixdavia/xsd"; 
    
    public static final String ATTR_TARGET_NAMESPACE = "targetNamespace";
    
    /**
     * Same text as SOAP11_PREFIX, so the two cannot be told apart by value; SOAP_PREFIX below is a
     * different prefix.
     */
    public static final String SOAP_ENV_PREFIX = "soap";
    
    public static final String SERVICE_LOCAL_NAME = "service";
    
    public static final String BINDING_LOCAL_NAME = "binding";
    
    public static final String BINDING_NAME_SUFFIX = "SOAP11Binding";
    
    public static final String SOAP12BINDING_NAME_SUFFIX = "SOAP12Binding";
    
    public static final String HTTP_BINDING = "HttpBinding";

    public static final String OPERATION_LOCAL_NAME = "operation";
	
	public static final String INPUT_LOCAL_NAME = "input";
	
    public static final String OUTPUT_LOCAL_NAME = "output";

    /**
     * Capitalised labels In and Out, distinct from the lowercase input and output local names
     * above.
     */
    public static final String MESSAGE_LABEL_IN_VALUE = "In";

    public static final String MESSAGE_LABEL_OUT_VALUE = "Out";
	
	public static final String FAULT_LOCAL_NAME = "fault";
		
	public static final String REQUEST_MESSAGE = "RequestMessage";
	
	public static final String RESPONSE_MESSAGE = "ResponseMessage";
	
	public static final String REQUEST = "Request";
	
	public static final String RESPONSE = "Response";

	public static final String PARAMETERS = "parameters";
	
	public static final String IMPORT_LOCAL_NAME = "import";
	
	public static final String DOCUMENTATION_LOCAL_NAME = "documentation";
	
	public static final String DOC_LIT_BARE_PARAMETER = "doclitbare";
	
	public static final String ATTR_NAME = "name";
	
	public static final String DEFAULT_LOCATION_URL = "http://localhost:8090/";
		
    public static final String ATTRIBUTE_ACTION = "action";
    
    public static final String HTTP_PREFIX = "http";
    public static final String MIME_PREFIX = "mime";
    
    public static final String URN_PREFIX = "urn";
    public static final String COLON_SEPARATOR = ":";

    // soap port constants
    public static final String SOAP12PORT = "SOAP12port";
    public static final String SOAP11PORT = "SOAP11port";
    public static final String HTTP_PORT = "Httpport";
 
    public static final String SOAP_PREFIX = "wsoap";
    // wSDL extention prefix;
    public static final String WSDL_EXTENTION_PREFIX = "wsdlx";
    // wSDL rpc prefix
    public static final String WSDL_RPC_PREFIX = "wrpc";
    
    // soap address
    public static final String SOAP_ADDRESS = "address";
    // location prefix
    public static final String LOCATION = "location";
    public static final String TRANSPORT ="transport";
    
    /**
     * A short and a long option name; the long form holds the same text as LOCATION.
     */
    public static final String LOCATION_OPTION ="l";
    public static final String LOCATION_OPTION_LONG ="location";
    
    /**
     * Compared as text; WSDL_VERSION_1 holds 1.1, not 1.0.
     */
    public static final String WSDL_VERSION_2 ="2.0";
    public static final String WSDL_VERSION_1 ="1.1";
    
    /**
     * Like the NMTOKEN values, these RPC tokens keep their leading '#'.
     */
    public static final String RPC_IN ="#in";
    public static final String RPC_RETURN ="#return";
    public static final String RPC_INOUT ="#inout";
    
    /**
     * STYLE names the attribute and STYLE_RPC, STYLE_DOC and STYLE_MSG are its values; SOAP_USE
     * pairs the same way with LITERAL and ENCODED.
     */
    public static final String STYLE = "style";
    public static final String SOAP_USE = "use";
    public static final String STYLE_RPC = "rpc";
    public static final String STYLE_DOC ="document";
    public static final String STYLE_MSG = "msg";
    public static final String LITERAL ="literal";
    public static final String ENCODED ="encoded";
    
    public static final String ATTR_REQUIRED = "required";
    public static final String ATTR_PARAMETER_ORDER = "parameterOrder";
    public static final String ATTR_TYPE = "type";
    public static final String ATTR_ELEMENT = "element";
    
	/**
	 * WebService服务的MEP
	 */
	public static final  String MEP_IN_OUT = "inout";
	/**
	 * MEP codes are lowercase with no separators, as in robustinonly, so they match only text
	 * written in exactly that form.
	 */
	public static final String MEP_IN_ONLY = "inonly";
	public static final String MEP_ROBUST_IN_ONLY = "robustinonly";
	public static final String MEP_OUT_ONLY = "outonly";
	public static final String MEP_OUT_IN = "outin";
	
	
}
