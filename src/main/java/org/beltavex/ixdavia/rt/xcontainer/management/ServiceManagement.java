/*
 * Lets management clients list, deploy, undeploy, stop and start the services in the running
 * container's registry, and reads the invocation counters. Deploying and undeploying only write or
 * delete the service archive in the deploy folder, then wake the deploy monitor, which does the
 * actual work. Stopping moves a service from the registry into the stopped map, keyed by local
 * name. Starting moves it back. Lookups by name and namespace search the registry first, then the
 * stopped map.
 */
package org.beltavex.ixdavia.rt.xcontainer.management;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.beltavex.ixdavia.rt.xcontainer.deployment.util.DeploymentConstants;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcMessage;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcMessagePart;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcServiceRegistry;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * The services of the running container's registry. A stopped service is
 * taken out of the registry, so its requests are refused, and kept here until
 * it is started again.
 */
public class ServiceManagement implements IServiceManagement {

	/**
	 * Static, so the counts are shared by every instance and filled only through invoked.
	 */
	private static final AtomicInteger processed = new AtomicInteger();

	private static final AtomicInteger faulted = new AtomicInteger();

	/**
	 * Keyed by the service's local name alone, so two stopped services with the same local name in
	 * different namespaces keep only the later one.
	 */
	private final Map<String, XcService> stopped = new ConcurrentHashMap<String, XcService>();

	/** Counts an invocation that a service answered, and whether with a fault. */
	public static void invoked(boolean fault) {
		processed.incrementAndGet();
		if (fault)
			faulted.incrementAndGet();
	}

	private static XcServiceRegistry registry() {
		return ManagementUtil.getRuntimeContainer().getContainerEnvironment().getXcServiceRegistry();
	}

	public Set<QName> getDeployedServicesName() {
		// Running services come first, then stopped ones. The set drops a name found in both.
		Set<QName> names = new LinkedHashSet<QName>(registry().getDeployedServicesQName());
		for (XcService service : stopped.values())
			names.add(service.getQName());
		return names;
	}

	public int getDeployedServiceNum() {
		return getDeployedServicesName().size();
	}

	public int getRunningServiceNum() {
		// Counts only the registry, so stopped services are left out; for example, 3 deployed and
		// 1 stopped gives 2.
		return registry().getDeployedServicesQName().size();
	}

	public int getProcessedServiceNum() {
		return processed.get();
	}

	public int getErrorInvokeNum() {
		return faulted.get();
	}

