package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;

/** A TerminationTimeChangeRejectedFault is used to indicate that a Service is
 * unwilling to change the Resource lifetime to the requested value.
 */
public class TerminationTimeChangeRejectedFault extends BaseFault 
{
	/**
	 * Changing this value makes previously serialized instances of this class fail to deserialize.
	 */
	private static final long serialVersionUID = 5635627685023367442L;
	// Always passed to BaseFault; the faultType constructor arguments are ignored.
	private final static String FAULT_TYPE = "TerminationTimeChangeRejectedFault";

	/**
	 * Creates the fault with only its fixed type and no description, cause or originator.
	 */
	public TerminationTimeChangeRejectedFault() 
	{
		super(FAULT_TYPE);
	}

	public TerminationTimeChangeRejectedFault(List<String> description) 
	{
		super(FAULT_TYPE, description);
	}

	/**
	 * The faultType argument is never read, so callers cannot override the reported type.
	 */
	public TerminationTimeChangeRejectedFault(String faultType,
			List<String> description, Metaset faultCause) {
		super(FAULT_TYPE, description, faultCause);
	}

	public TerminationTimeChangeRejectedFault(String faultType,
			List<String> description, EndpointReference originatorReference) {
		super(FAULT_TYPE, description, originatorReference);
	}

	public TerminationTimeChangeRejectedFault(String faultType,
			List<String> description, EndpointReference originatorReference,
			Metaset faultCause) {
		super(FAULT_TYPE, description, originatorReference, faultCause);
	}

}
