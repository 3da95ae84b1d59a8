/*
 * A BaseFault subtype reporting that destroying a Resource failed, always labelled with the same
 * kind name. Each constructor is a one-line delegation to the BaseFault constructor taking the
 * same optional description, originator reference and cause.
 */
package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;

/**
 * The ResourceNotDestroyedFault is raised when an attempt to destroy a
 * Resource fails.
 */
public class ResourceNotDestroyedFault extends BaseFault 
{
	/**
	 * Serialization ties stored instances to this exact value, so altering it breaks reading them
	 * back.
	 */
	private static final long serialVersionUID = 6866739382979399756L;
	// Always passed to BaseFault; the faultType constructor arguments are ignored.
	private final static String FAULT_TYPE = "ResourceNotDestroyedFault";

	public ResourceNotDestroyedFault() 
	{
		super(FAULT_TYPE);
	}

	public ResourceNotDestroyedFault(List<String> description) 
	{
		super(FAULT_TYPE, description);
	}

	/**
	 * This overload and the EndpointReference one have equal-length signatures; a literal null in
	 * third position needs a cast or the call is ambiguous.
	 */
	public ResourceNotDestroyedFault(String faultType,
			List<String> description, Metaset faultCause) {
		super(FAULT_TYPE, description, faultCause);
	}

	public ResourceNotDestroyedFault(String faultType,
			List<String> description, EndpointReference originatorReference) {
		super(FAULT_TYPE, description, originatorReference);
	}

	public ResourceNotDestroyedFault(String faultType,
			List<String> description, EndpointReference originatorReference,
			Metaset faultCause) {
		super(FAULT_TYPE, description, originatorReference, faultCause);
	}
}
