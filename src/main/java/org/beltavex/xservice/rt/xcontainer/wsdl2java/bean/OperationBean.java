/*
 * Records one operation's name and whether it has input and output types, keeping only the element
 * names of those types. The type beans themselves live in the shared WsdlBean map, and each getter
 * looks them up there on every call.
 */
package org.beltavex.xservice.rt.xcontainer.wsdl2java.bean;

public class OperationBean {
	WsdlBean wb;

	public OperationBean(WsdlBean wb) {
		this.wb = wb;
	}

	private String opName;
	private String inClassBeanName;
	private String outClassBeanName;
	private boolean inExist = false;
	private boolean outExist = false;

	public String getOpName() {
		return opName;
	}

	public void setOpName(String opName) {
		this.opName = opName;
	}

	public InOutTypeBean getInClassBean() {
		return wb.get(inClassBeanName);
	}

	/**
	 * Registers the bean under its element name, replacing any type already stored under that
	 * name.
	 */
	public void setInClassBean(InOutTypeBean inClassBean) {
		this.inExist = true;
		inClassBeanName = inClassBean.getElementName();
		wb.addType(inClassBeanName, inClassBean);
	}

	public void setInClassBean(String inClassBeanName) {
		this.inExist = true;
		this.inClassBeanName = inClassBeanName;
		// The flag and name are set before this check, so they stay set when it throws.
		if (null == wb.get(inClassBeanName)) {
			throw new RuntimeException(
					"create inClassBean first,and add it to wsdlbean");
		}
	}

	public void setOutClassBean(String outClassBeanName) {
		this.outExist = true;
		this.outClassBeanName = outClassBeanName;
		if (null == wb.get(outClassBeanName)) {
			throw new RuntimeException(
					"create ClassBean first,and add it to wsdlbean");
		}
	}

	public InOutTypeBean getOutClassBean() {
		return wb.get(outClassBeanName);
	}

	public void setOutClassBean(InOutTypeBean outClassBean) {
		this.outExist = true;
		outClassBeanName = outClassBean.getElementName();
		wb.addType(outClassBeanName, outClassBean);
	}

	public boolean isInExist() {
		return inExist;
	}

	public boolean isOutExist() {
		return outExist;
	}
}
