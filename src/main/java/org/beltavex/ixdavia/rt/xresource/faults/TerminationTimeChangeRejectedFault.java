/*
 * Represents one named kind of fault on top of BaseFault. Because this subclass declares no
 * fields, the timestamp, description, originator reference, error code and cause are all held by
 * BaseFault. The two constructors differ only in how many of those values they pass up. Each
 * getter, setter and toMetaset call goes straight to the superclass.
 */
package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;

public class TerminationTimeChangeRejectedFault extends BaseFault {

    /**
     * Short form: the remaining values start as BaseFault leaves them and can be set later with
     * the setters.
     */
    public TerminationTimeChangeRejectedFault ( Calendar timestamp, String description )
    {
        super( "TerminationTimeChangeRejectedFault", timestamp, description );
    }

    public TerminationTimeChangeRejectedFault ( Calendar timestamp,
                                                IEndpointReference originatorReference,
                                                Metaset errorCode, String description,
                                                Metaset faultCause )
    {

        // The literal type name is the only thing that differs from the constructors of the
        // sibling fault classes in this package.
        super( "TerminationTimeChangeRejectedFault", timestamp, originatorReference, errorCode,
               description, faultCause );
    }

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
     * Returns the base class's conversion as is, so this type adds nothing beyond what BaseFault
     * writes.
     */
    @Override
    public Metaset toMetaset ()
    {
        return super.toMetaset();
    }
}
