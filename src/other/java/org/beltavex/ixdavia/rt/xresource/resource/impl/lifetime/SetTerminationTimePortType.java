/*
 * Handles a SetTerminationTime request, which either sets a resource's termination time or
 * destroys the resource. validateSOAPMsg accepts every envelope, so generateResponseSOAPBody does
 * all checking: the first body element must be named SetTerminationTime and have a first child
 * with non-blank text. That child's name selects an absolute-time path or a duration path. Each
 * path resolves the resource from the envelope and then does one of three things: records
 * "xsi:nil" as the TerminationTime property, removes the resource and throws when the value is
 * past or negative, or sets a new termination time on it as an IResourceLifetime. A path that does
 * not throw returns a response holding the new and the current time and persists the resource with
 * doUpdate.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.lifetime;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.beltavex.ixdavia.log.Logger;
import org.beltavex.ixdavia.log.LoggerFactory;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.util.MetasetHelper;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidRequestFormatFault;
import org.beltavex.ixdavia.rt.xresource.faults.TerminationTimeChangeRejectedFault;
import org.beltavex.ixdavia.rt.xresource.faults.UnableToSetTerminationTimeFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceLifetime;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceTransactionManager;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.PropertyPortTypeOperation;
import org.beltavex.ixdavia.rt.xresource.util.WsrlConstants;

/**
 * 
 * WSRF standard interface for extending resource instance lifetime or destroying explicitly immediately.
 * The operation corresponds to {@link IResourceLifetime#setTerminationTime(Calendar)}
 *
 */
public class SetTerminationTimePortType extends PropertyPortTypeOperation{

	Logger logger = LoggerFactory.getLogger(SetTerminationTimePortType.class);
	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xresource.resource.impl.properties.PropertyPortTypeOperation#validateSOAPMsg(org.beltavex.ixdavia.rt.soap.ISOAPEnvelope)
	 */
	@Override
	protected void validateSOAPMsg(ISOAPEnvelope soapEnv) throws BaseFault {}

	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xresource.resource.impl.properties.PropertyPortTypeOperation#generateResponseSOAPBody(org.beltavex.ixdavia.rt.soap.ISOAPEnvelope)
	 */
	@Override
	protected Metaset generateResponseSOAPBody(ISOAPEnvelope soapEnv) throws BaseFault
	{

		// The checks run in order: first body element present, its name, its first child, then
		// that child's text. Each failure throws an invalid-request fault before any resource is
		// touched.
		Metaset met = soapEnv.getBody().getFirstElement();
		if (met == null) 
		{
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in SetTerminationTimePortType#generateResponseSOAPBody.");
			exList.add("The body of request message is null.");
			throw new InvalidRequestFormatFault(exList);
		}
		
		String setTerminationTimeName = met.getName();
		// Only the name string is compared, so a SetTerminationTime element in any namespace
		// passes this check.
		if (!"SetTerminationTime".equals(setTerminationTimeName))
		{
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in SetTerminationTimePortType#generateResponseSOAPBody.");
			exList.add("There is no a element whose name is SetTerminationTime.");
			throw new InvalidRequestFormatFault(exList);
		}
		
		// Only the first child is examined; any further children of SetTerminationTime are
		// ignored.
		Metaset scheduleMetaset = met.getFirstElement();
		if (scheduleMetaset == null)
		{
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in SetTerminationTimePortType#generateResponseSOAPBody.");
			exList.add("The element SetTerminationTime has no children.");
			throw new InvalidRequestFormatFault(exList);
		}
		
		String dateValue = scheduleMetaset.getText();
		if (dateValue == null || dateValue.trim().length() == 0)
		{
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in SetTerminationTimePortType#generateResponseSOAPBody.");
			exList.add("The element " + scheduleMetaset.getName() + " includes no content.");
			throw new InvalidRequestFormatFault(exList);
		}
		
		String scheduleName = scheduleMetaset.getName();
		// The child's name picks the path. If neither name matches, control falls into the
		// unconditional block below, which throws.
		if ("RequestedTerminationTime".equals(scheduleName)) return processRequestedTerminationTime(soapEnv);
		if ("RequestedLifetimeDuration".equals(scheduleName)) return processRequestedLifetimeDuration(soapEnv);
		{
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in SetTerminationTimePortType#generateResponseSOAPBody.");
			exList.add("There is no RequestedTerminationTime or RequestedLifetimeDuration element in SetTerminationTime.");
			throw new InvalidRequestFormatFault(exList);
		}
	}
	
