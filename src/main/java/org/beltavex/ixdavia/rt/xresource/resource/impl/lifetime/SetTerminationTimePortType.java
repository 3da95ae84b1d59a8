/*
 * Handles a scheduled-termination request by resolving the resource and its home from the message
 * and reading RequestedTerminationTime from the body. When that time is already past, the resource
 * is removed at once. Otherwise the time is stored through IResourceLifetime. The response carries
 * NewTerminationTime and CurrentTime, both formatted by transform, and CurrentTime is the instant
 * taken just before the comparison. Lookup failures become ResourceUnknownFault or a
 * RemoteException, while a resource without lifetime support, a malformed time or a failed removal
 * becomes UnableToSetTerminationTimeFault.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.lifetime;

import java.rmi.RemoteException;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.TimeZone;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xresource.faults.ResourceUnknownFault;
import org.beltavex.ixdavia.rt.xresource.faults.TerminationTimeChangeRejectedFault;
import org.beltavex.ixdavia.rt.xresource.faults.UnableToSetTerminationTimeFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceLifetime;
import org.beltavex.ixdavia.rt.xresource.resource.NoSuchResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceUnknownException;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.util.SOAPUtil;

/**
 * Resource Lifetime implementation for scheduled resource termination
 */
public class SetTerminationTimePortType 
{
	
	public SetTerminationTimePortType() 
	{
	}	
		
