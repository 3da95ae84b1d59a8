/*
 * Builds the per-request context for a resource operation from either a raw request message or a
 * service context. Both constructors fill the action, the service URL and the service name from
 * the WS-Addressing headers or the service, and only then look up the resource home registered
 * under that service name. The lookup depends on the name, so that order must hold. If the home
 * found is a ResourceHome that has not been initialized yet, it is initialized here. getResource
 * then asks the home for the instance ID in the request and loads that resource through the shared
 * ResourceTransactionManager.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.log.Logger;
import org.beltavex.ixdavia.log.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidRequestFormatFault;
import org.beltavex.ixdavia.rt.xresource.faults.ResourceUnknownFault;
import org.beltavex.ixdavia.rt.xresource.faults.ext.ResourceInitializationFault;
import org.beltavex.ixdavia.rt.xresource.faults.ext.SerializationErrorFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceContext;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.WsrfRuntime;

public class ResourceContext implements IResourceContext {
    Logger logger = LoggerFactory.getLogger(ResourceContext.class);
    private static final long serialVersionUID = 1L;
    private IServiceContext serviceContext;
    private String action;
    private String serviceName;
    private URL serviceURL;

    private Metaset requestMessage;
    private IResourceHome home;

    /**
     * Builds the context from a request message.
     * 
     * @param message
     * @throws InvalidRequestFormatFault
     * @throws SerializationErrorFault
     * @throws ResourceInitializationFault
     */
    public ResourceContext(Metaset message) throws InvalidRequestFormatFault, ResourceInitializationFault,
            SerializationErrorFault {
        // A null message is rejected with a fault before any field is read, because extraction
        // filters the message directly.
        if (message == null) {
            List<String> exList = new ArrayList<String>();
            exList.add("Occured in ResourceContext's initalization.");
            exList.add("The request message is null.");
            throw new InvalidRequestFormatFault(exList);
        }
        this.requestMessage = message;
        // In this path the service name is the path part of the wsa:To URL, so the key used by
        // lookupHome keeps its leading slash.
        this.extractFieldsByMessage(message);
        this.lookupHome();
    }

    public ResourceContext(IServiceContext serviceContext) throws Exception {
        if (serviceContext == null) {
            throw new IllegalArgumentException("NULL SERVICE CONTEXT");
        }
        this.serviceContext = serviceContext;
        // The stored request message is the service context's in-message, so
        // extractResourceIdentifier reads the same headers as in the Metaset constructor.
        this.requestMessage = serviceContext.getInMessage();
        // Unlike the message path, the service name here comes from the service object itself, not
        // from the To URL.
        this.extractFieldsByContext(this.serviceContext);
        this.lookupHome();
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public URL getServiceURL() {
        return this.serviceURL;
    }

    public String getRequestAction() {
        return this.action;
    }

    public IResourceHome getResourceHome() {
        return this.home;
    }

    public Metaset getRequestMessage() {
        return this.requestMessage;
    }

    public void setResponseAction(URI action) {

    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceURL(URL serviceURL) {
        this.serviceURL = serviceURL;
    }

    /**
     * Resolves the home, takes the instance ID from the request, then calls doGet, which throws
     * ResourceUnknownFault when the store has no resource for that ID.
     */
    public IResource getResource()
            throws ResourceUnknownFault {
        IResource resource = null;

        IResourceHome home = this.getResourceHome();
        // The home is null when no home was registered under serviceName at construction time.
        if (home == null) {
            List<String> exList = new ArrayList<String>();
            exList.add("No resource home is registered for service: " + this.serviceName);
            throw new ResourceUnknownFault(exList);
        }

        // For a ResourceHome this is the trimmed text of the first Header\InstanceID element.
        String instanceID = home.extractResourceIdentifier(this);

        resource = ResourceTransactionManager.getInstance().doGet(home, instanceID);

        return resource;
    }

    /**
     * Extract fields required. Such as ServiceName, Action
     * 
     * @param serviceContext
     */
    private void extractFieldsByContext(IServiceContext serviceContext) {
        this.action = this.getAddressingAction(serviceContext);
        this.serviceURL = this.getServiceURL(serviceContext);
        this.serviceName = this.getServiceName(serviceContext);
    }

    private void extractFieldsByMessage(Metaset message) {
        this.action = this.getAddressingActionByMessage(message);
        this.serviceURL = this.getServiceURL(message);
        this.serviceName = this.getServiceName(message);
    }

    private String getAddressingAction(IServiceContext serviceContext) {
        Metaset message = serviceContext.getInMessage();
        // car() takes the first element matching the Header\Action path.
        Metaset actionMetaset = message.filter(".\\Header\\Action").car();
        String action = actionMetaset.getText();
        return action;
    }

    private String getAddressingActionByMessage(Metaset message) {
        Metaset actionMetaset = message.filter(".\\Header\\Action").car();
        String action = actionMetaset.getText();
        return action;
    }

    private URL getServiceURL(IServiceContext serviceContext) {
        Metaset message = serviceContext.getInMessage();
        Metaset toMetaset = message.filter(".\\Header\\To").car();
        // A missing To header leaves the URL null rather than failing. A To value that is present
        // but unparsable raises a RuntimeException.
        if (toMetaset != null) {
            try {
                URL serviceURL = new URL(toMetaset.getText());
                return serviceURL;
            } catch (MalformedURLException e) {
                throw new RuntimeException("The WS-Addressing destination specified in the SOAP header "
                        + "(i.e. wsa:To header element) is not a valid URI.");
            }
        }
        return null;
    }

    private URL getServiceURL(Metaset message) {
        Metaset toMetaset = message.filter(".\\Header\\To").car();
        if (toMetaset != null) {
            try {
                URL serviceURL = new URL(toMetaset.getText());
                return serviceURL;
            } catch (MalformedURLException e) {
                throw new RuntimeException("The WS-Addressing destination specified in the SOAP header "
                        + "(i.e. wsa:To header element) is not a valid URI.");
            }
        }
        return null;
    }

    private String getServiceName(IServiceContext serviceContext) {
        return serviceContext.getXcService().getServiceName();
    }

    private String getServiceName(Metaset message) {
        // extractFieldsByMessage sets serviceURL just before this call, so the parsed URL is
        // normally reused; the message is parsed again only when that field is still null.
        URL serviceURL = this.serviceURL != null ? this.serviceURL : this.getServiceURL(message);
        return serviceURL.getPath();
    }

    /**
     * Set {@link IResourceHome} to the corresponding {@link IResourceHome}
     * object
     */
    private void lookupHome() throws ResourceInitializationFault,
            SerializationErrorFault {
        WsrfRuntime runtime = WsrfRuntime.getInstance();
        // The runtime lookup may return null. initializeResourceHome then does nothing, because
        // instanceof is false for null.
        this.home = runtime.getResourceHome(this.serviceName);
        this.initializeResourceHome();
    }

    private void initializeResourceHome() throws ResourceInitializationFault,
            SerializationErrorFault {
        if (this.home instanceof ResourceHome) {
            ResourceHome homeImpl = (ResourceHome) this.home;
            // The check avoids taking the home's lock on every request. initialize is synchronized
            // and checks again, so a race still creates only one store.
            if (!homeImpl.isInitialized())
                homeImpl.initialize();
        }
    }
}
