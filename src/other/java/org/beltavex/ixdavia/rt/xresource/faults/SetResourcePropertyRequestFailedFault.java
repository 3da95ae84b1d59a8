/*
 * A BaseFault subtype for a failed set-resource-property request, carrying a fixed kind name. Its
 * overloads accept an optional description, originator reference and cause and hand them on
 * unchanged, in BaseFault's order, so the class keeps no fields beyond its constants.
 */
package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;

public class SetResourcePropertyRequestFailedFault extends BaseFault 
{
	/**
	 * Identifies this class's serialized form; any change invalidates instances written with the
	 * previous value.
	 */
	private static final long serialVersionUID = 2505691715009677115L;
	// Always passed to BaseFault; the faultType constructor arguments are ignored.
	private final static String FAULT_TYPE = "SetResourcePropertyRequestFailedFault";

	public SetResourcePropertyRequestFailedFault() 
	{
		super(FAULT_TYPE);
	}

	public SetResourcePropertyRequestFailedFault(List<String> description) 
	{
		super(FAULT_TYPE, description);
	}

	public SetResourcePropertyRequestFailedFault(String faultType,
			List<String> description, Metaset faultCause) {
		super(FAULT_TYPE, description, faultCause);
	}

	/**
	 * Selected when the third argument is statically an EndpointReference; with an uncast null the
	 * compiler cannot choose between this and the Metaset overload.
	 */
	public SetResourcePropertyRequestFailedFault(String faultType,
			List<String> description, EndpointReference originatorReference) {
		super(FAULT_TYPE, description, originatorReference);
	}

	public SetResourcePropertyRequestFailedFault(String faultType,
			List<String> description, EndpointReference originatorReference,
			Metaset faultCause) {
		super(FAULT_TYPE, description, originatorReference, faultCause);
	}

}
