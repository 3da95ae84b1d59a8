/*
 * Configures one resource-backed service and dispatches its calls. config reads the service,
 * resource and resource-home class names from Parameter children, registers the public declared
 * methods of the service class, and puts a resource home into the shared ResourceHomePool; one
 * home class name selects a Prevayler-backed home with a snapshot thread. process runs the
 * service's WSDD handlers inbound in list order, dispatches through doResourceProcess to a
 * standard operation or a reflected method, then runs the handlers outbound in reverse. Handler
 * and invocation failures become Server faults in the out message, and one lazily created service
 * instance serves every call.
 */
package org.beltavex.ixdavia.rt.xresource.provider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.Metaset;
import org.beltavex.ixdavia.rt.xcontainer.adaptation.provider.IProvider;
import org.beltavex.ixdavia.rt.xcontainer.adaptation.provider.ProviderException;
import org.beltavex.ixdavia.rt.xcontainer.adaptation.provider.ServerImplementException;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigurableElement;
import org.beltavex.ixdavia.rt.xcontainer.model.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.model.wsdd.IWSDDHandler;
import org.beltavex.ixdavia.rt.xcontainer.model.wsdd.MethodImplementation;
import org.beltavex.ixdavia.rt.xcontainer.model.wsdd.ServiceImplementation;
import org.beltavex.ixdavia.rt.xcontainer.model.wsdd.WSDDHandlerProcessException;
import org.beltavex.ixdavia.rt.xcontainer.service.servicecontext.IServiceContext;
import org.beltavex.ixdavia.rt.xresource.persistence.PrevaylerResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceHomePool;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceHome;
import org.beltavex.ixdavia.rt.xresource.util.SOAPUtil;
import org.prevayler.Prevayler;
import org.prevayler.PrevaylerFactory;

public class ResourceProvider implements IProvider{
	/**
	 * Read by config and process, so it must be set first, through the constructor or
	 * setServiceImpl.
	 */
	protected ServiceImplementation serviceImpl;
	public ResourceProvider(){
	 
	}	
	
	public ResourceProvider(ServiceImplementation serviceImpl)
	{
	    super();
	    this.serviceImpl = serviceImpl;
	}
	
	public void config(IConfigurableElement configurableElement)
			throws Exception {
		IConfigurableElement[] providerParameters = configurableElement.findChildConfigurableElements("Parameter");
		//PersistentResource special so far
		String serviceName = serviceImpl.getServiceName();
		String serviceClassName = null ;
		// Each of the three scans takes the first Parameter whose Name matches; a name that is not
		// found leaves its value null.
		for(int i=0;i<providerParameters.length;i++){
			if(providerParameters[i].getAttribute("Name").equals("ServiceClassName")){
				serviceClassName = providerParameters[i].getAttribute("Value");
				break;
			}
		}
		String resourceClassName = null;
		for(int i=0;i<providerParameters.length;i++){
			if(providerParameters[i].getAttribute("Name").equals("ResourceClassName")){
				resourceClassName = providerParameters[i].getAttribute("Value");
				break;
			}
		}
		
		String resourceHomeClassName = null;
		for(int i=0;i<providerParameters.length;i++){
			if(providerParameters[i].getAttribute("Name").equals("ResourceHomeClassName")){
				resourceHomeClassName = providerParameters[i].getAttribute("Value");
				break;
			}
		}
		
		serviceImpl.setServiceClass(serviceImpl.getClassLoader().loadClass(serviceClassName));
		
		// getDeclaredMethods leaves out inherited methods, so only public methods declared on the
		// service class itself become callable, each registered under its simple name.
		Method [] serviceMethods=serviceImpl.getServiceClass().getDeclaredMethods();
			
		for(int j=0;j<serviceMethods.length;j++){
			if(Modifier.isPublic(serviceMethods[j].getModifiers()))
				serviceImpl.putMethodImplementation(new MethodImplementation(serviceMethods[j].getName(),serviceMethods[j]));
		}
		
		ResourceHomePool pool = ResourceHomePool.getHomePool();
		// load the resource class through the service class loader
		Class resourceClass = serviceImpl.getClassLoader().loadClass(resourceClassName);
		// Only this exact configured name selects the Prevayler path, whose home receives the
		// resource class name and loads it itself, with data under persistent_data/ plus the
		// service name. Any other name is instantiated reflectively, must be a ResourceHome, and
		// receives the Class loaded above.
		if(resourceHomeClassName.equals("org.beltavex.ws.wsrf.persistence.PrevaylerResourceHome")){
			String baseDirectory = "persistent_data/"+serviceName;
			Prevayler prevayler = PrevaylerFactory.createPrevayler(new PrevaylerResourceHome(serviceName,resourceClassName), baseDirectory);
			// prevalentSystem may be the home restored from disk rather than the instance just
			// built, so the delay is set on the returned one.
			PrevaylerResourceHome resourcehome = (PrevaylerResourceHome)prevayler.prevalentSystem();
			resourcehome.setDelay(60000);
			pool.put(serviceName, resourcehome);
			startSnapshots(prevayler);
		}else{		
			Class homeClass = serviceImpl.getClassLoader().loadClass(resourceHomeClassName);
			ResourceHome resourcehome = (ResourceHome)homeClass.newInstance();
			resourcehome.setResourceClass(resourceClass);
			resourcehome.setDelay(60000);
			pool.put(serviceName, resourcehome);
		}
	}
	
