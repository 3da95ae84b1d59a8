/*
 * A BaseFault subtype for query evaluation errors that fixes its kind name to the class's simple
 * name. Its constructors differ only in how many of description, originator reference and cause
 * they pass on to BaseFault.
 */
package org.beltavex.ixdavia.rt.xresource.faults;

import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;

public class QueryEvaluationErrorFault extends BaseFault 
{
	/**
	 * Editing this value breaks deserialization of any instance serialized before the edit.
	 */
	private static final long serialVersionUID = 4578814819641364868L;
	// Always passed to BaseFault; the faultType constructor arguments are ignored.
	private final static String FAULT_TYPE = "QueryEvaluationErrorFault";

	public QueryEvaluationErrorFault() 
	{
		super(FAULT_TYPE);
	}

	public QueryEvaluationErrorFault(List<String> description) 
	{
		super(FAULT_TYPE, description);
	}

	public QueryEvaluationErrorFault(String faultType,
			List<String> description, Metaset faultCause) {
		super(FAULT_TYPE, description, faultCause);
	}

	/**
	 * Chosen over the Metaset overload only when the third argument's static type is
	 * EndpointReference; a literal null needs a cast to pick either.
	 */
	public QueryEvaluationErrorFault(String faultType,
			List<String> description, EndpointReference originatorReference) {
		super(FAULT_TYPE, description, originatorReference);
	}

	public QueryEvaluationErrorFault(String faultType,
			List<String> description, EndpointReference originatorReference,
			Metaset faultCause) {
		super(FAULT_TYPE, description, originatorReference, faultCause);
	}
}
