/*
 * Holds one pointcut: a name, a context-collection flag and an XPath string, each set and read
 * through plain accessors.
 */
package org.beltavex.ixdavia.engine.rt.aspect.model;

public class Pointcut {

	private String name;

	/**
	 * This field is boxed, so it stays null until set, and unboxing that null into a boolean
	 * throws NullPointerException.
	 */
	private Boolean contextCollection;

	private String xPath;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getContextCollection() {
		return contextCollection;
	}

	public void setContextCollection(Boolean contextCollection) {
		this.contextCollection = contextCollection;
	}

	public String getXPath() {
		return xPath;
	}

	public void setXPath(String path) {
		xPath = path;
	}

	public String toXML() {
		return "";
	}

}
