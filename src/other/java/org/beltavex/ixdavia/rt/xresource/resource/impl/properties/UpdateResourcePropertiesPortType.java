/*
 * Replaces named properties of a resource with the elements given in an update request.
 * validateSOAPMsg requires UpdateResourceProperties with an Update child holding at least one
 * element. generateResponseSOAPBody checks that every update item's QName exists in the stored
 * document, then for each item removes the matching element and appends a copy of the item. It
 * finally persists the resource and returns the update response element.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.properties;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidRequestFormatFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidResourcePropertyQNameFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceProperties;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceTransactionManager;
import org.beltavex.ixdavia.rt.xresource.util.WsrpConstants;

public class UpdateResourcePropertiesPortType extends PropertyPortTypeOperation {


    @Override
    protected void validateSOAPMsg(ISOAPEnvelope soapEnv) throws BaseFault {
        // Each check raises InvalidRequestFormatFault with its own message, so an Update element
        // with no children is rejected before generateResponseSOAPBody reads them.
        Metaset propertyMet = soapEnv.getBody().element("UpdateResourceProperties");
        if (propertyMet == null) {
            List<String> exList = new ArrayList<String>();
            exList.add("Occured in UpdateResourcePropertiesPortType#validateSOAPMsg.");
            exList.add("The body of request message is null.");
            throw new InvalidRequestFormatFault(exList);
        }
        Metaset updateMet = propertyMet.element("Update");
        if (updateMet == null) {
            List<String> exList = new ArrayList<String>();
            exList.add("Occured in UpdateResourcePropertiesPortType#validateSOAPMsg.");
            exList.add("There is no a Update element exists.");
            throw new InvalidRequestFormatFault(exList);
        }
        List<Metaset> elemList = updateMet.elements();
        if (elemList == null || elemList.size() == 0) {
            List<String> exList = new ArrayList<String>();
            exList.add("Occured in UpdateResourcePropertiesPortType#validateSOAPMsg.");
            exList.add("The Update element has no children.");
            throw new InvalidRequestFormatFault(exList);
        }
    }

    @Override
    protected Metaset generateResponseSOAPBody(ISOAPEnvelope soapEnv) throws BaseFault, RemoteException {

        ResourceContext ctx = new ResourceContext(soapEnv);
        IResourceHome home = ctx.getResourceHome();
        IResource resource = ctx.getResource();
        IResourceProperties irp = resource.getResourceProperties();
        Metaset rpDoc = irp.getdocument();

        List<Metaset> updateItemList = soapEnv.getBody().getFirstElement().element(WsrpConstants.UPDATE_QNAME).elements();
        for (Metaset checkItem : updateItemList) {
            if (rpDoc.element(checkItem.getQName()) == null) {
                throw new InvalidResourcePropertyQNameFault();
            }
        }
        Iterator<Metaset> updateIter = updateItemList.iterator();
        while (updateIter.hasNext()) {
            // Items are handled in request order; if two items share a QName, the second finds
            // whatever element rpDoc.element returns after the first replacement, which may be the
            // copy just appended.
            Metaset updateItem = updateIter.next();
            QName updateQName = updateItem.getQName();
            Metaset toRemovedItem = rpDoc.element(updateQName);
            // The live document is changed in place; every QName was checked above, so no item is
            // replaced before an unknown QName is reported.
            if (toRemovedItem == null) {
                throw new InvalidResourcePropertyQNameFault();
            }
            // Removing and then appending puts the replacement at the end of the document rather
            // than at the old position, and a copy is added so the request keeps its own node.
            rpDoc.remove(toRemovedItem);
            rpDoc.add(updateItem.createCopy());
        }

        // Runs only after all replacements; any fault above is raised before this call.
        ResourceTransactionManager.getInstance().doUpdate(home, resource);

        return MetasetBuilder.getInstance().newMetaset(WsrpConstants.UPDATE_RESPONSE_QNAME);

    }

}
