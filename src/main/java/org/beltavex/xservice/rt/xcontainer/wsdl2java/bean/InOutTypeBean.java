/*
 * Describes one schema element as a bean to generate: its element name and namespace, a class name
 * derived from that name, and an ordered list of field descriptions that InOutTemplate walks to
 * emit fields and serialization code.
 */
package org.beltavex.xservice.rt.xcontainer.wsdl2java.bean;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.xservice.rt.xcontainer.wsdl2java.util.Util;

public class InOutTypeBean {
	private String className;
	/**
	 * setFieldBeanList stores the given list itself, so later addFieldBean calls append to the
	 * caller's list.
	 */
	private List<FieldBean> fieldBeanList = new ArrayList<FieldBean>();
	private String targetNamespace;
	private String elementName;

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public String getElementName() {
		return elementName;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
		// className is only set here, so getClassName returns null until setElementName runs.
		this.className = Util.upperCaseStringAt(elementName, 0);
	}

	public void setFieldBeanList(List<FieldBean> fieldBeanList) {
		this.fieldBeanList = fieldBeanList;
	}

	/**
	 * 
	 * @return java class name
	 */
	public String getClassName() {
		return className;
	}

	public List<FieldBean> getFieldBeanList() {
		return fieldBeanList;
	}

	public void addFieldBean(FieldBean fBean) {
		this.fieldBeanList.add(fBean);
	}

}
