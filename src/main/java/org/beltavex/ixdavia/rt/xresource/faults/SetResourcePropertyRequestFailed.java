package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;

/**
 * Fault whose root element name is always SetResourcePropertyRequestFailed.
 */
@SuppressWarnings("serial")
public class SetResourcePropertyRequestFailed extends BaseFault {

	private Calendar timestamp;
	private IEndpointReference originatorReference;
	private Metaset errorCode;
	private String description;
	private Metaset faultCause;

	/**
	 * Detail fields other than timestamp and description stay unset.
	 */
	public SetResourcePropertyRequestFailed(Calendar timestamp,
			String description) {
		super("SetResourcePropertyRequestFailed", timestamp, description);
	}

	/**
	 * Passes every argument through to BaseFault, which builds the Metaset from its own fields.
	 */
	public SetResourcePropertyRequestFailed(Calendar timestamp,
			IEndpointReference originatorReference, Metaset errorCode,
			String description, Metaset faultCause) {
		super("SetResourcePropertyRequestFailed", timestamp,
				originatorReference, errorCode, description, faultCause);
	}

	/**
	 * @return the timeStamp
	 */
	public Calendar getTimeStamp() {
		return timestamp;
	}

	/**
	 * @param timeStamp
	 *            the timeStamp to set
	 */
	public void setTimeStamp(Calendar timeStamp) {
		this.timestamp = timeStamp;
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
	 * Delegates entirely to BaseFault, so the output uses the values passed to the constructor.
	 */
	@Override
	public Metaset toMetaset() {
		return super.toMetaset();
	}
}
