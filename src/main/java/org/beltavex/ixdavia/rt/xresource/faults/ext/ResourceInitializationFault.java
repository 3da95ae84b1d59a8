/*
 * Tags a BaseFault with the fixed type string "ResourceInitializationFault" through five
 * constructors, each forwarding to the matching BaseFault constructor. They can add a description
 * list, a causing Metaset, an originator EndpointReference, or the last two together.
 */
package org.beltavex.ixdavia.rt.xresource.faults.ext;

import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;

public class ResourceInitializationFault extends BaseFault {

	private static final long serialVersionUID = 4539155047536939584L;
	/**
	 * Type name given to BaseFault by every constructor, whatever else the caller supplies.
	 */
	private static final String FAULT_TYPE = "ResourceInitializationFault";
    
    public ResourceInitializationFault() {
        super(ResourceInitializationFault.FAULT_TYPE);
    }
    
    public ResourceInitializationFault(List<String> description) {
        super(ResourceInitializationFault.FAULT_TYPE, description);
    }
    
    /**
     * baseFaultType is accepted but not passed on, here and in the next two constructors;
     * FAULT_TYPE is always the type used.
     */
    public ResourceInitializationFault(String baseFaultType,
            List<String> description, Metaset faultCause) {
        super(ResourceInitializationFault.FAULT_TYPE, description, faultCause);
    }
    
    public ResourceInitializationFault(String baseFaultType,
            List<String> description, EndpointReference originatorReference) {
        super(ResourceInitializationFault.FAULT_TYPE, description,
                originatorReference);
    }
    
    public ResourceInitializationFault(String baseFaultType,
            List<String> description, EndpointReference originatorReference,
            Metaset faultCause) {
        super(ResourceInitializationFault.FAULT_TYPE, description,
                originatorReference, faultCause);
    }
    
}
