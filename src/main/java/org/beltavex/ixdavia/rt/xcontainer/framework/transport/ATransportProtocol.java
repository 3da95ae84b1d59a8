/*
 * Base for transport protocols. initialize stores the owning connector and reads the name,
 * description, version and enabled flag from the protocol's configuration element. The connector
 * and container environments are fetched through the connector on each call. The receiver list and
 * the attribute map start empty and are handed out directly, so callers change the protocol's own
 * state through them.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.transport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.IConnectorEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;

/**
 * Base of the transport protocols: the connector that holds the protocol, the
 * name, description, version and enabled flag of its "protocol" element, its
 * receivers and a map of attributes.
 */
public abstract class ATransportProtocol implements ITransportProtocol {

	private String name;
	private String description;
	private String version;
	private boolean enable;
	private IConnector<IATFTransportSession, IATFTransportContext> connector;
	private List<ITransportReceiver> transportReceiverList = new ArrayList<ITransportReceiver>();
	/**
	 * A plain HashMap, so it accepts null keys and values but is not safe for concurrent changes
	 * without outside locking.
	 */
	private Map<Object, Object> attributes = new HashMap<Object, Object>();

	public void initialize(IConfigElement transportProtocolConfig,
			IConnector<IATFTransportSession, IATFTransportContext> connector) throws Exception {
		this.connector = connector;
		this.name = transportProtocolConfig.getAttribute("name");
		this.description = transportProtocolConfig.getAttribute("description");
		this.version = transportProtocolConfig.getAttribute("version");
		// Only "true", in any case, enables the protocol; a missing attribute, "yes" or "1" leaves
		// it disabled, because equalsIgnoreCase called on the literal returns false for null or
		// any other text.
		this.enable = "true".equalsIgnoreCase(transportProtocolConfig.getAttribute("enabled"));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public IConnector<IATFTransportSession, IATFTransportContext> getConnector() {
		return connector;
	}

	public IConnectorEnvironment<IATFTransportSession, IATFTransportContext> getConnectorEnvironment() {
		// Throws NullPointerException until initialize has set the connector;
		// getContainerEnvironment depends on this call and has the same precondition.
		return connector.getConnectorEnvironment();
	}

	public IContainerEnvironment getContainerEnvironment() {
		return getConnectorEnvironment().getContainerEnvironment();
	}

	public List<ITransportReceiver> getTransportReceiverList() {
		return transportReceiverList;
	}

	public Map<Object, Object> getAttributes() {
		return attributes;
	}

	public Object getAttribute(Object key) {
		return attributes.get(key);
	}

	public boolean containsAttribute(Object key) {
		return attributes.containsKey(key);
	}

	public void setAttribute(Object key, Object value) {
		attributes.put(key, value);
	}

	public void removeAttribute(Object key) {
		attributes.remove(key);
	}
}
