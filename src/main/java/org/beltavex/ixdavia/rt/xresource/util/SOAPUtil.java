/*
 * Wraps Metaset payloads in SOAP 1.1 envelopes, routes WSRF operation names to port types, and
 * copies Metaset trees into ResourceProperties trees. doAction chooses a port type by exact action
 * string, calls it, and turns each caught fault into a new fault object. That object carries the
 * current time and fixed text and goes into an envelope from generateSOAPForFault. The three
 * generate methods build the same Envelope/Header/Body shape and differ only in the prefixes
 * declared and the Action value. addChilds and addAttributes together do a recursive copy. The
 * class keeps no state between calls; every helper is static.
 */
package org.beltavex.ixdavia.rt.xresource.util;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xresource.faults.BaseFault;
import org.beltavex.ixdavia.rt.xresource.faults.DeleteResourcePropertiesRequestFailedFault;
import org.beltavex.ixdavia.rt.xresource.faults.InsertResourcePropertiesRequestFailedFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidModificationFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidResourcePropertyQNameFault;
import org.beltavex.ixdavia.rt.xresource.faults.ResourceNotDestroyedFault;
import org.beltavex.ixdavia.rt.xresource.faults.ResourceUnknownFault;
import org.beltavex.ixdavia.rt.xresource.faults.SetResourcePropertyRequestFailedFault;
import org.beltavex.ixdavia.rt.xresource.faults.TerminationTimeChangeRejectedFault;
import org.beltavex.ixdavia.rt.xresource.faults.UnableToModifyResourcePropertyFault;
import org.beltavex.ixdavia.rt.xresource.faults.UnableToPutResourcePropertyDocumentFault;
import org.beltavex.ixdavia.rt.xresource.faults.UnableToSetTerminationTimeFault;
import org.beltavex.ixdavia.rt.xresource.faults.UpdateResourcePropertiesRequestFailedFault;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperties;
import org.beltavex.ixdavia.rt.xresource.resource.impl.lifetime.DestroyPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.lifetime.SetTerminationTimePortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.DeleteResourcePropertiesPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.GetMultipleResourcePropertiesPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.GetResourcePropertyDocumentPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.GetResourcePropertyPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.InsertResourcePropertiesPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.PutResourcePropertyDocumentPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.SetResourcePropertiesPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.UpdateResourcePropertiesPortType;

/**
 * Static helpers only; there are no fields, so one call never sees anything left over by another.
 */
public class SOAPUtil {

	/**
	 * wrap request or response to soap envelope
	 */
	public static Metaset generateSOAP(String actionValue,Metaset response){
		// A new factory and builder are made on every call, so nothing is cached or shared between
		// envelopes.
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetsetBuilder();
		// The root is Envelope in the SOAP 1.1 namespace, written with the prefix s11 that the
		// first declaration below binds.
		Metaset envelope = metBuilder.newMetaset("http://schemas.xmlsoap.org/soap/envelope/", "Envelope", "s11");
		// Namespace declarations are added as plain attributes whose QName has an empty namespace,
		// the prefix as local part and xmlns as prefix, so new QName("","wsa","xmlns") stands for
		// xmlns:wsa. This variant also declares the wsrf-rp prefix for resource-property payloads.
		envelope.addAttribute(metBuilder.newAttribute(new QName("","s11","xmlns"), "http://schemas.xmlsoap.org/soap/envelope/"));
		envelope.addAttribute(metBuilder.newAttribute(new QName("","wsa","xmlns"), "http://www.w3.org/2005/08/addressing"));
		envelope.addAttribute(metBuilder.newAttribute(new QName("","wsrf-rp","xmlns"), "http://docs.oasis-open.org/wsrf/rp-2"));
		envelope.addAttribute(metBuilder.newAttribute(new QName("","xsi","xmlns"), "http://www.w3.org/2001/XMLSchema-instance"));
		envelope.addAttribute(metBuilder.newAttribute(new QName("","xsd","xmlns"), "http://www.w3.org/2001/XMLSchema"));
		envelope.addAttribute(metBuilder.newAttribute(new QName("","soapenc","xmlns"), "http://schemas.xmlsoap.org/soap/encoding/"));
		Metaset header = metBuilder.newMetaset("http://schemas.xmlsoap.org/soap/envelope/", "Header", "s11");
		Metaset action = metBuilder.newMetaset("http://www.w3.org/2005/08/addressing", "Action", "wsa");
		// The action text is stored exactly as given, with no check that it is a URI or matches
		// the body.
		action.setValue(actionValue);
		header.addChildren(action);
		// Header is appended before Body, so children keep the order SOAP expects: header first,
		// then body.
		envelope.addChildren(header);
		
		
		Metaset body = metBuilder.newMetaset("http://schemas.xmlsoap.org/soap/envelope/", "Body", "s11");
		// The payload becomes the only child of Body; this method does not look inside it.
		body.addChildren(response);
		envelope.addChildren(body);
		
		// Returns the Envelope root; turning it into XML text is left to the caller.
		return envelope;
	}
	
