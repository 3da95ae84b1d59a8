/*
 * Tags a BaseFault with the fixed type string "SerializationErrorFault". Its five constructors
 * forward a description, a causing Metaset, an originator EndpointReference, or the last two
 * together to the matching BaseFault constructor.
 */
package org.beltavex.ixdavia.rt.xresource.faults.ext;

import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;

public class SerializationErrorFault extends BaseFault {

	private static final long serialVersionUID = 6757289952824788179L;
	/**
	 * Type name every constructor hands to BaseFault, so the reported type never varies.
	 */
	private static final String FAULT_TYPE = "SerializationErrorFault";
    
    public SerializationErrorFault() {
        super(SerializationErrorFault.FAULT_TYPE);
    }
    
    public SerializationErrorFault(List<String> description) {
        super(SerializationErrorFault.FAULT_TYPE, description);
    }
    
    /**
     * The baseFaultType parameter is ignored here and in the two constructors below; FAULT_TYPE is
     * sent in its place.
     */
    public SerializationErrorFault(String baseFaultType,
            List<String> description, Metaset faultCause) {
        super(SerializationErrorFault.FAULT_TYPE, description, faultCause);
    }
    
    public SerializationErrorFault(String baseFaultType,
            List<String> description, EndpointReference originatorReference) {
        super(SerializationErrorFault.FAULT_TYPE, description,
                originatorReference);
    }
    
    public SerializationErrorFault(String baseFaultType,
            List<String> description, EndpointReference originatorReference,
            Metaset faultCause) {
        super(SerializationErrorFault.FAULT_TYPE, description,
                originatorReference, faultCause);
    }
    
}
