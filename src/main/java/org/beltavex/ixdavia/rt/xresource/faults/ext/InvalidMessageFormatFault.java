/*
 * Tags a BaseFault with the fixed type string "InvalidMessageFormatFault" and offers five
 * constructors that forward to the matching BaseFault constructor. They can add a description
 * list, a causing Metaset, an originator EndpointReference, or both of the last two.
 */
package org.beltavex.ixdavia.rt.xresource.faults.ext;

import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;

public class InvalidMessageFormatFault extends BaseFault {

	private static final long serialVersionUID = 4874022523783312375L;
	/**
	 * Type name passed to BaseFault by every constructor, so each instance reports this type.
	 */
	private static final String FAULT_TYPE = "InvalidMessageFormatFault";
    
    public InvalidMessageFormatFault() {
        super(InvalidMessageFormatFault.FAULT_TYPE);
    }
    
    public InvalidMessageFormatFault(List<String> description) {
        super(InvalidMessageFormatFault.FAULT_TYPE, description);
    }
    
    /**
     * The baseFaultType argument is not forwarded; FAULT_TYPE takes its place here and in the two
     * constructors below.
     */
    public InvalidMessageFormatFault(String baseFaultType,
            List<String> description, Metaset faultCause) {
        super(InvalidMessageFormatFault.FAULT_TYPE, description, faultCause);
    }
    
    public InvalidMessageFormatFault(String baseFaultType,
            List<String> description, EndpointReference originatorReference) {
        super(InvalidMessageFormatFault.FAULT_TYPE, description,
                originatorReference);
    }
    
    public InvalidMessageFormatFault(String baseFaultType,
            List<String> description, EndpointReference originatorReference,
            Metaset faultCause) {
        super(InvalidMessageFormatFault.FAULT_TYPE, description,
                originatorReference, faultCause);
    }
    
}
