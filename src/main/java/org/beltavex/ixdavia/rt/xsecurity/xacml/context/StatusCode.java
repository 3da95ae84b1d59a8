/*
 * Represents a XACML status as a URI value with an optional nested child status, and turns an
 * exception's status URI into one. Five shared constants cover the known top-level codes, plus
 * unknown error, each with no child. newStatusCode returns one of those constants when no child is
 * given, and builds a new instance only when a child must be attached. Constants handed out this
 * way are the shared objects themselves, not copies, so setter calls on them reach every holder.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.context;

import java.net.URI;

import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

public class StatusCode {

	/**
	 * Each constant has a null child, so callers walking the child chain stop at once.
	 */
	public static final StatusCode STATUS_OK = new StatusCode(null, Constants.STATUS_OK);
	public static final StatusCode STATUS_MISSING_ATTR = new StatusCode(null, Constants.STATUS_MISSINGATTRIBUTE);
	public static final StatusCode STATUS_SYNTAX_ERROR = new StatusCode(null, Constants.STATUS_SYNTAXERROR);
	public static final StatusCode STATUS_PROCESSING_ERROR = new StatusCode(null, Constants.STATUS_PROCESSINGERROR);
	public static final StatusCode STATUS_UNKNOWN_ERROR = new StatusCode(null, Constants.STATUS_UNKNOWNERROR);
	public static final StatusCode STATUS_SERVER_ERROR = new StatusCode(null, Constants.STATUS_SERVERERROR);
	
	private StatusCode childStatusCode = null;
	private URI value = null;
	/**
	 * Leaves both the child and the value null until the setters are called.
	 */
	public StatusCode(){
		
	}
	public StatusCode(StatusCode childStatusCode, URI value) {
		super();
		this.childStatusCode = childStatusCode;
		this.value = value;
	}
	public StatusCode getChildStatusCode() {
		return childStatusCode;
	}
	public void setChildStatusCode(StatusCode childStatusCode) {
		this.childStatusCode = childStatusCode;
	}
	public URI getValue() {
		return value;
	}
	public void setValue(URI value) {
		this.value = value;
	}
	
	
	/**
	 * The exception must not be null, since its status URI is read first; a null URI yields the
	 * unknown-error constant. Matching uses URI.equals against each Constants value in turn. For
	 * example, a syntax-error exception with child c gives new StatusCode(c, STATUS_SYNTAXERROR),
	 * and the same exception with no child gives the shared STATUS_SYNTAX_ERROR.
	 */
	public static StatusCode newStatusCode(XacmlException e, StatusCode childStatusCode){
		if(e.getStatusCode() == null){
			return STATUS_UNKNOWN_ERROR;
		}
		
		if(e.getStatusCode().equals(Constants.STATUS_MISSINGATTRIBUTE)){
			if(childStatusCode == null){
				return STATUS_MISSING_ATTR;
			}else{
				return new StatusCode(childStatusCode, Constants.STATUS_MISSINGATTRIBUTE);
			}
		}
		
		if(e.getStatusCode().equals(Constants.STATUS_SYNTAXERROR)){
			if(childStatusCode == null){
				return STATUS_SYNTAX_ERROR;
			}else{
				return new StatusCode(childStatusCode, Constants.STATUS_SYNTAXERROR);
			}
		}
		if(e.getStatusCode().equals(Constants.STATUS_PROCESSINGERROR)){
			if(childStatusCode == null){
				return STATUS_PROCESSING_ERROR;
			}else{
				return new StatusCode(childStatusCode, Constants.STATUS_PROCESSINGERROR);
			}
		}
		if(e.getStatusCode().equals(Constants.STATUS_UNKNOWNERROR)){
			if(childStatusCode == null){
				return STATUS_UNKNOWN_ERROR;
			}else{
				return new StatusCode(childStatusCode, Constants.STATUS_UNKNOWNERROR);
			}
		}
		if(e.getStatusCode().equals(Constants.STATUS_SERVERERROR)){
			if(childStatusCode == null){
				return STATUS_SERVER_ERROR;
			}else{
				return new StatusCode(childStatusCode, Constants.STATUS_SERVERERROR);
			}
		}

		// Any URI outside the five known codes falls back to unknown error, and the child passed
		// in is dropped.
		return STATUS_UNKNOWN_ERROR;
		
	}


}