	/**
	 * Builds the same Envelope/Header/Body structure as generateSOAP in the same order; the only
	 * difference is the wsrf-rl prefix in place of wsrf-rp.
	 */
	public static Metaset generateSOAPForLifetime(String actionValue,Metaset response){
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetsetBuilder();
		Metaset envelope = metBuilder.newMetaset("http://schemas.xmlsoap.org/soap/envelope/", "Envelope", "s11");
		envelope.addAttribute(metBuilder.newAttribute(new QName("","s11","xmlns"), "http://schemas.xmlsoap.org/soap/envelope/"));
		envelope.addAttribute(metBuilder.newAttribute(new QName("","wsa","xmlns"), "http://www.w3.org/2005/08/addressing"));
		// wsrf-rl is declared here where generateSOAP declares wsrf-rp; all other declarations
		// match.
		envelope.addAttribute(metBuilder.newAttribute(new QName("","wsrf-rl","xmlns"), "http://docs.oasis-open.org/wsrf/rl-2"));
		envelope.addAttribute(metBuilder.newAttribute(new QName("","xsi","xmlns"), "http://www.w3.org/2001/XMLSchema-instance"));
		envelope.addAttribute(metBuilder.newAttribute(new QName("","xsd","xmlns"), "http://www.w3.org/2001/XMLSchema"));
		envelope.addAttribute(metBuilder.newAttribute(new QName("","soapenc","xmlns"), "http://schemas.xmlsoap.org/soap/encoding/"));
		Metaset header = metBuilder.newMetaset("http://schemas.xmlsoap.org/soap/envelope/", "Header", "s11");
		Metaset action = metBuilder.newMetaset("http://www.w3.org/2005/08/addressing", "Action", "wsa");
		action.setValue(actionValue);
		header.addChildren(action);
		envelope.addChildren(header);
		
		
		Metaset body = metBuilder.newMetaset("http://schemas.xmlsoap.org/soap/envelope/", "Body", "s11");
		body.addChildren(response);
		envelope.addChildren(body);
		
		return envelope;
	}
	
	/**
	 * Takes no action argument, because every fault envelope carries the same fixed Action value
	 * set below; doAction calls this for every fault it catches.
	 */
	public static Metaset generateSOAPForFault(Metaset response){
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetsetBuilder();
		Metaset envelope = metBuilder.newMetaset("http://schemas.xmlsoap.org/soap/envelope/", "Envelope", "s11");
		envelope.addAttribute(metBuilder.newAttribute(new QName("","s11","xmlns"), "http://schemas.xmlsoap.org/soap/envelope/"));
		envelope.addAttribute(metBuilder.newAttribute(new QName("","wsa","xmlns"), "http://www.w3.org/2005/08/addressing"));
		// Declares wsrf-bf and wsrf-r as well, where the other two builders declare one wsrf
		// prefix only.
		envelope.addAttribute(metBuilder.newAttribute(new QName("","wsrf-bf","xmlns"), "http://docs.oasis-open.org/wsrf/bf-2"));
		envelope.addAttribute(metBuilder.newAttribute(new QName("","wsrf-r","xmlns"), "http://docs.oasis-open.org/wsrf/r-2"));
		envelope.addAttribute(metBuilder.newAttribute(new QName("","xsi","xmlns"), "http://www.w3.org/2001/XMLSchema-instance"));
		envelope.addAttribute(metBuilder.newAttribute(new QName("","xsd","xmlns"), "http://www.w3.org/2001/XMLSchema"));
		envelope.addAttribute(metBuilder.newAttribute(new QName("","soapenc","xmlns"), "http://schemas.xmlsoap.org/soap/encoding/"));
		Metaset header = metBuilder.newMetaset("http://schemas.xmlsoap.org/soap/envelope/", "Header", "s11");
		Metaset action = metBuilder.newMetaset("http://www.w3.org/2005/08/addressing", "Action", "wsa");
		// Every fault envelope gets this one Action, whatever operation failed.
		action.setValue("http://docs.oasis-open.org/wsrf/fault");
		header.addChildren(action);
		envelope.addChildren(header);
		
		
		Metaset body = metBuilder.newMetaset("http://schemas.xmlsoap.org/soap/envelope/", "Body", "s11");
		body.addChildren(response);
		envelope.addChildren(body);
		
		return envelope;
	}
	