	/**
	 * Starts a thread that loops forever: every 30000 ms it takes a snapshot, prints any failure
	 * and carries on; the message is printed after every attempt, even a failed one.
	 */
	static void startSnapshots(final Prevayler prevayler)
	    throws Exception
	  {
	    new Thread()
	    {
	      /**
	       * Takes a snapshot every 30 seconds.
	       */
	      public void run()
	      {
	        while (true)
	        {
	          try
	          {
	            sleep(30 * 1000);
	            prevayler.takeSnapshot();
	          }
	          catch (Exception e)
	          {
	            e.printStackTrace();
	          }
	          System.out.println("Snapshot taken at " + new Date() + "...");
	        }
	      }
	    }.start();
	  }
	/**
	 * The service class needs a no-argument constructor it can reach; the instance is built on
	 * first use and reused for every later call.
	 */
	private Object serviceInstance = null;
	private Object getInstance() throws Exception
	{
	    if(serviceInstance == null)
	        serviceInstance = serviceImpl.getServiceClass().newInstance();

	    return serviceInstance;
	}
	
	/**
	 * Returns null for in-only calls that succeed, because doInOnlyProcess yields null; faults are
	 * reported inside the returned context rather than thrown.
	 */
	public IServiceContext process(IServiceContext serviceContext) {
	    
		List<IWSDDHandler> serviceWSDDHandlerList = serviceImpl.getWsddHandlerList();

	    if(serviceWSDDHandlerList != null)
	    {
	        Metaset Message = serviceContext.getInMessage();

	        // Each handler receives the previous handler's output; the first handler that fails
	        // ends the chain and the request never reaches the service.
	        for(int i=0; i<serviceWSDDHandlerList.size(); i++)
	        {
	        	try{
	        		Message = serviceWSDDHandlerList.get(i).handlerIN(Message);    
	        	}catch(WSDDHandlerProcessException e){
	        		Metaset faultMessage = SOAPMessageUtil.getInstance().creatStdSimpleFaultMessage("Server",
					 "Error when process service WSDD Handler at IN for "
		                    +e.toString());
	        		
	        		serviceContext.setOutMessage(faultMessage);
	        		
	        		serviceContext.setFaultOutMessage(true);
	        		
	        		return serviceContext;
	        	}
	        }
	        // The handled message replaces the inbound one, so doResourceProcess sees the
	        // transformed request.
	        serviceContext.setInMessage(Message);
	    }
	    
	    IServiceContext serviceContextOut = null;		 		
	    // Provider errors and implementation errors both become the same Server fault on the
	    // original context.
	    try{
	    	serviceContextOut = doResourceProcess(serviceContext);
	    }catch(ProviderException e){
	        Metaset faultMessage = SOAPMessageUtil.getInstance().creatStdSimpleFaultMessage("Server",
				 "Error when invoke Resource Inplementation "
                    +e.toString());
			
	        serviceContext.setOutMessage(faultMessage);
	        
	        serviceContext.setFaultOutMessage(true);
	        
	        return serviceContext;
	    }catch(ServerImplementException e){
	        Metaset faultMessage = SOAPMessageUtil.getInstance().creatStdSimpleFaultMessage("Server",
				 "Error when invoke Resource Inplementation "
                    +e.toString());
			
	        serviceContext.setOutMessage(faultMessage);
	        
	        serviceContext.setFaultOutMessage(true);
	        
	        return serviceContext;
	    }
	     
		// A null result, from an in-only call or from an exchange pattern other than inout or
		// inonly, skips the outbound handlers.
		if(serviceContextOut == null)
			return null; 	       
	     
		else if(serviceWSDDHandlerList != null)
		{
			Metaset Message = serviceContextOut.getOutMessage();     
			
			// Outbound handlers run from last to first: for handlers A, B, C the inbound order is
			// A, B, C and the outbound order is C, B, A.
			for(int i=serviceWSDDHandlerList.size()-1; i>=0; i--)
			{
				try{
					Message = serviceWSDDHandlerList.get(i).handlerOUT(Message);
				}catch(WSDDHandlerProcessException e){
					Metaset faultMessage = SOAPMessageUtil.getInstance().creatStdSimpleFaultMessage("Server",
					 "Error when process service WSDD Handler at OUT for "
		                    +e.toString());
					
					serviceContextOut.setOutMessage(faultMessage);
					
					serviceContextOut.setFaultOutMessage(true);
		    		
		    		return serviceContextOut;
				}
			}
			serviceContextOut.setOutMessage(Message);
		}
		return serviceContextOut;
	}
		
	 
	protected IServiceContext doResourceProcess(IServiceContext s) throws ProviderException, ServerImplementException
	{
		
		String invokeMethodName = null;
		invokeMethodName=s.getServiceInfo().getMethodName();
	    	    
		// SOAPUtil answers standard operations from the inbound message alone, never touching the
		// service class or the exchange pattern.
		if(SOAPUtil.isStandardOperation(invokeMethodName)){	
			Metaset responseMetaset = null;
			responseMetaset = SOAPUtil.doAction(s.getInMessage(),invokeMethodName);
	        s.setOutMessage(responseMetaset);
	        return s;
	    }
	    
		MethodImplementation methodImpl = serviceImpl.getMethodImplementation(s.getServiceInfo().getMethodName());
		// An unknown method name becomes a Client fault that carries the request body, unlike the
		// Server faults that process builds.
		if(methodImpl==null){
			Metaset faultMessage = SOAPMessageUtil.getInstance().creatStdFaultMessage("Client",
					 "The request method "+s.getServiceInfo().getMethodName()+" is not exit in the Java implementation Class",null,s.getInMessageBody());
			s.setOutMessage(faultMessage);
			s.setFaultOutMessage(true);
			return s;
		}
	       	  
	    // The match is exact and case-sensitive; any other value returns null and invokes nothing.
	    String MesExchPattern = s.getServiceInfo().getMesExchPattern();
	    IServiceContext serviceContextOut =null;	
	    if("inout".equals(MesExchPattern)){		    	
	    	serviceContextOut = doInOutProcess(s);  	
	     }else if("inonly".equals(MesExchPattern)){
	    	 serviceContextOut = doInOnlyProcess(s);
	     }	  
	    return serviceContextOut;
	}


