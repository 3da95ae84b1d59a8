/*
 * Defines a named subtype of BaseFault that carries a timestamp, description, originator
 * reference, error code and fault cause. This class declares no fields of its own, so those values
 * are held by the base class and turned into a Metaset by the base class's toMetaset. Its
 * constructors pass the base a fixed type string along with their arguments. Every accessor and
 * toMetaset forward straight to the base implementation, so changes to behaviour belong in
 * BaseFault.
 */
package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;

public class SetResourcePropertyRequestFailedFault extends BaseFault {

    /**
     * Supplies only the timestamp and description; the reference, error code and cause can be
     * filled in afterwards through the setters below.
     */
    public SetResourcePropertyRequestFailedFault ( Calendar timestamp, String description)
    {
        // The first argument is a string literal equal to the class name, so renaming the class
        // leaves it unchanged.
        super( "SetResourcePropertyRequestFailedFault", timestamp, description );
    }
    
    public SetResourcePropertyRequestFailedFault ( Calendar timestamp,
                                                   IEndpointReference originatorReference,
                                                   Metaset errorCode, String description,
                                                   Metaset faultCause )
    {
        super( "SetResourcePropertyRequestFailedFault", timestamp, originatorReference, errorCode,
               description, faultCause );
    }

    /**
     * Exposes the base class's gettimestamp under a camel-case name; setTimeStamp below pairs with
     * settimestamp the same way.
     */
    public Calendar getTimeStamp ()
    {
        return gettimestamp();
    }

    public void setTimeStamp ( Calendar timeStamp )
    {
        settimestamp( timeStamp );
    }

    @Override
    public IEndpointReference getOriginatorReference ()
    {
        return super.getOriginatorReference();
    }

    public void setOriginatorReference (
        IEndpointReference originatorReference )
    {
        super.setOriginatorReference( originatorReference );
    }

    @Override
    public String getDescription ()
    {
        return super.getDescription();
    }

    @Override
    public void setDescription ( String description )
    {
        super.setDescription( description );
    }

    @Override
    public Metaset getErrorCode ()
    {
        return super.getErrorCode();
    }

    @Override
    public void setErrorCode ( Metaset errorCode )
    {
        super.setErrorCode( errorCode );
    }

    @Override
    public Metaset getFaultCause ()
    {
        return super.getFaultCause();
    }

    @Override
    public void setFaultCause ( Metaset faultCause )
    {
        super.setFaultCause( faultCause );
    }
    
    /**
     * Returns the base's Metaset as built there, since this subtype adds nothing of its own to it.
     */
    @Override
    public Metaset toMetaset ()
    {
        return super.toMetaset();
    }

}
