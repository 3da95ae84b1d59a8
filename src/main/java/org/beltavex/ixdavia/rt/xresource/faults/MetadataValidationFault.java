/*
 * A BaseFault subtype for failed metadata validation that carries a constant kind name. Every
 * constructor is a single call to the BaseFault constructor with the same trailing parameters, so
 * this class adds no state of its own.
 */
package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;

public class MetadataValidationFault extends BaseFault 
{

	/**
	 * Kept constant so that serialized instances from earlier builds still deserialize into this
	 * class.
	 */
	private static final long serialVersionUID = 8481165393605262914L;
	// Always passed to BaseFault; the faultType constructor arguments are ignored.
	private final static String FAULT_TYPE = "MetadataValidationFault";

	public MetadataValidationFault() 
	{
		super(FAULT_TYPE);
	}

	public MetadataValidationFault(List<String> description) 
	{
		super(FAULT_TYPE, description);
	}

	/**
	 * Metaset and EndpointReference are unrelated parameter types here, so an uncast null third
	 * argument leaves the call ambiguous and it fails to compile.
	 */
	public MetadataValidationFault(String faultType,
			List<String> description, Metaset faultCause) {
		super(FAULT_TYPE, description, faultCause);
	}

	public MetadataValidationFault(String faultType,
			List<String> description, EndpointReference originatorReference) {
		super(FAULT_TYPE, description, originatorReference);
	}

	public MetadataValidationFault(String faultType,
			List<String> description, EndpointReference originatorReference,
			Metaset faultCause) {
		super(FAULT_TYPE, description, originatorReference, faultCause);
	}
}
