/*
 * Collects what is read from one WSDL: file name, service name, target namespace, the operations
 * in insertion order, and the complex types keyed by element name, which OperationBean fills and
 * queries through addType and get.
 */
package org.beltavex.xservice.rt.xcontainer.wsdl2java.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WsdlBean {

	private String wsdlFileName;
	private String ServiceName;
	private List<OperationBean> operations = new ArrayList<OperationBean>();
	/**
	 * This is a HashMap, so a second type with the same name replaces the first, and iteration
	 * order (used when the stub emits nested classes) is unspecified.
	 */
	private Map<String, InOutTypeBean> complexTypes = new HashMap<String, InOutTypeBean>();
	private String targetNameSpace;

	public Map<String, InOutTypeBean> getComplexTypes() {
		return complexTypes;
	}

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

	/**
	 * Operations keep insertion order, which sets the order of the generated dispatch branches and
	 * stub methods.
	 */
	public List<OperationBean> getOperations() {
		return operations;
	}

	public void setOperations(List<OperationBean> operations) {
		this.operations = operations;
	}

	public void addType(String typeName, InOutTypeBean iotb) {
		this.complexTypes.put(typeName, iotb);
	}

	public InOutTypeBean get(String typeName) {

		return this.complexTypes.get(typeName);
	}

	public void addOperation(OperationBean opb) {
		this.operations.add(opb);
	}

	public String getWsdlFileName() {
		return wsdlFileName;
	}

	public void setWsdlFileName(String wsdlFileName) {
		this.wsdlFileName = wsdlFileName;
	}

	public String getTargetNameSpace() {
		return targetNameSpace;
	}

	public void setTargetNameSpace(String targetNameSpace) {
		this.targetNameSpace = targetNameSpace;
	}


}
