package org.beltavex.wsrf.samples;

import org.beltavex.wsrf.resource.impl.ResourceHome;

public class GenericDiskDriveHome extends ResourceHome
{
    public String create()
    {
        // just use a constant key...
        String key = "1234";
        GenericDiskDrive diskDrive = new GenericDiskDrive();
        diskDrive.init();
        diskDrive.setID(key);

        // A failed add is only printed, and the key is still returned.
        try {add(key, diskDrive);}catch(Exception e) {e.printStackTrace();}
        return key;
    }

}
