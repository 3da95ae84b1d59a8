package cn.org.beltavex.sdp.bpmnengine.common;

/**
 * A named, typed value that the monitor-info service reads from a row and its
 * client reads back from the reply, as a bean.
 */
public class Parameter {

	/**
	 * All three values are strings. paramType only names a type, and nothing here converts
	 * paramValue.
	 */
	private String paramName;

	private String paramType;

	private String paramValue;

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