	private Metaset processRequestedTerminationTime(ISOAPEnvelope soapEnv) throws BaseFault
	{
		ResourceContext ctx = new ResourceContext(soapEnv);
		IResourceHome home = ctx.getResourceHome();
		IResource resource = ctx.getResource();
		String uuid = resource.getID();
		
		// A null here means the requested value was the literal xsi:nil; an unparsable value has
		// already thrown an invalid-request fault.
		Date terminationDate = getRequestedTerminationTime(soapEnv);
		Calendar terminationTime = null;
		if (terminationDate != null) 
		{
			terminationTime = Calendar.getInstance();
			terminationTime.setTime(terminationDate);
		}
		// The current time is captured once, so the comparison with the requested time and the
		// CurrentTime value in the response use the same instant.
		Calendar currentTime = Calendar.getInstance();
		String newTerminationTime = null;
		if (terminationTime == null) 
		{
			// For xsi:nil the property is written directly as a string, and setTerminationTime is
			// not called.
			resource.getResourceProperties().setProperty("TerminationTime", "xsi:nil");
			newTerminationTime = "xsi:nil";
		}
		else
		{
			// Only a strictly earlier time counts as past; a time equal to now is accepted. The
			// resource is removed before the fault is thrown, so doUpdate below is never reached
			// on this path.
			if (terminationTime.before(currentTime)) 
			{
				ResourceTransactionManager.getInstance().doRemove(home, uuid);
				List<String> exList = new ArrayList<String>();
				exList.add("Occured in SetTerminationTimePortType#processRequestedLifetimeDuration.");
				exList.add("The requested termination value is in the past, resource instance will be removed.");
				throw new TerminationTimeChangeRejectedFault(exList);
			}
			else
			{
				((IResourceLifetime) resource).setTerminationTime(terminationTime);
				// The reply reports the accepted time formatted as local time by MetasetHelper,
				// not the raw text of the request.
				newTerminationTime = MetasetHelper.getInstance().getLocalTimeString(terminationTime.getTime());
			}
			
		}
		MetasetBuilder metBuilder = MetasetBuilder.getInstance();
		Metaset response = metBuilder.newMetaset(WsrlConstants.SET_TERMINATION_RESPONSE_QNAME); 
		Metaset newTT = metBuilder.newMetaset(WsrlConstants.NEW_TIME_QNAME);
		newTT.setText(newTerminationTime);
		Metaset curTT = metBuilder.newMetaset(WsrlConstants.CURRENT_TIME_QNAME);
		curTT.setText(MetasetHelper.getInstance().getLocalTimeString(currentTime.getTime()));
		response.add(newTT);
		response.add(curTT);
		// The resource is persisted only after the response is built, and only on the nil path or
		// the accepted-time path.
		ResourceTransactionManager.getInstance().doUpdate(home, resource);
		return response;
	}
	
	private Metaset processRequestedLifetimeDuration(ISOAPEnvelope soapEnv) throws BaseFault
	{
		ResourceContext ctx = new ResourceContext(soapEnv);
		IResourceHome home = ctx.getResourceHome();
		IResource resource = ctx.getResource();
		String uuid = resource.getID();
		// The value is read from the element matching REQUESTED_TIME_QNAME inside
		// SetTerminationTime, not from the first child checked by the caller.
		Metaset requestedDurationTime = soapEnv.getBody().getFirstElement().element(WsrlConstants.REQUESTED_TIME_QNAME);
		String dateValue = requestedDurationTime.getTextTrim();
	    
		
		String terminationTimeStr = null;
		Calendar curTime = Calendar.getInstance();
		// without any limitation on eternal resource, handle nil and legal dateTime is enough for duration version of this operation
		if ("xsi:nil".equals(dateValue))
		{
			resource.getResourceProperties().setProperty("TerminationTime", "xsi:nil");
			terminationTimeStr = "xsi:nil";
		}
		else 
		{
			// A value beginning with '-' is treated as a negative duration and destroys
			// the resource. For example, "0001-01-11T20:10:05Z" starts with '0' and does not take this
			// path.
			if (dateValue.charAt(0) == '-')
			{
				// As on the absolute path, removal happens before the fault is thrown, so the
				// resource is gone when the caller receives the rejection.
				ResourceTransactionManager.getInstance().doRemove(home, uuid);
				List<String> exList = new ArrayList<String>();
				exList.add("Occured in SetTerminationTimePortType#processRequestedLifetimeDuration.");
				exList.add("The requested termination value is in the past, resource instance will be removed.");
				throw new TerminationTimeChangeRejectedFault(exList);
			}
			// The duration text is parsed as a dateTime, and each field of the result is then
			// added to the matching field of the current time.
			Date durationDate =  getRequestedTerminationTime(soapEnv);
			// Date#getYear counts from 1900, so adding 1900 restores the written year value, and
			// the zero-based getMonth plus 1 adds the written month. GregorianCalendar is lenient
			// by default, so sums past a field's range roll over. For example, a current minute of
			// 55 plus 10 becomes minute 5 of the next hour.
			Calendar terminationTime = new GregorianCalendar(curTime.get(Calendar.YEAR) + durationDate.getYear() + 1900,
					 										 curTime.get(Calendar.MONTH) + durationDate.getMonth() + 1,
					 										 curTime.get(Calendar.DAY_OF_MONTH) + durationDate.getDate(),
					 										 curTime.get(Calendar.HOUR_OF_DAY) + durationDate.getHours(),
					 										 curTime.get(Calendar.MINUTE) + durationDate.getMinutes(),
					 										 curTime.get(Calendar.SECOND) + durationDate.getSeconds());
			((IResourceLifetime) resource).setTerminationTime(terminationTime);
			terminationTimeStr = MetasetHelper.getInstance().getLocalTimeString(terminationTime.getTime());
		}
		
		// The response has the same shape as on the absolute path, with curTime as the current
		// time.
		MetasetBuilder metBuilder = MetasetBuilder.getInstance();
		Metaset response = metBuilder.newMetaset(WsrlConstants.SET_TERMINATION_RESPONSE_QNAME); 
		Metaset newTT = metBuilder.newMetaset(WsrlConstants.NEW_TIME_QNAME);
		newTT.setText(terminationTimeStr);
		Metaset curTT = metBuilder.newMetaset(WsrlConstants.CURRENT_TIME_QNAME);
		curTT.setText(MetasetHelper.getInstance().getLocalTimeString(curTime.getTime()));
		response.add(newTT);
		response.add(curTT);
		ResourceTransactionManager.getInstance().doUpdate(home, resource);
		return response;
	}
	
