/*
 * Declares a BaseFault subtype whose name, unlike its siblings, lacks the Fault suffix, and both
 * constructors pass up that exact name as a string. Everything else is delegation: the fields live
 * in the base class, and each accessor and toMetaset reads or writes through super.
 */
package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;

public class UnknownQueryExpressionDialect extends BaseFault {

    /**
     * Minimal constructor; further properties go through the setters once the object exists.
     */
    public UnknownQueryExpressionDialect ( Calendar timestamp, String description )
    {
        super( "UnknownQueryExpressionDialect", timestamp, description );
    }

    public UnknownQueryExpressionDialect ( Calendar timestamp,
                                           IEndpointReference originatorReference,
                                           Metaset errorCode, String description,
                                           Metaset faultCause )
    {

        // A rename of the class leaves this literal as it was.
        super( "UnknownQueryExpressionDialect", timestamp, originatorReference, errorCode,
               description, faultCause );
    }
    
    public Calendar getTimeStamp ()
    {
        return gettimestamp();
    }

    /**
     * Passes straight to settimestamp in the base class.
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

    /**
     * A null cause is handed to the base unchanged; this layer does no checks.
     */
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
