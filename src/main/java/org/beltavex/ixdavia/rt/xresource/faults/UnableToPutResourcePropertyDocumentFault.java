/*
 * Defines a BaseFault subtype identified by a fixed string. Both constructors forward their
 * arguments, together with that string, to the matching base constructor. The accessors for
 * timestamp, originator reference, description, error code and fault cause, and toMetaset, each
 * call the superclass. The base class therefore owns all state and any rules about null or missing
 * values.
 */
package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;

public class UnableToPutResourcePropertyDocumentFault extends BaseFault {

    /**
     * Two-argument form for callers that have no originator, error code or cause to give.
     */
    public UnableToPutResourcePropertyDocumentFault ( Calendar timestamp,
                                                      String description )
    {
        super( "UnableToPutResourcePropertyDocumentFault", timestamp, description );
    }

    public UnableToPutResourcePropertyDocumentFault ( Calendar timestamp,
                                                      IEndpointReference originatorReference,
                                                      Metaset errorCode,
                                                      String description,
                                                      Metaset faultCause )
    {

        // Apart from the leading type string, the arguments reach the base constructor in the same
        // order they are declared here.
        super( "UnableToPutResourcePropertyDocumentFault", timestamp, originatorReference, errorCode,
               description, faultCause );
    }

    public Calendar getTimeStamp ()
    {
        return gettimestamp();
    }

    /**
     * Renames the base's lowercase settimestamp; the value is passed on as given.
     */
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

    /**
     * Returned directly from the base, so whether it is copied is decided in BaseFault.
     */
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

    @Override
    public Metaset toMetaset ()
    {
        return super.toMetaset();
    }
}
