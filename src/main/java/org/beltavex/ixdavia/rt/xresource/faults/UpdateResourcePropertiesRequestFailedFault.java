/*
 * Adds one more named kind of fault to the BaseFault hierarchy. The constructors pass a fixed type
 * string followed by either the timestamp and description alone or all five values. From then on,
 * this class reads and writes the timestamp, originator reference, description, error code and
 * cause only through base class methods, which also produce the Metaset form.
 */
package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;

public class UpdateResourcePropertiesRequestFailedFault extends BaseFault {

    /**
     * The shorter form; the other three values are not given to the base here.
     */
    public UpdateResourcePropertiesRequestFailedFault ( Calendar timestamp,
                                                        String description )
    {
        super( "UpdateResourcePropertiesRequestFailedFault", timestamp, description );
    }

    public UpdateResourcePropertiesRequestFailedFault ( Calendar timestamp,
                                                        IEndpointReference originatorReference,
                                                        Metaset errorCode,
                                                        String description,
                                                        Metaset faultCause )
    {

        super( "UpdateResourcePropertiesRequestFailedFault", timestamp, originatorReference, errorCode,
               description, faultCause );
    }

    /**
     * getTimeStamp and setTimeStamp wrap the base's gettimestamp and settimestamp.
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

    /**
     * Delegates without checking, so what BaseFault accepts decides which error codes are valid.
     */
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
     * Forwards unchanged to the base conversion.
     */
    @Override
    public Metaset toMetaset ()
    {
        return super.toMetaset();
    }
}
