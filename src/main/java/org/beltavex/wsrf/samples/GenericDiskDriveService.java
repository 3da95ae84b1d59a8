/*
 * Answers a create request by getting the resource home from the request's context and creating a
 * drive under a fixed key at the service URL. It then returns a response holding that key.
 */
package org.beltavex.wsrf.samples;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;

public class GenericDiskDriveService
{
    public Metaset createDiskDrive(Metaset request)
    {
        String key = null;
		
        try
        {
            ResourceContext ctx = new ResourceContext(request);
            // Any exception here, including a failed cast, is caught below.
            GenericDiskDriveHome home = (GenericDiskDriveHome)
                    ctx.getResourceHome();
            // just use a constant key...
            key = (String) home.create("1234", ctx.getServiceURL().toString());
        }
        catch (Exception e) {e.printStackTrace();}

        Metaset result = MetasetBuilder.getInstance().newMetaset("CreateDiskDriveResponse");
		Metaset param = MetasetBuilder.getInstance().newMetaset("resourceKey");
		// Key stays null if creation threw before assignment.
		param.setValue(key);
		result.add(param);
		return result;
    }
}
