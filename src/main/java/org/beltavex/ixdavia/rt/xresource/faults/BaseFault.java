/*
 * Unchecked exception that carries a fault's name, timestamp, originator reference, error code,
 * description and cause, and renders them as a Metaset tree rooted at a node named after the
 * fault. Subclasses fix the name through these constructors. The short constructor leaves the
 * reference, error code and cause null, and toMetaset omits null parts. Every field stays mutable
 * through setters until rendering.
 */
package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;

public class BaseFault extends RuntimeException {

	private static final long serialVersionUID = 1L;
	private String name;
	private Calendar timestamp;
	private IEndpointReference originatorReference;
	private Metaset errorCode;
	private String description;
	private Metaset faultCause;

	/**
	 * Leaves originatorReference, errorCode and faultCause null, so toMetaset emits only the
	 * timestamp and description children.
	 */
	public BaseFault(String name, Calendar timestamp, String description) {
		this.name = name;
		this.timestamp = timestamp;
		this.description = description;
	}

	/**
	 * originatorReference, errorCode, description and faultCause may each be null, and toMetaset
	 * then omits that part.
	 */
	public BaseFault(String name, Calendar timestamp,
			IEndpointReference originatorReference, Metaset errorCode,
			String description, Metaset faultCause) {
		this.name = name;
		this.timestamp = timestamp;
		this.originatorReference = originatorReference;
		this.errorCode = errorCode;
		this.description = description;
		this.faultCause = faultCause;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the timestamp
	 */
	public Calendar gettimestamp() {
		return timestamp;
	}

	/**
	 * @param timestamp
	 *            the timestamp to set
	 */
	public void settimestamp(Calendar timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return the originatorReference
	 */
	public IEndpointReference getOriginatorReference() {
		return originatorReference;
	}

	/**
	 * @param originatorReference
	 *            the originatorReference to set
	 */
	public void setOriginatorReference(IEndpointReference originatorReference) {
		this.originatorReference = originatorReference;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the errorCode
	 */
	public Metaset getErrorCode() {
		return errorCode;
	}

	/**
	 * @param errorCode
	 *            the errorCode to set
	 */
	public void setErrorCode(Metaset errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @return the faultCause
	 */
	public Metaset getFaultCause() {
		return faultCause;
	}

	/**
	 * @param faultCause
	 *            the faultCause to set
	 */
	public void setFaultCause(Metaset faultCause) {
		this.faultCause = faultCause;
	}

	/**
	 * Adds children in a fixed order: timestamp, originator wrapper, error code, description and
	 * cause. Each optional child is added only when its field is non-null.
	 */
	public Metaset toMetaset() {
		Metaset fault = MetasetBuilderFactory.newInstance().newMetsetBuilder()
				.newMetaset(this.name);
		Metaset timestamp = MetasetBuilderFactory.newInstance()
				.newMetsetBuilder().newMetaset("timestamp");
		// Requires a non-null timestamp. The Date text follows the JVM's default locale, so it can
		// differ between hosts.
		timestamp.setValue(this.timestamp.getTime().toLocaleString()); // timestamp
		fault.addChildren(timestamp);
		if (this.originatorReference != null) {
			// Nests the reference's own Metaset under an OriginatorReference node instead of
			// adding it directly.
			Metaset originatorReference = MetasetBuilderFactory.newInstance()
					.newMetsetBuilder().newMetaset("OriginatorReference");
			originatorReference.addChildren(this.originatorReference
					.toMetaset());
			fault.addChildren(originatorReference);
		}
		if (this.errorCode != null) {
			// Attached with no wrapper node, so its own node name appears in the tree.
			fault.addChildren(this.errorCode); // errorcode
		}
		if (this.description != null) {
			// Unlike errorCode and faultCause, the description string is placed as the value of a
			// new Description node.
			Metaset description = MetasetBuilderFactory.newInstance()
					.newMetsetBuilder().newMetaset("Description");
			description.setValue(this.description); // description
			fault.addChildren(description);
		}
		if (this.faultCause != null) {
			fault.addChildren(this.faultCause); // faultCause
		}
		return fault;
	}
}
