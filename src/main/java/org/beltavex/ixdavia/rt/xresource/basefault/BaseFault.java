/*
 * Represents a base fault as a checked exception; toMetaset renders its fields into an XML fault
 * element, and toString returns that XML. Every constructor stamps the current time and sets
 * whichever of fault type, descriptions, originator and cause it is given. The setters can change
 * any field afterwards.
 */
package org.beltavex.ixdavia.rt.xresource.basefault;

import java.util.Date;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xom.util.MetasetHelper;
import org.beltavex.ixdavia.rt.xresource.util.WsbfConstants;

public class BaseFault extends Exception {
	
	private static final long serialVersionUID = 8131756819717925081L;
	
	/**
	 * Builder and helper singletons, used only by toMetaset.
	 */
	private MetasetHelper metHelper = MetasetHelper.getInstance();
	private MetasetBuilder metBuilder = MetasetBuilder.getInstance();
	
	
	private Metaset extension;
	
	private Date timestamp;
	
	private EndpointReference originatorReference;
	private String errorCode;
	private List<String> description;
	private Metaset faultCause;
	
	/**
	 * Local name of the fault root element; null selects the default base fault name.
	 */
	private String baseFaultType;

	public BaseFault() {
		// Sets only the timestamp; all other fields start null.
		timestamp = new Date(System.currentTimeMillis());
	}
	
	public BaseFault(String baseFaultType) {
		this.baseFaultType = baseFaultType;
		timestamp = new Date(System.currentTimeMillis());
	}
	
	public BaseFault(String baseFaultType, List<String> description){

		this.baseFaultType = baseFaultType;
		this.description = description;
		
		timestamp = new Date(System.currentTimeMillis());
	}
	
	public BaseFault(String baseFaultType, List<String> description,Metaset faultCause){

		this.baseFaultType = baseFaultType;
		this.description = description;
		this.faultCause = faultCause;
		
		timestamp = new Date(System.currentTimeMillis());
	}
	
	public BaseFault(String baseFaultType, List<String> description,EndpointReference originatorReference){

		this.baseFaultType = baseFaultType;
		this.description = description;
		this.originatorReference = originatorReference;

		timestamp = new Date(System.currentTimeMillis());
	}
	
	public BaseFault(String baseFaultType, List<String> description,EndpointReference originatorReference,Metaset faultCause){

		this.baseFaultType = baseFaultType;
		this.description = description;
		this.originatorReference = originatorReference;
		this.faultCause = faultCause;

		timestamp = new Date(System.currentTimeMillis());
	}

	public Metaset getExtension() {
		return extension;
	}

	public void setExtension(Metaset extension) {
		this.extension = extension;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public EndpointReference getOriginatorReference() {
		return originatorReference;
	}

	public void setOriginatorReference(EndpointReference originatorReference) {
		this.originatorReference = originatorReference;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public List<String> getDescription() {
		return description;
	}

	public void setDescription(List<String> description) {
		this.description = description;
	}

	public Metaset getFaultCause() {
		return faultCause;
	}

	public void setFaultCause(Metaset faultCause) {
		this.faultCause = faultCause;
	}
	
	public String getBaseFaultType() {
		return baseFaultType;
	}
	
	public void setBaseFaultType(String baseFaultType) {
		this.baseFaultType = baseFaultType;
	}
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	public Metaset toMetaset(){

		// A non-null type such as "ResourceUnknownFault" gives a root element with that local name
		// in the fixed namespace, with prefix "wsrf-r".
		QName faultRootQName = baseFaultType==null?WsbfConstants.BASE_FAULT_QNAME:new QName("http://docs.oasis-open.org/wsrf/r-2",baseFaultType,"wsrf-r");
		
		Metaset faultMet = metBuilder.newMetaset(faultRootQName);
			
		// Children are added in this order: extension, timestamp, originator, error code,
		// descriptions, cause.
		if (extension != null)
			faultMet.add(extension);
	
		// The timestamp is written on every call, formatted by the helper's local time string,
		// while the other fields are skipped when null.
		Metaset timestampMet = metBuilder.newMetaset(WsbfConstants.TIMESTAMP_QNAME);
		timestampMet.setText(metHelper.getLocalTimeString(timestamp));
		faultMet.add(timestampMet);
		

		if(originatorReference!=null){
			// The endpoint's own element is wrapped inside an originator element rather than added
			// directly.
			Metaset oepr = metBuilder.createElement(WsbfConstants.ORIGINATOR_QNAME);
			oepr.add(originatorReference.toMetaset());
			faultMet.add(oepr);
		}
		
		if (errorCode != null) {
			Metaset errorCodeMet = metBuilder.createElement(WsbfConstants.ERROR_CODE_QNAME);
			errorCodeMet.setText(errorCode);
			faultMet.add(errorCodeMet);
		}
		
		if (description != null){
			Metaset tempDesMet;
			// Each description string gets its own element, so a two-entry list gives two sibling
			// description elements and an empty list gives none.
			for(int i = 0;i<description.size();i++){
				tempDesMet = metBuilder.createElement(WsbfConstants.DESCRIPTION_QNAME);
				tempDesMet .setText(description.get(i));
				faultMet.add(tempDesMet);
			}
		}
		
		if (faultCause != null) {
			Metaset faultCauseMet = metBuilder.createElement(WsbfConstants.FAULT_CAUSE_QNAME);
			// The cause Metaset is nested inside a fault cause wrapper element.
			faultCauseMet.add(faultCause);
			faultMet.add(faultCauseMet);
		}
		
		return faultMet;
	}

	@Override
	public String toString() {
		// Rebuilds the XML on each call, so the text reflects the current field values.
		return toMetaset().asXML();
	}

}
