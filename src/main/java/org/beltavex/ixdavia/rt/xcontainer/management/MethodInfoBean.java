/*
 * Describes one service operation for management clients: its name, exchange pattern, style and
 * the part types of its input, output and fault messages. The constructor sets only the three
 * strings. The type collections start empty and are filled by the caller through their getters,
 * which return the live collections.
 */
package org.beltavex.ixdavia.rt.xcontainer.management;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One operation of a deployed service: its name, exchange pattern, style and
 * the types of its input, output and fault message parts.
 */
public class MethodInfoBean {

	private String methodName;

	private String exchangeModel;

	private String operationStyle;

	/**
	 * Input part types, filled through getParameterTypes; an entry may be null when a part has no
	 * type.
	 */
	private List<String> parameterTypes = new ArrayList<String>();

	private List<String> returnTypes = new ArrayList<String>();

	/**
	 * Holds one list of part types per fault message. Lists compare by their elements, so two
	 * faults with the same part types count as one entry.
	 */
	private Set<List<String>> faultTypesSet = new HashSet<List<String>>();

	public MethodInfoBean(String methodName, String exchangeModel, String operationStyle) {
		this.methodName = methodName;
		this.exchangeModel = exchangeModel;
		this.operationStyle = operationStyle;
	}

	public String getMethodName() {
		return methodName;
	}

	public String getExchangeModel() {
		return exchangeModel;
	}

	public String getOperationStyle() {
		return operationStyle;
	}

	public List<String> getParameterTypes() {
		return parameterTypes;
	}

	public List<String> getReturnTypes() {
		return returnTypes;
	}

	public Set<List<String>> getFaultTypesSet() {
		return faultTypesSet;
	}
}
