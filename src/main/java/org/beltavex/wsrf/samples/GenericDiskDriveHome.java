/*
 * Creates a disk drive, fills its properties, and registers it under a key-and-address reference.
 */
package org.beltavex.wsrf.samples;

import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceHome;

public class GenericDiskDriveHome extends ResourceHome
{
    public Object create(String key, String address)
    {
        GenericDiskDrive diskDrive = new GenericDiskDrive();
        diskDrive.init();
        diskDrive.setID(key);
        Keyref endpoint = new Keyref();
        endpoint.setKey(key);
        endpoint.setAddress(address);

        // A failed add is only printed, so the key is still returned.
        try {add(endpoint, diskDrive);}catch(Exception e) {e.printStackTrace();}
        return key;
    }

}