	public boolean deployService(String serviceWSAR, String serviceName) {
		// The deploy folder is the File stored under the DIR_DEPLOY_WSSERVICES attribute of the
		// container environment.
		File deployDir = (File) ManagementUtil.getRuntimeContainer().getContainerEnvironment()
				.getAttribute(DeploymentConstants.DIR_DEPLOY_WSSERVICES);
		File wsar = new File(deployDir, serviceName + ".wsar");
		try {
			// A name that resolves outside the folder, such as "../x", fails this check and
			// returns false without writing anything.
			if (!wsar.getCanonicalPath().startsWith(deployDir.getCanonicalPath() + File.separator))
				return false;
			// The MIME decoder skips line breaks and other characters outside the Base64 alphabet.
			// Input it cannot decode throws IllegalArgumentException, which the catch below turns
			// into false.
			byte[] archive = Base64.getMimeDecoder().decode(serviceWSAR);
			if (archive.length == 0)
				return false;
			try (OutputStream out = new FileOutputStream(wsar)) {
				out.write(archive);
			}
		} catch (IOException | IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
		// The monitor is woken only after the archive has been fully written, so its scan sees the
		// complete file.
		ManagementUtil.getInstance().getContainerManagement().startDeployServiceNow();
		return true;
	}

	/**
	 * Removes the service's archive; the deploy monitor then undeploys it.
	 */
	public boolean undeployService(String serviceName, String namespaceURI) {
		// An unknown service, or one under another namespace, returns false before any file is
		// touched.
		XcService service = findService(serviceName, namespaceURI);
		if (service == null)
			return false;
		File deployDir = (File) ManagementUtil.getRuntimeContainer().getContainerEnvironment()
				.getAttribute(DeploymentConstants.DIR_DEPLOY_WSSERVICES);
		// Only the file name of the service's archive location is used, resolved against the
		// deploy folder. A failed delete returns false and leaves the stopped entry in place.
		if (!new File(deployDir, new File(service.getWsarLocation()).getName()).delete())
			return false;
		stopped.remove(serviceName);
		ManagementUtil.getInstance().getContainerManagement().startDeployServiceNow();
		return true;
	}

	public boolean stopService(String serviceName) {
		XcService service = registry().getXcServiceByServiceName(serviceName);
		if (service == null)
			return false;
		// Keeping the service here before removing it from the registry means it is never absent
		// from both places.
		stopped.put(serviceName, service);
		registry().removeXcService(service);
		return true;
	}

	public boolean startService(String serviceName) {
		XcService service = stopped.remove(serviceName);
		// Returns false when the name is not stopped, or when the registry's add returns false. In
		// both cases the name is no longer in the stopped map.
		return service != null && registry().addXcService(service);
	}

	public String getServiceStatus(String serviceName) {
		if (registry().getXcServiceByServiceName(serviceName) != null)
			return "running";
		// The registry is checked first, so a name that is both running and in the stopped map
		// reports "running".
		return stopped.containsKey(serviceName) ? "stopped" : "undeployed";
	}

	/**
	 * An unknown service gives an empty set. MethodInfoBean does not override equals, so the set
	 * keeps one bean for each operation.
	 */
	public Set<MethodInfoBean> getMethodsInfo(String serviceName, String namespaceURI) {
		Set<MethodInfoBean> methods = new HashSet<MethodInfoBean>();
		XcService service = findService(serviceName, namespaceURI);
		if (service == null)
			return methods;
		for (XcOperation operation : service.getAllXcOperation()) {
			MethodInfoBean method = new MethodInfoBean(operation.getQName().getName(), operation.getMepURI(),
					operation.getOperationStyle());
			method.getParameterTypes().addAll(partTypes(operation.getInputXcMessage()));
			method.getReturnTypes().addAll(partTypes(operation.getOutputXcMessage()));
			for (XcMessage fault : operation.getFaultXcMessages())
				method.getFaultTypesSet().add(partTypes(fault));
			methods.add(method);
		}
		return methods;
	}

	public String getWSDLFileAbsolutePath(String serviceName, String namespaceURI) {
		XcService service = findService(serviceName, namespaceURI);
		return service == null ? null : service.getWsdlFile().getAbsolutePath();
	}

	public String getWSDDFileAbsolutePath(String serviceName, String namespaceURI) {
		XcService service = findService(serviceName, namespaceURI);
		// The descriptor path is META-INF/service.xml under the archive location, built whether or
		// not that file exists.
		return service == null ? null
				: new File(service.getWsarLocation(), "META-INF" + File.separator + "service.xml").getAbsolutePath();
	}

	private XcService findService(String serviceName, String namespaceURI) {
		// The stopped map is keyed by local name only, so the full QName is compared again. For
		// example, a stopped "Echo" under "urn:a" asked for with "urn:b" gives null.
		XcService service = registry().getXcServiceByQName(new QName(namespaceURI, serviceName));
		if (service == null)
			service = stopped.get(serviceName);
		return service != null && service.getQName().equals(new QName(namespaceURI, serviceName)) ? service : null;
	}

	/** The "{namespace}name" of each part's type or element, in part order. */
	private static List<String> partTypes(XcMessage message) {
		List<String> types = new ArrayList<String>();
		if (message != null) {
			for (XcMessagePart part : message.getXcMessagePartMap().values()) {
				QName type = part.getParameterType();
				// A part without a type adds null, so the list keeps one entry per part. A null
				// message gives an empty list.
				types.add(type == null ? null : "{" + type.getNamespaceURI() + "}" + type.getName());
			}
		}
		return types;
	}
}
