package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;

/** UnableToSetTerminationTimeFault indicates that a Service is unwilling to
 * change the Resource lifetime to the requested value.
 */
public class UnableToSetTerminationTimeFault extends BaseFault {

	/**
	 * Changing this value makes previously serialized instances of this class fail to deserialize.
	 */
	private static final long serialVersionUID = 7831882443947531527L;
	// Always passed to BaseFault; the faultType constructor arguments are ignored.
	private final static String FAULT_TYPE = "UnableToSetTerminationTimeFault";

	/**
	 * Creates the fault with only its fixed type and no description, cause or originator.
	 */
	public UnableToSetTerminationTimeFault() 
	{
		super(FAULT_TYPE);
	}

	public UnableToSetTerminationTimeFault(List<String> description) 
	{
		super(FAULT_TYPE, description);
	}

	/**
	 * The faultType argument is never read, so callers cannot override the reported type.
	 */
	public UnableToSetTerminationTimeFault(String faultType,
			List<String> description, Metaset faultCause) {
		super(FAULT_TYPE, description, faultCause);
	}

	public UnableToSetTerminationTimeFault(String faultType,
			List<String> description, EndpointReference originatorReference) {
		super(FAULT_TYPE, description, originatorReference);
	}

	public UnableToSetTerminationTimeFault(String faultType,
			List<String> description, EndpointReference originatorReference,
			Metaset faultCause) {
		super(FAULT_TYPE, description, originatorReference, faultCause);
	}

}
