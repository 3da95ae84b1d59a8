package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;

/**
 * This AddRefusedFault class is used as a fault class representing a refused
 * add operation.
 */
public class AddRefusedFault extends BaseFault 
{
	/**
	 * Changing this value makes previously serialized instances of this class fail to deserialize.
	 */
	private static final long serialVersionUID = -5069068147595306686L;
	// Always passed to BaseFault; the faultType constructor arguments are ignored.
	private final static String FAULT_TYPE = "AddRefusedFault";

	/**
	 * Creates the fault with only its fixed type and no description, cause or originator.
	 */
	public AddRefusedFault() 
	{
		super(FAULT_TYPE);
	}

	public AddRefusedFault(List<String> description) 
	{
		super(FAULT_TYPE, description);
	}

	/**
	 * The faultType argument is never read, so callers cannot override the reported type.
	 */
	public AddRefusedFault(String faultType, List<String> description,
			Metaset faultCause) {
		super(FAULT_TYPE, description, faultCause);
	}

	public AddRefusedFault(String faultType, List<String> description,
			EndpointReference originatorReference) {
		super(FAULT_TYPE, description, originatorReference);
	}

	public AddRefusedFault(String faultType, List<String> description,
			EndpointReference originatorReference, Metaset faultCause) {
		super(FAULT_TYPE, description, originatorReference, faultCause);
	}

}
