/*
 * Collects, as string constants, the element and attribute names of the aspect XML vocabulary.
 * These cover the aspect, pointcut and advice elements, then BPEL-style partner links, variables
 * and activities with their own attributes.
 */
package org.beltavex.ixdavia.engine.rt.aspect.model;

public class Aspect_Tag {
	
	public final static String Aspect = "aspect";
	public final static String Pointcut = "pointcut";
	public final static String Pointcut_contextCollection = "contextCollection";
	public final static String Advice = "advice";
	
	/**
	 * These attribute names are shared across elements. Type and Variable_Type hold the same text,
	 * so either constant matches the same attribute name.
	 */
	public final static String Name = "name";
	public final static String Type = "type";
	public final static String TargetNamespace = "targetNamespace";
	public final static String Xmlns="xmlns";
	
	/**
	 * Partner link names: the link type, the container and single-link elements, and a link's
	 * endpoint reference and role attributes.
	 */
	public final static String PartnerLinkType = "partnerLinkType";
	public final static String PartnerLinks = "partnerLinks";
	public final static String PartnerLink = "partnerLink";	
	public final static String PartnerLink_EndpointReference = "endpointReference";
	public final static String PartnerLink_MyRole = "myRole";
	public final static String PartnerLink_PartnerRole = "partnerRole";
	
	public final static String PortType = "portType";
	
	public final static String Operation = "operation";
	
	/**
	 * Variable names: the container and single-variable elements, then part, property and query,
	 * and the typing attributes messageType, type and element.
	 */
	public final static String Variables = "variables";
	public final static String Variable = "variable";
	public final static String Variable_Part = "part";
	public final static String Variable_Property = "property";
	public final static String Variable_Query = "query";
	public final static String Variable_MessageType = "messageType";
	public final static String Variable_Type = "type";
	public final static String Variable_element = "element";
	
	/**
	 * Structured activities start here: sequence, switch with case, condition and otherwise, pick
	 * with onMessage and onAlarm, then while, flow and scope.
	 */
	public final static String Sequence = "sequence";
	
	public final static String Switch = "switch";
	public final static String Case = "case";
	public final static String Case_Condition = "condition";
	public final static String Otherwise = "otherwise";
	
	public final static String Pick = "pick";
	public final static String Pick_OMessage = "onMessage";
	public final static String Pick_OAlarm = "onAlarm";
	
	public final static String While = "while";
	
	public final static String Flow = "flow";
	
	public final static String Scope = "scope";
	
	/**
	 * Basic activities follow, each with its own names: invoke variables, receive instance
	 * creation and correlations, the reply fault name, and the parts of an assign copy.
	 */
	public final static String Invoke = "invoke";
	public final static String Invoke_inputVariable = "inputVariable";
	public final static String Invoke_outputVariable = "outputVariable";
	
	public final static String Receive = "receive";
	public final static String Receive_createInstance = "createInstance";
	public final static String Receive_correlations = "correlations";
	public final static String Correlation = "correlation";
	public final static String Correlation_set = "set";
	public final static String Correlation_initiate = "initiate";
	
	public final static String Reply = "reply";
	public final static String Reply_faultName = "faultName";
	
	public final static String Terminate = "terminate";
	
	public final static String Assign = "assign";
	public final static String Assign_Copy = "copy";
	public final static String Assign_From = "from";	
	public final static String Assign_TO = "to";
	public final static String Assign_Expression = "expression";
	
	/**
	 * Wait is paired with the names for and until.
	 */
	public final static String Empty = "empty";
	
	public final static String Wait = "wait";
	public final static String For = "for";
	public final static String Until = "until";

}
