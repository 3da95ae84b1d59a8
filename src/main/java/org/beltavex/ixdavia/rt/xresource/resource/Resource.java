package org.beltavex.ixdavia.rt.xresource.resource;

import java.io.Serializable;
import java.util.Calendar;

import org.beltavex.ixdavia.rt.xcontainer.addressing.uuid.RandomUuidFactory;

/**
 * This is the abstract class to be derived by all stateful services.
 */
public abstract class Resource implements IResource, Serializable {

	private static final long serialVersionUID = 5677802474421827957L;

	/**
	 * Set once in the constructor to a random UUID and never changed by this class.
	 */
	protected String instanceID;

	protected ResourceProperties propDoc;

	protected Calendar terminationTime;

	protected String serviceURI;

	/**
	 * Each new instance gets a fresh random ID, so two resources never share an ID unless the
	 * UUIDs collide.
	 */
	public Resource() {
		// generate instance id. This uuid will be used in the wsa: reference
		// parameters section
		instanceID = RandomUuidFactory.getInstance().createUUID();

	}

	/**
	 * This is used to initialize custom variables in the concrete class.
	 */
	protected abstract void init();

	/**
	 * This method should be implemented to hold the destruction code.
	 */
	public abstract void destroy();

	/**
	 * Returns the resource properties document of this resource.
	 * 
	 * @return the resource properties
	 */
	public final IResourceProperties getResourceProperties() {

		return propDoc;
	}

	public final void setResourceProperties(ResourceProperties properties) {
		propDoc = properties;
	}

	public final String getID() {
		return instanceID;
	}

	public final String getServiceURI() {
		return serviceURI;
	}

	public final void setServiceURI(String serviceURI) {
		this.serviceURI = serviceURI;
	}

	public final Calendar getTerminationTime() {
		return terminationTime;
	}

	public final void setTerminationTime(Calendar terminationTime) {
		this.terminationTime = terminationTime;
	}

	/**
	 * A null termination time means the resource never expires; otherwise it is enabled only
	 * strictly before that time.
	 */
	public final boolean isEnabled() {
		if (terminationTime == null)
			return true;
		return Calendar.getInstance().before(terminationTime);
	}

}
