/*
 * A concrete subclass of BaseFault whose only addition is the fixed type string it gives to the
 * superclass constructors. All the data, namely the timestamp, description, originator reference,
 * error code and fault cause, is held by BaseFault. Every getter and setter here, like toMetaset,
 * is a one-line forward to the base class.
 */
package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;

public class UnableToSetTerminationTimeFault extends BaseFault {

    /**
     * Leaves the originator reference, error code and cause to whatever the base class sets
     * without them.
     */
    public UnableToSetTerminationTimeFault ( Calendar timestamp, String description )
    {
        super( "UnableToSetTerminationTimeFault", timestamp, description );
    }

    public UnableToSetTerminationTimeFault ( Calendar timestamp,
                                             IEndpointReference originatorReference,
                                             Metaset errorCode, String description,
                                             Metaset faultCause )
    {

        super( "UnableToSetTerminationTimeFault", timestamp, originatorReference, errorCode,
               description, faultCause );
    }

    /**
     * Returns the same value as the base's gettimestamp, offered under a camel-case name.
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
     * No subtype-specific content is added, so the Metaset matches what BaseFault produces.
     */
    @Override
    public Metaset toMetaset ()
    {
        return super.toMetaset();
    }
}
