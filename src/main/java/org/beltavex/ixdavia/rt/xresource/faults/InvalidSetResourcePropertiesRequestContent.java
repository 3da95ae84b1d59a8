package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;

/**
 * Fault whose root element name is always InvalidSetResourcePropertiesRequestContent.
 */
@SuppressWarnings("serial")
public class InvalidSetResourcePropertiesRequestContent extends BaseFault {

	/**
	 * Detail fields other than timestamp and description stay unset.
	 */
	public InvalidSetResourcePropertiesRequestContent(Calendar timestamp,
			String description) {
		super("InvalidSetResourcePropertiesRequestContent", timestamp,
				description);
	}

	/**
	 * Passes every argument through to BaseFault, which builds the Metaset from its own fields.
	 */
	public InvalidSetResourcePropertiesRequestContent(Calendar timestamp,
			IEndpointReference originatorReference, Metaset errorCode,
			String description, Metaset faultCause) {
		super("InvalidSetResourcePropertiesRequestContent", timestamp,
				originatorReference, errorCode, description, faultCause);
	}

	/**
	 * @return the timeStamp
	 */
	public Calendar getTimeStamp() {
		return gettimestamp();
	}

	/**
	 * @param timeStamp
	 *            the timeStamp to set
	 */
	public void setTimeStamp(Calendar timeStamp) {
		settimestamp(timeStamp);
	}

	/**
	 * @return the originatorReference
	 */
	public IEndpointReference getOriginatorReference() {
		return super.getOriginatorReference();
	}

	/**
	 * @param originatorReference
	 *            the originatorReference to set
	 */
	public void setOriginatorReference(IEndpointReference originatorReference) {
		super.setOriginatorReference(originatorReference);
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return super.getDescription();
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		super.setDescription(description);
	}

	/**
	 * @return the errorCode
	 */
	public Metaset getErrorCode() {
		return super.getErrorCode();
	}

	/**
	 * @param errorCode
	 *            the errorCode to set
	 */
	public void setErrorCode(Metaset errorCode) {
		super.setErrorCode(errorCode);
	}

	/**
	 * @return the faultCause
	 */
	public Metaset getFaultCause() {
		return super.getFaultCause();
	}

	/**
	 * @param faultCause
	 *            the faultCause to set
	 */
	public void setFaultCause(Metaset faultCause) {
		super.setFaultCause(faultCause);
	}

	/**
	 * Delegates entirely to BaseFault, so the output uses the values of the constructor and the setters.
	 */
	@Override
	public Metaset toMetaset() {
		return super.toMetaset();
	}
}
