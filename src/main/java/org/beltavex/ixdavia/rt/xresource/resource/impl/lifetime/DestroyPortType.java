/*
 * Handles an immediate-termination request by resolving the target resource from the message
 * through a ResourceContext, removing it from its home under the identifier taken from that
 * context, and returning an empty DestroyResponse wrapped for the lifetime action. An unknown
 * resource becomes ResourceUnknownFault. Any other lookup failure, or a ResourceException from
 * removal, becomes ResourceNotDestroyedFault.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.lifetime;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xresource.faults.ResourceNotDestroyedFault;
import org.beltavex.ixdavia.rt.xresource.faults.ResourceUnknownFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.NoSuchResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.util.SOAPUtil;

/**
 * Resource Lifetime implementation for immediate resource termination
 */
public class DestroyPortType 
{
	public DestroyPortType()
	{
		
	}
	
	/**
	 * The response is built only after lookup and removal have both returned normally, so a caller
	 * that receives it knows that remove did not throw.
	 */
	public Metaset destroy(Metaset request)throws ResourceUnknownFault, ResourceNotDestroyedFault
	{
		IResourceHome home = null;
		IResource resource = null;
		Object key = null;
		try
		{
			ResourceContext ctx = new ResourceContext(request);
			home = ctx.getResourceHome();
			resource = ctx.getResource();
			key = home.extractResourceIdentifier(ctx);
		}
		catch(NoSuchResourceException nsre)
		{
			// NoSuchResourceException is caught before the general Exception clause, so a missing
			// resource is reported as unknown rather than as not destroyed.
			Calendar timestamp = Calendar.getInstance();
			ResourceUnknownFault fault = new ResourceUnknownFault
			 (timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
			 throw fault;			
		}
		catch(Exception e)
		{
			Calendar timestamp = Calendar.getInstance();
			ResourceNotDestroyedFault fault = new ResourceNotDestroyedFault(timestamp,"The WS-Resource could not be destroyed for some reason");
			throw fault;
		}
		
		// A context that resolves without throwing can still yield no resource, and that case is
		// reported the same way as a missing one.
		if(resource == null)		
		{
			Calendar timestamp = Calendar.getInstance();
			ResourceUnknownFault fault = new ResourceUnknownFault
			 (timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
			 throw fault;		
		}
		try 
		{
			// Removal is keyed by the reference the resource was found by; a ResourceException here
			// leaves the caller with ResourceNotDestroyedFault rather than the raw exception.
			home.remove(key);
		} 
		catch (ResourceException re) 
		{
			Calendar timestamp = Calendar.getInstance();
			ResourceNotDestroyedFault fault = new ResourceNotDestroyedFault(timestamp,"The WS-Resource could not be destroyed for some reason");
			throw fault;
		}
		// The response element carries no children, so the action URI and the element name are all
		// that the caller receives.
		String action =
			"http://docs.oasis-open.org/wsrf/rlw-2/ImmediateResourceTermination/DestroyResponse";
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetsetBuilder();
		Metaset response = metBuilder.newMetaset("http://docs.oasis-open.org/wsrf/rl-2", "DestroyResponse", "wsrf-rl");
		Metaset destroyResponse = SOAPUtil.generateSOAPForLifetime(action,response);
		return destroyResponse;
	}
}
