package org.beltavex.ixdavia.engine.rt.aspect;

/**
 * The activity at the join point an aspect applies to, as the expression
 * function bpa:getThisJPActivity('name' | 'type' | 'processName') reads it.
 */
public class ThisJPActivity {

	private String name;

	private String type;

	private String processName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	/** The part of that name, or null for an unknown part. */
	public String getStrPart(String part) {
		// Parts match exactly and case-sensitively. A null part matches none of them, because
		// equals(null) is false, so it also returns null.
		if ("name".equals(part))
			return name;
		if ("type".equals(part))
			return type;
		if ("processName".equals(part))
			return processName;
		return null;
	}
}
