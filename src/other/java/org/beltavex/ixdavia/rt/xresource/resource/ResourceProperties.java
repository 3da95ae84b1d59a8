package org.beltavex.ixdavia.rt.xresource.resource;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.beltavex.ixdavia.log.Logger;
import org.beltavex.ixdavia.log.LoggerFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xom.tree.DefaultElement;
import org.beltavex.ixdavia.rt.xom.util.MetasetHelper;
import org.beltavex.ixdavia.rt.xresource.util.WsrlConstants;

/**
 * This class represents the ResourceProperties element that has the resource
 * properties as its children. This can be used by a developer to return
 * WS-ResourceProperties in a resource object.
 */
public class ResourceProperties extends DefaultElement implements
        IResourceProperties, Serializable {

    private static final long serialVersionUID = -570201449534981683L;

    private MetasetHelper metasetHelper = MetasetHelper.getInstance();

    final static Logger logger = LoggerFactory.getLogger(ResourceProperties.class);

    public ResourceProperties(QName name) {
        super(name);
    }

    public ResourceProperties(String namespace, String name, String prefix) {
        super(new QName(namespace, name, prefix));
    }

    public void add(ResourceProperty property) {
        super.add(property);
    }

    public void remove(ResourceProperty property) {
        super.removeChildren(property);
    }

    /**
     * Returns the text of the first child with this name, or null if the name is null or no child
     * matches.
     */
    public String getProperty(String namevalue) {
        if (namevalue == null)
            return null;
        List<Metaset> properties = super.elements();

        Iterator<Metaset> iterator = properties.iterator();
        while (iterator.hasNext()) {

            Metaset property = iterator.next();
            if (namevalue.equals(property.getName())) {
                // CurrentTime is never read from the stored text; it always reports the time of
                // the call.
                if (namevalue.equals("CurrentTime"))
                    return metasetHelper.getLocalTimeString(new Date());
                return property.getText();
            }

        }
        return null;
    }

    /**
     * Writes the current time into the last CurrentTime child before returning this element
     * itself, not a copy.
     */
    public Metaset getdocument() {
        List<Metaset> properties = super.elements();
        int size = properties.size();
        for (int i = size - 1; i >= 0; i--) {
            Metaset property = properties.get(i);
            if ("CurrentTime".equals(property.getName())) {
                property.setText(metasetHelper.getLocalTimeString(new Date()));
                break;
            }
        }

        return this;
    }

    public String getUrl() {
        return super.getNamespaceURI();
    }

    /**
     * Returns false for a null, empty or CurrentTime name, because CurrentTime is computed on
     * read.
     */
    public boolean setProperty(String name, String value) {

        if (name == null || name.equals("") || name.equals("CurrentTime")) {
            return false;
        }

        // the update flag, default value is false;
        boolean updateFlag = false;

        // get the child properties
        List elements = this.elements();
        // Every child with a matching name is updated, not just the first; the result is true if
        // at least one matched.
        for (int i = 0; i < elements.size(); i++) {
            // get the each child resource property
            Metaset element = (Metaset) elements.get(i);
            // if the property's name is the name to update
            if (element.getName().equals(name)) {
                // set the text of the resource property
                element.setText(value);

                // update the update flag the true
                updateFlag = true;
            }
        }

        // return the update flag
        return updateFlag;
    }

    /**
     * Adds a CurrentTime and a TerminationTime child; TerminationTime starts as the literal text
     * "xsi:nil".
     */
    private void addResourceLifetimeProperties() {
        // add the resource lifetime resource properties
        ResourceProperty curTimeProperty = new ResourceProperty(
                WsrlConstants.CURRENT_TIME_QNAME);
        curTimeProperty.setText(metasetHelper.getLocalTimeString(new Date()));
        this.add(curTimeProperty);

        ResourceProperty terminationTimeProperty = new ResourceProperty(
                WsrlConstants.TERMINATION_TIME_QNAME);
        terminationTimeProperty.setText("xsi:nil");
        this.add(terminationTimeProperty);
    }
}
