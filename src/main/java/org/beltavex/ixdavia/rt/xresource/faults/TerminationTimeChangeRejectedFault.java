package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;

/**
 * Fault for a rejected change of termination time. The fixed name passed to BaseFault identifies
 * this kind of fault and should stay distinct from the other faults here.
 */
public class TerminationTimeChangeRejectedFault extends BaseFault {

    private Calendar timestamp;

    private IEndpointReference originatorReference;

    private Metaset errorCode;

    private String description;

    private Metaset faultCause;

    /**
     * Short form for when only the time and a description are known.
     */
    public TerminationTimeChangeRejectedFault ( Calendar timestamp, String description )
    {
        super( "TerminationTimeChangeRejectedFault", timestamp, description );
    }

    /**
     * Full form, also carrying the originator, error code and cause.
     */
    public TerminationTimeChangeRejectedFault ( Calendar timestamp,
                                                IEndpointReference originatorReference,
                                                Metaset errorCode, String description,
                                                Metaset faultCause )
    {

        // The name string matches the class name, as the sibling faults do.
        super( "TerminationTimeChangeRejectedFault", timestamp, originatorReference, errorCode,
               description, faultCause );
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
     * Conversion is left wholly to BaseFault. An override is needed to add output specific to this
     * fault.
     */
    @Override
    public Metaset toMetaset ()
    {
        return super.toMetaset();
    }
}