	public Metaset setTerminationTime(Metaset request)throws RemoteException,
		 ResourceUnknownFault,UnableToSetTerminationTimeFault,
		TerminationTimeChangeRejectedFault
	{
		// A null request is rejected up front with the unable-to-set fault instead of reaching the
		// resource lookup.
		if(request == null)
		{
			Calendar timestamp = Calendar.getInstance();
			UnableToSetTerminationTimeFault fault = new UnableToSetTerminationTimeFault(timestamp,"The request for termination time could not be changed for some reason");
			throw fault;
		}
		IResourceHome home = null;
		IResource resource = null;
		Object key = null;
		try
		{
			ResourceContext ctx = new ResourceContext(request);
			home = ctx.getResourceHome();
			resource = ctx.getResource();
			// The home holds the resource under the reference it was found by.
			key = home.extractResourceIdentifier(ctx);
		}
		catch(NoSuchResourceException nsre)
		{
			Calendar timestamp = Calendar.getInstance();
			ResourceUnknownFault fault = new ResourceUnknownFault
			 (timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
			 throw fault;
		}
		catch(Exception e)
		{			
		  throw new RemoteException("resourceDisoveryFailed", e);
		}
		
		// instanceof is false for null, so this check also catches a context that returned no
		// resource, and reports it as unable to set rather than as unknown.
		if(!(resource instanceof IResourceLifetime))
		{
				Calendar timestamp = Calendar.getInstance();
				UnableToSetTerminationTimeFault fault = new UnableToSetTerminationTimeFault(timestamp,"The request for termination time could not be changed for some reason");
				throw fault;
		}		
			
		// The time is parsed only after the resource checks pass, so a request with a bad time on
		// an unknown resource is reported as unknown.
		Calendar terminationTime = getRequestedTerminationTime(request);
		Calendar currentTime = Calendar.getInstance();
		Calendar newTerminationTime = null;
		// For example, a requested time of 2020-01-01T00:00:00Z read at any later moment takes the
		// removal branch. A time one hour ahead takes the else branch and is echoed back unchanged
		// as NewTerminationTime.
		if(terminationTime != null && terminationTime.getTime().before(currentTime.getTime()))
		{
			try
			{
				// newTerminationTime is set to the current time only after remove returns, so the
				// response reports the moment of removal.
				home.remove(key);
				newTerminationTime = currentTime;
			}
			catch(ResourceUnknownException rue)
			{
				// A ResourceUnknownException from remove is reported as an unknown resource, and
				// every other failure falls through to the next clause.
				Calendar timestamp = Calendar.getInstance();
				ResourceUnknownFault fault = new ResourceUnknownFault(timestamp,"The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
				throw fault;
			}
			catch(Exception e)
			{
				Calendar timestamp = Calendar.getInstance();
				UnableToSetTerminationTimeFault fault = new UnableToSetTerminationTimeFault(timestamp,"The request for termination time could not be changed for some reason");
				throw fault;
			}			
		}
		else
		{
			((IResourceLifetime)resource).setTerminationTime(terminationTime);
			newTerminationTime = terminationTime;
		}		
		String action =
			"http://docs.oasis-open.org/wsrf/rlw-2/ScheduledResourceTermination/SetTerminationTimeResponse";		
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetsetBuilder();
		Metaset response = metBuilder.newMetaset("http://docs.oasis-open.org/wsrf/rl-2", "SetTerminationTimeResponse", "wsrf-rl");
		// Both children are built in the rl-2 namespace and appended in this order:
		// NewTerminationTime first, then CurrentTime.
		Metaset newTT = metBuilder.newMetaset("http://docs.oasis-open.org/wsrf/rl-2", "NewTerminationTime", "wsrf-rl");
		newTT.setValue(transform(newTerminationTime));
		Metaset curTT = metBuilder.newMetaset("http://docs.oasis-open.org/wsrf/rl-2", "CurrentTime", "wsrf-rl");
		curTT.setValue(transform(currentTime));
		response.addChildren(newTT);
		response.addChildren(curTT);
		Metaset setTerminationTimeResponse = SOAPUtil.generateSOAPForLifetime(action,response);
		return setTerminationTimeResponse;
	}

	/**
	 * Parses a value shaped like 2030-01-02T03:04:05Z into a Calendar in UTC, as its trailing Z
	 * (required) says. Fractional seconds are not accepted.
	 */
	private static Calendar getRequestedTerminationTime(Metaset message)
	{
		Metaset requestedTerminationTime = message.filter(".\\Body\\SetTerminationTime\\RequestedTerminationTime").car();
		String value = requestedTerminationTime.getValue().trim();
		// Worked through 2030-01-02T03:04:05Z, the indices come out as first=4, second=7, t=10,
		// firstColon=13 and secondColon=16, so the substrings below yield 2030, 01, 02, 03, 04 and
		// 05.
		int first = value.indexOf("-");
		int second = value.lastIndexOf("-");
		int t = value.indexOf("T");
		int firstColon = value.indexOf(":");
		int secondColon = value.lastIndexOf(":");
		
		// The check only confirms that each delimiter is present. A field that is not numeric
		// makes Integer.parseInt throw NumberFormatException rather than this fault.
		if(!value.endsWith("Z") || first == -1 ||  second == -1 ||  t == -1 || firstColon == -1 || secondColon == -1)
		{
			Calendar timestamp = Calendar.getInstance();
			UnableToSetTerminationTimeFault fault = new UnableToSetTerminationTimeFault(timestamp,"Invalid date format");
			throw fault;
		}
		
		int year = Integer.parseInt(value.substring(0,first));
		int month = Integer.parseInt(value.substring(first + 1, second));
		int day = Integer.parseInt(value.substring(second + 1, t));	
		int hour = Integer.parseInt(value.substring(t + 1, firstColon));
		int minutes = Integer.parseInt(value.substring(firstColon + 1, secondColon));
		int seconds = Integer.parseInt(value.substring(secondColon + 1, value.indexOf("Z")));
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// Calendar months are zero-based, hence month - 1. The millisecond field keeps the value
		// it had from getInstance, and transform drops it on output.
		calendar.set(year, month -1,day,hour,minutes,seconds);
		return calendar;
	}

	/**
	 * Writes a time as an xsd:dateTime in UTC to the second, the form the request is read in.
	 */
	private static String transform(Calendar timestamp)
	{
		// toInstant yields UTC whatever the calendar's zone is, and ISO_INSTANT formatting after
		// truncation gives, for example, 2030-01-02T03:04:05Z.
		return timestamp.toInstant().truncatedTo(ChronoUnit.SECONDS).toString();
	}
}
