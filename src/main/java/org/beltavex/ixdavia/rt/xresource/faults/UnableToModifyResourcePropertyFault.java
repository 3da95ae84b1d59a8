/*
 * Gives BaseFault a distinct subtype with a fixed type string, which both constructors pass up.
 * Nothing is stored here: the timestamp, originator reference, error code, description and fault
 * cause live in the base class. All methods, including toMetaset, delegate to the base without
 * extra checks or conversions.
 */
package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;

public class UnableToModifyResourcePropertyFault extends BaseFault {

    /**
     * Use when only the time and a message are known; the other properties may be assigned
     * afterwards through the setters.
     */
    public UnableToModifyResourcePropertyFault ( Calendar timestamp,
                                                 String description )
    {
        super( "UnableToModifyResourcePropertyFault", timestamp, description );
    }

    public UnableToModifyResourcePropertyFault ( Calendar timestamp,
                                                 IEndpointReference originatorReference,
                                                 Metaset errorCode,
                                                 String description,
                                                 Metaset faultCause )
    {

        super( "UnableToModifyResourcePropertyFault", timestamp,
               originatorReference, errorCode, description, faultCause );
    }

    /**
     * Camel-case wrapper around the base's gettimestamp, paired with setTimeStamp over
     * settimestamp below.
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

    /**
     * Forwards to the base setter without validation, so a null reference reaches BaseFault
     * unchanged.
     */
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
     * Overridden only to forward; the returned Metaset is whatever the base builds.
     */
    @Override
    public Metaset toMetaset ()
    {
        return super.toMetaset();
    }
}
