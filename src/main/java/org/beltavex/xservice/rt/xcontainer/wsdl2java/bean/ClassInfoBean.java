/*
 * Holds a target package name, a stub folder path and three generation flags as plain mutable
 * properties with no checks. Each getter returns what its setter last stored, or null or false
 * before any set.
 */
package org.beltavex.xservice.rt.xcontainer.wsdl2java.bean;

public class ClassInfoBean {

	private String packageName;
	private String stubFoldFullPath;

	/**
	 * All three flags start false, so none is on unless a setter turns it on.
	 */
	private boolean genClient;
	private boolean genTest;
	private boolean genService;

	public String getStubFoldFullPath() {
		return stubFoldFullPath;
	}

	public void setStubFoldFullPath(String stubFoldFullPath) {
		this.stubFoldFullPath = stubFoldFullPath;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public boolean isGenClient() {
		return genClient;
	}

	public void setGenClient(boolean genClient) {
		this.genClient = genClient;
	}

	public boolean isGenTest() {
		return genTest;
	}

	public void setGenTest(boolean genTest) {
		this.genTest = genTest;
	}

	public boolean isGenService() {
		return genService;
	}

	public void setGenService(boolean genService) {
		this.genService = genService;
	}

}
