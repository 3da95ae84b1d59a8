/*
 * A BaseFault subtype for failing to put a resource property document, tagged with a constant kind
 * name. The constructors range from the kind name alone up to kind name, description, originator
 * reference and cause, each forwarded directly to BaseFault.
 */
package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;

public class UnableToPutResourcePropertyDocumentFault extends BaseFault {

	/**
	 * Deserialization checks this value, so changing it makes previously serialized instances of
	 * this class unreadable.
	 */
	private static final long serialVersionUID = 7882599000949695852L;
	// Always passed to BaseFault; the faultType constructor arguments are ignored.
	private final static String FAULT_TYPE = "UnableToPutResourcePropertyDocumentFault";

	public UnableToPutResourcePropertyDocumentFault() 
	{
		super(FAULT_TYPE);
	}

	public UnableToPutResourcePropertyDocumentFault(List<String> description) 
	{
		super(FAULT_TYPE, description);
	}

	/**
	 * Passing null as the cause requires a cast to Metaset, because an uncast null also fits the
	 * EndpointReference overload and the call is ambiguous.
	 */
	public UnableToPutResourcePropertyDocumentFault(String faultType,
			List<String> description, Metaset faultCause) {
		super(FAULT_TYPE, description, faultCause);
	}

	public UnableToPutResourcePropertyDocumentFault(String faultType,
			List<String> description, EndpointReference originatorReference) {
		super(FAULT_TYPE, description, originatorReference);
	}

	public UnableToPutResourcePropertyDocumentFault(String faultType,
			List<String> description, EndpointReference originatorReference,
			Metaset faultCause) {
		super(FAULT_TYPE, description, originatorReference, faultCause);
	}

}