   protected IServiceContext doInOutProcess(IServiceContext s)
                            throws ProviderException, ServerImplementException
    {
        Metaset responseMetaset = null;
        // Repeats the lookup from doResourceProcess; a missing method here throws
        // ProviderException instead of building a fault.
        MethodImplementation invokeMethodImpl = serviceImpl.getMethodImplementation(s.getServiceInfo().getMethodName());
        if(invokeMethodImpl == null)
            throw new ProviderException();

        Method invokeMethod = invokeMethodImpl.getMethod();

        try
        {
            // The whole inbound Metaset is the only argument, so service methods must take one
            // Metaset and return one. Errors thrown by the method arrive as
            // InvocationTargetException and become ServerImplementException, while a wrong return
            // type fails the cast and becomes ProviderException.
            responseMetaset = (Metaset)invokeMethod.invoke(getInstance(), s.getInMessage());
        }
        catch(IllegalArgumentException e)
        {
            throw new ServerImplementException(e);
        }
        catch(IllegalAccessException e)
        {
            throw new ServerImplementException(e);
        }
        catch(InvocationTargetException e)
        {
            throw new ServerImplementException(e);
        }
        catch(Exception ex)
        {
        	throw new ProviderException(ex);
        }
        
        s.setOutMessage(responseMetaset);

        return s;
    }
    
    protected IServiceContext doInOnlyProcess(IServiceContext s)
        throws ProviderException, ServerImplementException
    {
        MethodImplementation invokeMethodImpl = serviceImpl.getMethodImplementation(s.getServiceInfo().getMethodName());
        if(invokeMethodImpl == null)
            throw new ProviderException();

        Method invokeMethod = invokeMethodImpl.getMethod();

        try
        {
            // The return value is discarded and null is returned, which process passes on as a
            // null result with no outbound handling.
            invokeMethod.invoke(getInstance(), s.getInMessage());
            
            return null;
        }
        catch(IllegalArgumentException e)
        {
            throw new ServerImplementException(e);
        }
        catch(IllegalAccessException e)
        {
            throw new ServerImplementException(e);
        }
        catch(InvocationTargetException e)
        {
            throw new ServerImplementException(e);
        }
        catch(Exception ex)
        {
        	// Anything other than the three reflection errors, such as a failure to create the
        	// service instance in getInstance, becomes ProviderException.
        	throw new ProviderException(ex);
        }
    }

	public ServiceImplementation getServiceImpl() {
		return serviceImpl;
	}

	public void setServiceImpl(ServiceImplementation serviceImpl) {
		this.serviceImpl = serviceImpl;
	}
			
}
