package org.beltavex.ixdavia.engine.rt.aspect.model;

import java.util.HashMap;

/**
 * An aspect: its pointcut, its advice, and the namespaces its file declares
 * (keys such as "xmlns:lns") for the prefixes its activities use.
 */
public class Aspect {

	private String name;

	private Pointcut pointcut;

	private Advice advice;

	private String type;

	private String targetNamespace;

	private String xmlns;

	/**
	 * Starts empty and is never reassigned. Callers add "xmlns:" declarations through the map
	 * returned by getExtendedNameSpaces.
	 */
	private HashMap<String, String> extendedNameSpaces = new HashMap<String, String>();

	/**
	 * type, targetNamespace and xmlns stay null until their setters are called.
	 */
	public Aspect(String name, Pointcut pointcut, Advice advice) {
		this.name = name;
		this.pointcut = pointcut;
		this.advice = advice;
	}

	public String getName() {
		return name;
	}

	public Pointcut getPointcut() {
		return pointcut;
	}

	public Advice getAdvice() {
		return advice;
	}

	public void setAdvice(Advice advice) {
		this.advice = advice;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public String getXmlns() {
		return xmlns;
	}

	public void setXmlns(String xmlns) {
		this.xmlns = xmlns;
	}

	/** The live map of declared namespaces. */
	public HashMap<String, String> getExtendedNameSpaces() {
		return extendedNameSpaces;
	}
}
