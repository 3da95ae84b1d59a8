package org.beltavex.ixdavia.rt.xcontainer.management;

import java.util.Set;

import org.beltavex.ixdavia.rt.xom.QName;

/**
 * The deployed web services: their names, state, operations and files, and
 * their deployment.
 */
public interface IServiceManagement {

	/** The deployed services, stopped ones included. */
	public Set<QName> getDeployedServicesName();

	/**
	 * Counts running and stopped services together, and a QName present in both is counted once.
	 */
	public int getDeployedServiceNum();

	/**
	 * Stopped services are not counted.
	 */
	public int getRunningServiceNum();

	/** The number of invocations the services have answered. */
	public int getProcessedServiceNum();

	/** The number of invocations answered with a fault. */
	public int getErrorInvokeNum();

	/**
	 * Writes the archive, given in Base64, as deploy/wsservices/&lt;name&gt;.wsar
	 * for the deploy monitor.
	 */
	public boolean deployService(String serviceWSAR, String serviceName);

	/**
	 * Name and namespace together select the service, whether it is running or stopped.
	 */
	public boolean undeployService(String serviceName, String namespaceURI);

	/**
	 * The service stays stopped, answering no requests, until it is started or undeployed.
	 */
	public boolean stopService(String serviceName);

	public boolean startService(String serviceName);

	/** "running", "stopped" or "undeployed". */
	public String getServiceStatus(String serviceName);

	public Set<MethodInfoBean> getMethodsInfo(String serviceName, String namespaceURI);

	public String getWSDLFileAbsolutePath(String serviceName, String namespaceURI);

	public String getWSDDFileAbsolutePath(String serviceName, String namespaceURI);
}
