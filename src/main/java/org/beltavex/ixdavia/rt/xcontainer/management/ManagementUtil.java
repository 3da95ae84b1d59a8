/*
 * Holds the running container in a static field and hands out one shared set of management
 * objects, one each for the container, its services and HTTP transport. Those objects read the
 * container on each call through getRuntimeContainer. They can therefore be created before
 * setRuntimeContainer is called, but using them before that throws IllegalStateException.
 */
package org.beltavex.ixdavia.rt.xcontainer.management;

import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.IRuntimeContainer;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportReceiver;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportProtocol;
import org.beltavex.ixdavia.rt.xcontainer.transport.TransportConnector;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.Http11TransportProtocol;

/**
 * Holds the running container for the management of it. The management
 * objects it hands out read the container at each call, so they may be taken
 * before the container is set.
 */
public class ManagementUtil {

	/**
	 * Set by setRuntimeContainer and read by every management object in this package.
	 */
	private static IRuntimeContainer runtimeContainer;

	/**
	 * The single instance is created when the class is initialised, so the getters of getInstance
	 * always return the same objects.
	 */
	private static final ManagementUtil INSTANCE = new ManagementUtil();

	private final IContainerManagement containerManagement = new ContainerManagement();

	private final IServiceManagement serviceManagement = new ServiceManagement();

	private final ITransportManagement httpTransportManagement = new HttpTransportManagement();

	public static void setRuntimeContainer(IRuntimeContainer container) {
		runtimeContainer = container;
	}

	public static ManagementUtil getInstance() {
		return INSTANCE;
	}

	/**
	 * Package-private, so only the management classes here can reach the container. It fails fast
	 * rather than returning null.
	 */
	static IRuntimeContainer getRuntimeContainer() {
		if (runtimeContainer == null)
			throw new IllegalStateException("No running container is set");
		return runtimeContainer;
	}

	public IContainerManagement getContainerManagement() {
		return containerManagement;
	}

	public IServiceManagement getServiceManagement() {
		return serviceManagement;
	}

	public ITransportManagement getHTTPTransportManagement() {
		return httpTransportManagement;
	}

	/**
	 * Walks the connectors in list order. It returns the first receiver of the first
	 * TransportConnector whose HTTP protocol exists, is enabled and has at least one receiver.
	 * Other receivers of that protocol are never reported, and null means none qualifies.
	 */
	static ITransportReceiver getHttpReceiver() {
		for (IConnector<?, ?> connector : getRuntimeContainer().getConnectorList()) {
			if (connector instanceof TransportConnector) {
				ITransportProtocol http = ((TransportConnector) connector)
						.getTransportProtocolByIdentifier(Http11TransportProtocol.HTTP_TRANSPORT_IDENTIFIER);
				if (http != null && http.isEnable() && !http.getTransportReceiverList().isEmpty())
					return http.getTransportReceiverList().get(0);
			}
		}
		return null;
	}
}
