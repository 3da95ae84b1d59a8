package org.beltavex.wsrf.samples;

import org.beltavex.metaset.Metaset;
import org.beltavex.wsrf.resource.impl.ResourceContext;

public class GenericDiskDriveService
{
    public Metaset createDiskDrive(Metaset request)
    {
        String key = null;
		
        try
        {
            // Any failure here, including a home that is not a GenericDiskDriveHome, leaves key
            // null.
            ResourceContext ctx = new ResourceContext(request);
            GenericDiskDriveHome home = (GenericDiskDriveHome)
                    ctx.getResourceHome();
            key = home.create();
        }
        catch (Exception e) {e.printStackTrace();}

        Metaset result = new Metaset("CreateDiskDriveResponse");
		Metaset param = new Metaset("resourceKey");
		// The response is still built on failure, carrying a null resourceKey instead of an error.
		param.setValue(key);
		result.add(param);
		return result;
    }
}