	/**
	 * 
	 * 
	 * @param soapEnv The request envelope holding the requested time value
	 * @return A Date object for requested time, or null if the requested value is xsi:nil
	 * @throws UnableToSetTerminationTimeFault 
	 * @throws InvalidRequestFormatFault 
	 */
	private Date getRequestedTerminationTime(ISOAPEnvelope soapEnv) throws UnableToSetTerminationTimeFault, InvalidRequestFormatFault
	{
		// Both paths reach the requested value through this lookup. The text is trimmed before the
		// xsi:nil test, so surrounding whitespace does not stop it from matching.
		Metaset requestedTerminationTime = soapEnv.getBody().getFirstElement().element(WsrlConstants.REQUESTED_TIME_QNAME);
		String dateValue = requestedTerminationTime.getTextTrim();
	    if ("xsi:nil".equals(dateValue)) return null;
	    
	    Date date = null;
	    try 
	    {
			// A ParseException from MetasetHelper is turned into an invalid-request fault, so a
			// malformed time never reaches the resource.
			date = MetasetHelper.getInstance().getLocalTime(dateValue);
			return date;
		}
	    catch (ParseException e) 
		{
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in SetTerminationTimePortType#getRequestedTerminationTime.");
			exList.add("The xsd:dateTime is invalid.");
			throw new InvalidRequestFormatFault(exList);
		}
	    
	}
	
	/**
	 * Runs the duration arithmetic on a fixed string without any envelope or resource. It prints
	 * the parsed value, the present time and the computed termination time, each formatted by
	 * MetasetHelper.
	 */
	public static void main(String[] args) throws ParseException {
		String durationTimeString = "0001-01-11T20:10:05Z+08:00";
		Date durationDate = org.beltavex.ixdavia.rt.xom.util.MetasetHelper.getInstance().getLocalTime(durationTimeString);
		Calendar curTime = Calendar.getInstance();
		Calendar terminationTime = new GregorianCalendar(curTime.get(Calendar.YEAR) + durationDate.getYear() + 1900,
				 										 curTime.get(Calendar.MONTH) + durationDate.getMonth() + 1,
				 										 curTime.get(Calendar.DAY_OF_MONTH) + durationDate.getDate(),
				 										 curTime.get(Calendar.HOUR_OF_DAY) + durationDate.getHours(),
				 										 curTime.get(Calendar.MINUTE) + durationDate.getMinutes(),
				 										 curTime.get(Calendar.SECOND) + durationDate.getSeconds());
		System.out.println(org.beltavex.ixdavia.rt.xom.util.MetasetHelper.getInstance().getLocalTimeString(durationDate));
		System.out.println(org.beltavex.ixdavia.rt.xom.util.MetasetHelper.getInstance().getLocalTimeString(new Date())); 
		System.out.println(org.beltavex.ixdavia.rt.xom.util.MetasetHelper.getInstance().getLocalTimeString(terminationTime.getTime()));
	}
	
}
