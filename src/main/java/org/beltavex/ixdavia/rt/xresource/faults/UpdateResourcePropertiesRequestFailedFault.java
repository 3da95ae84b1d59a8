package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;

/**
 * Fault for a failed update-resource-properties request. The fixed name given to BaseFault
 * identifies this kind of fault and must remain distinct from the other fault names in the
 * package.
 */
public class UpdateResourcePropertiesRequestFailedFault extends BaseFault {

    private Calendar timestamp;

    private IEndpointReference originatorReference;

    private Metaset errorCode;

    private String description;

    private Metaset faultCause;

    /**
     * Short form for when only the time and a description are known.
     */
    public UpdateResourcePropertiesRequestFailedFault ( Calendar timestamp,
                                                        String description )
    {
        super( "UpdateResourcePropertiesRequestFailedFault", timestamp, description );
        this.timestamp = timestamp;
        this.description = description;
    }

    /**
     * Full form, adding the originator, error code and cause.
     */
    public UpdateResourcePropertiesRequestFailedFault ( Calendar timestamp,
                                                        IEndpointReference originatorReference,
                                                        Metaset errorCode,
                                                        String description,
                                                        Metaset faultCause )
    {

        // The name string follows the class name, as the sibling faults do.
        super( "UpdateResourcePropertiesRequestFailedFault", timestamp, originatorReference, errorCode,
               description, faultCause );
        this.timestamp = timestamp;
        this.originatorReference = originatorReference;
        this.errorCode = errorCode;
        this.description = description;
        this.faultCause = faultCause;
    }

    public Calendar getTimeStamp ()
    {
        return this.timestamp;
    }

    public void setTimeStamp ( Calendar timeStamp )
    {
        this.timestamp = timeStamp;
    }

    @Override
    public IEndpointReference getOriginatorReference ()
    {
        return this.originatorReference;
    }

    public void setOriginatorReference (
        IEndpointReference originatorReference )
    {
        this.originatorReference = originatorReference;
    }

    @Override
    public String getDescription ()
    {
        return this.description;
    }

    @Override
    public void setDescription ( String description )
    {
        this.description = description;
    }

    @Override
    public Metaset getErrorCode ()
    {
        return this.errorCode;
    }

    @Override
    public void setErrorCode ( Metaset errorCode )
    {
        this.errorCode = errorCode;
    }

    @Override
    public Metaset getFaultCause ()
    {
        return this.faultCause;
    }

    @Override
    public void setFaultCause ( Metaset faultCause )
    {
        this.faultCause = faultCause;
    }

    /**
     * Conversion is left wholly to BaseFault. Anything specific to this fault would need an
     * override to be included.
     */
    @Override
    public Metaset toMetaset ()
    {
        return super.toMetaset();
    }
}