	/**
	 * judge if action is a standard wsrf-rp or wsrf-rl operation
	 */
	public static boolean isStandardOperation(String action){
		boolean result = false;
		
		// Comparisons are exact and case sensitive, so "getResourceProperty" gives false, and a
		// null action throws NullPointerException because equals is called on it.
		// QueryResourceProperties passes here but has no branch in doAction, which returns null
		// for it.
		if(action.equals("GetResourceProperty") || action.equals("GetResourcePropertyDocument") 
				|| action.equals("GetMultipleResourceProperties") || action.equals("DeleteResourceProperties") 
				|| action.equals("InsertResourceProperties") || action.equals("PutResourcePropertyDocument")
				|| action.equals("QueryResourceProperties") || action.equals("SetResourceProperties")
				|| action.equals("UpdateResourceProperties") || action.equals("Destroy") 
				|| action.equals("SetTerminationTime")
				)
		{
			result = true;
		}
		
		return result;
	}
	
	/**
	 * dispatch the request to the matching port type; faults are wrapped
	 * in a soap fault envelope, unknown actions yield null
	 */
	
	public static Metaset doAction(Metaset request,String action){
		// Stays null if no branch below matches, so an unknown action, or one without a branch,
		// reaches the caller as null rather than as a fault.
		Metaset response = null;
		// Branches test the same exact, case-sensitive names as isStandardOperation; a null action
		// throws NullPointerException here.
		if(action.equals("GetResourceProperty")){
			// A new port type instance is made for each request; nothing is reused across calls.
			GetResourcePropertyPortType portType = new GetResourcePropertyPortType();
			try {
				response = portType.getResourceProperty(request);
			} catch (ResourceUnknownFault e) {
				// The fault timestamp is taken when the exception is caught, using the default
				// time zone and locale.
				Calendar timestamp = Calendar.getInstance();
				// The caught exception e is dropped; the reply carries a newly built fault with
				// fixed text, so details from the port type never reach the client.
				ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
				// The fault's Metaset becomes the Body of a fault envelope, and that envelope is
				// returned in place of a normal reply.
				response = generateSOAPForFault(fault.toMetaset());
			} catch (InvalidResourcePropertyQNameFault e) {
				Calendar timestamp = Calendar.getInstance();
				InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault(timestamp, "The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (RemoteException e) {
				Calendar timestamp = Calendar.getInstance();
				// BaseFault takes the type string "RemoteException" as its first argument, unlike
				// the typed faults, which take only a timestamp and a message.
				BaseFault fault = new BaseFault("RemoteException", timestamp, "Can't finish this operation,some unexpected error occur");
				response = generateSOAPForFault(fault.toMetaset());
			}
		}
		else if(action.equals("GetMultipleResourceProperties")){
			GetMultipleResourcePropertiesPortType portType = new GetMultipleResourcePropertiesPortType();
			try {
				// Each branch follows the same shape as GetResourceProperty: call the port type,
				// and on a listed fault reply with a fault envelope.
				response = portType.getMultipleResourceProperties(request);
			} catch (ResourceUnknownFault e) {
				Calendar timestamp = Calendar.getInstance();
				ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (InvalidResourcePropertyQNameFault e) {
				Calendar timestamp = Calendar.getInstance();
				InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault(timestamp, "The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (RemoteException e) {
				Calendar timestamp = Calendar.getInstance();
				BaseFault fault = new BaseFault("RemoteException", timestamp, "Can't finish this operation,some unexpected error occur");
				response = generateSOAPForFault(fault.toMetaset());
			}
		}
		else if(action.equals("SetResourceProperties")){
			// This branch catches six fault types, the same count as the Delete and Update
			// branches.
			SetResourcePropertiesPortType portType = new SetResourcePropertiesPortType();
			try {
				response = portType.setResourceProperties(request);
			} catch (ResourceUnknownFault e) {
				Calendar timestamp = Calendar.getInstance();
				ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (InvalidResourcePropertyQNameFault e) {
				Calendar timestamp = Calendar.getInstance();
				InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault(timestamp, "The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (InvalidModificationFault e) {
				Calendar timestamp = Calendar.getInstance();
				// The message is a fixed string, reused word for word in the Delete, Insert and
				// Update branches.
				InvalidModificationFault	 fault = new InvalidModificationFault(timestamp, "The contents of the InsertResourceProperties request component cause the resource properties document to no longer be able to validate");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (UnableToModifyResourcePropertyFault e) {
				Calendar timestamp = Calendar.getInstance();
				UnableToModifyResourcePropertyFault fault = new UnableToModifyResourcePropertyFault(timestamp, "A resource property identified by one of the SetResourceProperties request components is read-only");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (SetResourcePropertyRequestFailedFault e) {
				Calendar timestamp = Calendar.getInstance();
				SetResourcePropertyRequestFailedFault fault = new SetResourcePropertyRequestFailedFault(timestamp, "One or more components of the SetResourceProperties request failed");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (RemoteException e) {
				Calendar timestamp = Calendar.getInstance();
				BaseFault fault = new BaseFault("RemoteException", timestamp, "Can't finish this operation,some unexpected error occur");
				response = generateSOAPForFault(fault.toMetaset());
			}
		}
		else if(action.equals("GetResourcePropertyDocument")){
			GetResourcePropertyDocumentPortType portType = new GetResourcePropertyDocumentPortType();
			try {
				// Only unknown-resource and remote failures are mapped here; no QName or
				// modification faults are caught.
				response = portType.getResourcePropertyDocument(request);
			} catch (ResourceUnknownFault e) {
				Calendar timestamp = Calendar.getInstance();
				ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (RemoteException e) {
				Calendar timestamp = Calendar.getInstance();
				BaseFault fault = new BaseFault("RemoteException", timestamp, "Can't finish this operation,some unexpected error occur");
				response = generateSOAPForFault(fault.toMetaset());
			}
		}
		else if(action.equals("DeleteResourceProperties")){
			DeleteResourcePropertiesPortType portType = new DeleteResourcePropertiesPortType();
			try {
				// Catch order runs from the most specific fault to RemoteException, so a new fault
				// type must be added above the RemoteException clause to get its own message.
				response = portType.deleteResourceProperties(request);
			} catch (ResourceUnknownFault e) {
				Calendar timestamp = Calendar.getInstance();
				ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (InvalidResourcePropertyQNameFault e) {
				Calendar timestamp = Calendar.getInstance();
				InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault(timestamp, "The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (InvalidModificationFault e) {
				Calendar timestamp = Calendar.getInstance();
				InvalidModificationFault	 fault = new InvalidModificationFault(timestamp, "The contents of the InsertResourceProperties request component cause the resource properties document to no longer be able to validate");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (UnableToModifyResourcePropertyFault e) {
				Calendar timestamp = Calendar.getInstance();
				UnableToModifyResourcePropertyFault fault = new UnableToModifyResourcePropertyFault(timestamp, "A resource property identified by one of the SetResourceProperties request components is read-only");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (DeleteResourcePropertiesRequestFailedFault e) {
				Calendar timestamp = Calendar.getInstance();
				DeleteResourcePropertiesRequestFailedFault fault = new DeleteResourcePropertiesRequestFailedFault(timestamp, "One or more components of the DeleteResourceProperties request failed");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (RemoteException e) {
				Calendar timestamp = Calendar.getInstance();
				BaseFault fault = new BaseFault("RemoteException", timestamp, "Can't finish this operation,some unexpected error occur");
				response = generateSOAPForFault(fault.toMetaset());
			}
		}
		else if(action.equals("InsertResourceProperties")){
			InsertResourcePropertiesPortType portType = new InsertResourcePropertiesPortType();
			try {
				// No InvalidResourcePropertyQNameFault clause appears in this branch, unlike Set,
				// Delete and Update.
				response = portType.insertResourceProperties(request);
			}  catch (ResourceUnknownFault e) {
				Calendar timestamp = Calendar.getInstance();
				ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (InvalidModificationFault e) {
				Calendar timestamp = Calendar.getInstance();
				InvalidModificationFault	 fault = new InvalidModificationFault(timestamp, "The contents of the InsertResourceProperties request component cause the resource properties document to no longer be able to validate");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (UnableToModifyResourcePropertyFault e) {
				Calendar timestamp = Calendar.getInstance();
				UnableToModifyResourcePropertyFault fault = new UnableToModifyResourcePropertyFault(timestamp, "A resource property identified by one of the SetResourceProperties request components is read-only");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (InsertResourcePropertiesRequestFailedFault e) {
				Calendar timestamp = Calendar.getInstance();
				InsertResourcePropertiesRequestFailedFault	 fault = new InsertResourcePropertiesRequestFailedFault(timestamp, "The InsertResourceProperties request failed for some reason");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (RemoteException e) {
				Calendar timestamp = Calendar.getInstance();
				BaseFault fault = new BaseFault("RemoteException", timestamp, "Can't finish this operation,some unexpected error occur");
				response = generateSOAPForFault(fault.toMetaset());
			}
		}
		else if(action.equals("PutResourcePropertyDocument")){
			PutResourcePropertyDocumentPortType portType = new PutResourcePropertyDocumentPortType();
			try {
				// The fault types mapped here are ResourceUnknownFault,
				// UnableToPutResourcePropertyDocumentFault and RemoteException.
				response = portType.putResourcePropertyDocument(request);
			} catch (ResourceUnknownFault e) {
				Calendar timestamp = Calendar.getInstance();
				ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (UnableToPutResourcePropertyDocumentFault e) {
				Calendar timestamp = Calendar.getInstance();
				UnableToPutResourcePropertyDocumentFault fault = new UnableToPutResourcePropertyDocumentFault(timestamp, "The WS-Resource was unable to complete the processing of the PutResourcePropertyDocument for some reason");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (RemoteException e) {
				Calendar timestamp = Calendar.getInstance();
				BaseFault fault = new BaseFault("RemoteException", timestamp, "Can't finish this operation,some unexpected error occur");
				response = generateSOAPForFault(fault.toMetaset());
			}

		}
		else if(action.equals("UpdateResourceProperties")){
			UpdateResourcePropertiesPortType portType = new UpdateResourcePropertiesPortType();
			try {
				// Update maps the same faults as Set, with
				// UpdateResourcePropertiesRequestFailedFault in place of the Set request-failed
				// fault.
				response = portType.updateResourceProperties(request);
			} catch (ResourceUnknownFault e) {
				Calendar timestamp = Calendar.getInstance();
				ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (InvalidResourcePropertyQNameFault e) {
				Calendar timestamp = Calendar.getInstance();
				InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault(timestamp, "The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (InvalidModificationFault e) {
				Calendar timestamp = Calendar.getInstance();
				InvalidModificationFault	 fault = new InvalidModificationFault(timestamp, "The contents of the InsertResourceProperties request component cause the resource properties document to no longer be able to validate");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (UnableToModifyResourcePropertyFault e) {
				Calendar timestamp = Calendar.getInstance();
				UnableToModifyResourcePropertyFault fault = new UnableToModifyResourcePropertyFault(timestamp, "A resource property identified by one of the SetResourceProperties request components is read-only");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (UpdateResourcePropertiesRequestFailedFault e) {
				Calendar timestamp = Calendar.getInstance();
				UpdateResourcePropertiesRequestFailedFault	 fault = new UpdateResourcePropertiesRequestFailedFault(timestamp, "The UpdateResourceProperties request failed for some reason");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (RemoteException e) {
				Calendar timestamp = Calendar.getInstance();
				BaseFault fault = new BaseFault("RemoteException", timestamp, "Can't finish this operation,some unexpected error occur");
				response = generateSOAPForFault(fault.toMetaset());
			}
		}
		else if(action.equals("Destroy")){
			DestroyPortType portType = new DestroyPortType();
			try {
				// Only ResourceUnknownFault and ResourceNotDestroyedFault are converted in this
				// branch; this is the one branch with no RemoteException clause.
				response = portType.destroy(request);
			} catch (ResourceUnknownFault e) {
				Calendar timestamp = Calendar.getInstance();
				ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (ResourceNotDestroyedFault e) {
				Calendar timestamp = Calendar.getInstance();
				ResourceNotDestroyedFault fault = new ResourceNotDestroyedFault(timestamp, "The WS-Resource could not be destroyed for some reason");
				response = generateSOAPForFault(fault.toMetaset());
			}
		}
		else if(action.equals("SetTerminationTime")){
			SetTerminationTimePortType portType = new SetTerminationTimePortType();
			try {
				// The termination-time branch maps two lifetime-specific faults plus the
				// unknown-resource and remote cases.
				response = portType.setTerminationTime(request);
			} catch (ResourceUnknownFault e) {
				Calendar timestamp = Calendar.getInstance();
				ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (UnableToSetTerminationTimeFault e) {
				Calendar timestamp = Calendar.getInstance();
				UnableToSetTerminationTimeFault fault = new UnableToSetTerminationTimeFault(timestamp, "The request for termination time could not be changed for some reason");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (TerminationTimeChangeRejectedFault e) {
				Calendar timestamp = Calendar.getInstance();
				TerminationTimeChangeRejectedFault fault = new TerminationTimeChangeRejectedFault(timestamp, "The changed of the resource's termination time is rejected");
				response = generateSOAPForFault(fault.toMetaset());
			} catch (RemoteException e) {
				Calendar timestamp = Calendar.getInstance();
				BaseFault fault = new BaseFault("RemoteException", timestamp, "Can't finish this operation,some unexpected error occur");
				response = generateSOAPForFault(fault.toMetaset());
			}
		}
		// Holds either the port type's own reply, a fault envelope, or null when no branch
		// matched.
		return response;
	}
	
	/**
	 * add childrens and attributes recursively
	 */
	public static ResourceProperties addChilds(ResourceProperties properties,Metaset metaset){
		// The list is raw, so each entry is cast to Metaset; an entry of another type throws
		// ClassCastException.
		List childs = metaset.getChildrens();
		// A metaset with no children returns properties untouched, so its own attributes are not
		// copied.
		if(childs.size() > 0){
			// Attributes go onto properties from the parent metaset, not from the child. This
			// runs once, before the children are added.
			addAttributes(properties,metaset);
			for(int i = 0;i < childs.size();i++){
				Metaset child = (Metaset)childs.get(i);
				// A node is built from namespace URI and local part only; the child's prefix is
				// not passed on.
				ResourceProperties element = new ResourceProperties(child.getNamespaceURI(),child.getLocalPart());
				// Recursion only descends into children that have children of their own. A leaf's
				// attributes are copied directly onto its node.
				if(child.getChildrens().size() > 0){
					// The recursive call also copies the child's attributes onto element, because
					// it starts with addAttributes on that child.
					addChilds(element,child);
				}
				else{
					addAttributes(element,child);
				}
				// The value is set after any children are attached, for leaves and parents alike;
				// whatever getValue returns, null included, is passed through.
				element.setValue(child.getValue());
				// Nodes are appended in the same order as the source children.
				properties.addChildren(element);
			}
		}
		else{
			return properties;
		}
		
		// Returns the same properties object that was passed in.
		return properties;
	}
	
	/**
	 * Appends every attribute of metaset to properties, in list order.
	 */
	public static ResourceProperties addAttributes(ResourceProperties properties,Metaset metaset){
		// getAttributes is called twice, once for the size check and once to iterate.
		if(metaset.getAttributes().size() > 0 ){
			List attributes = metaset.getAttributes();
			for(int i = 0;i < attributes.size();i++){
				Attribute attribute = (Attribute)attributes.get(i);
				// The Attribute objects taken from the metaset are handed to properties one by one
				// in list order.
				properties.addAttribute(attribute);
			}
		}
		else{
			// With no attributes, properties is returned unchanged.
			return properties;
		}
		// Returns its argument to allow chaining; addChilds ignores this return value.
		return properties;
	}
}
