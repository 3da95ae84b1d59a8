package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;

/**
 * InvalidModificationFault is used when a Resource property cannot be set
 * because of an invalid modification.
 */
public class InvalidModificationFault extends BaseFault {

	/**
	 * Changing this value makes previously serialized instances of this class fail to deserialize.
	 */
	private static final long serialVersionUID = -322440717755308354L;
	// Always passed to BaseFault; the faultType constructor arguments are ignored.
	private final static String FAULT_TYPE = "InvalidModificationFault";

	/**
	 * Creates the fault with only its fixed type and no description, cause or originator.
	 */
	public InvalidModificationFault() 
	{
		super(FAULT_TYPE);
	}

	public InvalidModificationFault(List<String> description) 
	{
		super(FAULT_TYPE, description);
	}

	/**
	 * The faultType argument is never read, so callers cannot override the reported type.
	 */
	public InvalidModificationFault(String faultType, List<String> description,
			Metaset faultCause) {
		super(FAULT_TYPE, description, faultCause);
	}

	public InvalidModificationFault(String faultType, List<String> description,
			EndpointReference originatorReference) {
		super(FAULT_TYPE, description, originatorReference);
	}

	public InvalidModificationFault(String faultType, List<String> description,
			EndpointReference originatorReference, Metaset faultCause) {
		super(FAULT_TYPE, description, originatorReference, faultCause);
	}

}
