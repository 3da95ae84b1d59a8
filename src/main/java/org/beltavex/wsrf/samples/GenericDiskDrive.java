/*
 * Builds an in-memory disk-drive resource: init() fills a property document with a block count, a
 * block size and a manufacturer under the "tns" prefix, while the ID and termination time are held
 * in plain fields behind getters and setters. getResourceProperties returns null until init() or
 * setResourceProperties has run.
 */
package org.beltavex.wsrf.samples;

import java.util.Calendar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceLifetime;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperties;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperty;

public class GenericDiskDrive implements IResource, IResourceLifetime
{

    private String key;
    ResourceProperties propDoc;
    Calendar terminationTime;

    /**
     * Replaces any existing property document, so calling it again discards properties set
     * earlier.
     */
    public void init()
    {
        propDoc = new ResourceProperties("tns", "GenericDiskDriveProperties");
        // Binds the "tns" prefix used by every property below to the disk-drive namespace URI.
        propDoc.addAttribute(MetasetBuilder.getInstance().newAttribute(new QName("", "tns", "xmlns"), "http://example.com/diskDrive"));

        ResourceProperty numberOfBlcoks = new ResourceProperty("tns", "NumberOfBlocks");
        // Values are stored as strings, not numbers.
        numberOfBlcoks.setValue("22");

        ResourceProperty blockSize = new ResourceProperty("tns", "BlockSize");
        blockSize.setValue("1024");

        ResourceProperty manufacturer = new ResourceProperty("tns", "Manufacturer");
        manufacturer.setValue("DrivesRUs");

        propDoc.add(numberOfBlcoks);
        propDoc.add(blockSize);
        propDoc.add(manufacturer);
    }

    public void setResourceProperties(ResourceProperties propDoc)
    {
        this.propDoc = propDoc;
    }

    public ResourceProperties getResourceProperties()
    {
        return propDoc;
    }

    public void setTerminationTime(Calendar terminationTime)
    {
        this.terminationTime = terminationTime;
    }

    public Calendar getTerminationTime()
    {
        return terminationTime;
    }

    /**
     * Builds a new Calendar on each call in the default time zone and locale, so it reflects the
     * moment of the call.
     */
    public Calendar getCurrentTime()
    {
        return Calendar.getInstance();
    }

    public Object getID()
    {
        return key;
    }

    public void setID(Object id)
    {
        // A non-String ID throws ClassCastException; null is accepted and stored.
        key = (String) id;
    }

    public void destroy()
    {
    }
}
