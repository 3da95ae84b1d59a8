/*
 * Applies the Insert, Update and Delete components of a set request to a resource's properties
 * document. validateSOAPMsg checks only that the SetResourceProperties element exists.
 * generateResponseSOAPBody applies the components in request order to a copy of the document
 * through doInsert, doUpdate and doDelete, then replaces the stored document's children with the
 * copy's and persists the resource through ResourceTransactionManager. Because all edits go to the
 * copy first, a fault raised by doUpdate leaves the stored document as it was.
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
import org.beltavex.ixdavia.rt.xom.util.MetasetHelper;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidRequestFormatFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidResourcePropertyQNameFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceProperties;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceTransactionManager;
import org.beltavex.ixdavia.rt.xresource.util.WsrpConstants;

public class SetResourcePropertiesPortType extends PropertyPortTypeOperation {


    @Override
    protected void validateSOAPMsg(ISOAPEnvelope soapEnv) throws BaseFault {
        Metaset propertyMet = soapEnv.getBody().element("SetResourceProperties");
        if (propertyMet == null) {
            List<String> exList = new ArrayList<String>();
            exList.add("Occured in SetResourcePropertiesPortType#validateSOAPMsg.");
            exList.add("The body of request message is null.");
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

        // All edits target this copy; rpDoc is changed only after every component has been applied
        // without a fault.
        Metaset originateValueMetaset = rpDoc.createCopy();


        List<Metaset> setProcMetList = soapEnv.getBody().getFirstElement().elements();
        Iterator<Metaset> iter = setProcMetList.iterator();
        // Components run in request order and each sees the effect of the ones before it. For
        // example, an Insert of a property followed by a Delete of its QName removes the inserted
        // element along with any existing ones. Children with other QNames are skipped without a
        // fault.
        while (iter.hasNext()) {
            Metaset setComponent = iter.next();
            QName procType = setComponent.getQName();
            if (procType.equals(WsrpConstants.INSERT_QNAME)) {
                doInsert(originateValueMetaset, setComponent);
            } else if (procType.equals(WsrpConstants.UPDATE_QNAME)) {
                doUpdate(originateValueMetaset, setComponent);
            } else if (procType.equals(WsrpConstants.DELETE_QNAME)) {
                doDelete(originateValueMetaset, setComponent);
            }
        }

        //clean the rpDoc.
        Iterator<Metaset> removeMetIter = rpDoc.elements().iterator();
        while (removeMetIter.hasNext()) {
            rpDoc.remove(removeMetIter.next());
        }

        //copy all originate value from originateValueMetaset to rpDoc.
        Iterator<Metaset> addMetIter = originateValueMetaset.elements().iterator();
        while (addMetIter.hasNext()) {

            // detach takes each child out of the copy so it can be attached under rpDoc.
            rpDoc.add(addMetIter.next().detach());
        }

        ResourceTransactionManager.getInstance().doUpdate(home, resource);

        return MetasetBuilder.getInstance().newMetaset(WsrpConstants.SET_RESPONSE_QNAME);

    }

    /**
     * Each child of the Insert component is copied and appended at the end, with no check for an
     * existing property of the same QName.
     */
    private void doInsert(Metaset rpDoc, Metaset insertComponent) {
        List<Metaset> insertItemList = insertComponent.elements();
        Iterator<Metaset> insertIter = insertItemList.iterator();
        while (insertIter.hasNext()) {
            Metaset insertItem = insertIter.next();
            rpDoc.add(insertItem.createCopy());
        }
    }

    /**
     * Each item replaces the element that the document returns for its QName: that element is
     * removed and a copy of the item is appended at the end, so an updated property moves to the
     * last position. An unknown QName raises InvalidResourcePropertyQNameFault, and items handled
     * before it have only changed the copy.
     */
    private void doUpdate(Metaset rpDoc, Metaset updateComponent) throws BaseFault {
        List<Metaset> updateItemList = updateComponent.elements();

        Iterator<Metaset> updateIter = updateItemList.iterator();
        while (updateIter.hasNext()) {
            Metaset updateItem = updateIter.next();
            QName updateQName = updateItem.getQName();
            Metaset toRemovedItem = rpDoc.element(updateQName);
            if (toRemovedItem == null) {
                List<String> exList = new ArrayList<String>();
                exList.add("Occured in SetResourcePropertiesPortType#validateSOAPMsg.");
                exList.add("The QName " + updateQName + " for update is invalid.");
                throw new InvalidResourcePropertyQNameFault(exList);
            }
            rpDoc.remove(toRemovedItem);
            rpDoc.add(updateItem.createCopy());
        }

    }

    /**
     * The ResourceProperty attribute holds a QName string, which is trimmed and resolved against
     * the namespaces in scope on the Delete component; a missing attribute is treated as an empty
     * string. Every element with the resolved QName is removed, and finding none is not an error.
     */
    private void doDelete(Metaset rpDoc, Metaset deleteComponent) {
        String deleteQNameStr = deleteComponent.attributeValue("ResourceProperty");
        deleteComponent.getNamespaceForPrefix("tns");
        QName deleteQName = MetasetHelper.getInstance().convertStringToQName(deleteQNameStr == null ? "" : deleteQNameStr.trim(), deleteComponent);
        List<Metaset> toDeleteItemList = rpDoc.elements(deleteQName);
        Iterator<Metaset> toDeleteItemIter = toDeleteItemList.iterator();
        while (toDeleteItemIter.hasNext()) {
            Metaset toDeleteItem = toDeleteItemIter.next();
            rpDoc.remove(toDeleteItem);
        }
    }

}
