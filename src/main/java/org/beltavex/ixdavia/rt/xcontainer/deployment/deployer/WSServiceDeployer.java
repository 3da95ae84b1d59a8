/*
 * Deploys an unpacked service archive. It finds META-INF and service.xml under the WSInfo working
 * location, parses the WSDL that service.xml names, and picks a WSDL 1.1 or 2.0 parser from the
 * document's namespace. It then applies the service descriptor, runs optional validation and
 * applies each policy configurer before adding the service to the container registry. init must
 * run first, because it sets the registry, environment and configurers that deploy uses. The QName
 * of each registered service is stored under the archive's file ID so that unDeploy can remove it
 * later.
 */
package org.beltavex.ixdavia.rt.xcontainer.deployment.deployer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.metaset.MetasetParser;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xcontainer.deployment.DeploymentException;
import org.beltavex.ixdavia.rt.xcontainer.deployment.WSInfo;
import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.IxdaViaFault;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.ConfigElementParser;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.policy.IPolicyConfiger;
import org.beltavex.ixdavia.rt.xcontainer.framework.policy.PolicyConfigException;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcServiceRegistry;
import org.beltavex.ixdavia.rt.xcontainer.parser.wsdd.IWSDDParser;
import org.beltavex.ixdavia.rt.xcontainer.parser.wsdd.ServiceValidator;
import org.beltavex.ixdavia.rt.xcontainer.parser.wsdd.WSDDParserFactory;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.WSDLParseException;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.parser.IWSDLParser;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.parser.WSDLParserFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class WSServiceDeployer implements IDeployer
{
    final Logger logger = LoggerFactory.getLogger(WSServiceDeployer.class);
    /**
     * A single parser instance, used for both service.xml and the WSDL document.
     */
    private MetasetParser       mb           = MetasetParserFactory.getMetasetParser();
    private XcServiceRegistry  xcServiceRegistry;
    private String  extension;
    private IContainerEnvironment containerEnv;
    private IPolicyConfiger [] policyConfigers;
    /**
     * Stays true unless a "serviceWSDLValidate" parameter is configured.
     */
    private boolean isValidate = true;
    private Map<String,String> paramters = new HashMap<String,String>();
    /** The QName each archive registered its service under, by the archive's file name. */
    private Map<String,QName> deployedServices = new HashMap<String,QName>();
    
    public void init(String extension, IContainerEnvironment containerEnv, IPolicyConfiger[] policyConfigers, IConfigElement deployerConfig){
  
        this.extension = extension;
        this.containerEnv = containerEnv;
        this.xcServiceRegistry = containerEnv.getXcServiceRegistry();
        this.policyConfigers = policyConfigers;
        // Each "parameter" child adds a name-to-value pair, and a repeated name keeps its last
        // value. Boolean.parseBoolean gives true only for "true" in any case, so a value such as
        // "yes" turns validation off.
        IConfigElement [] validateConfigElement = deployerConfig.getChildrenWithName("parameter");
        for(int i = 0;i<validateConfigElement.length;i++)
        {
            paramters.put(validateConfigElement[i].getAttribute("name"), validateConfigElement[i].getValue());
        }
        if(paramters.get("serviceWSDLValidate")!=null)
            isValidate = Boolean.parseBoolean(paramters.get("serviceWSDLValidate"));
    }
    
    /**
     * @return the extension
     */
    public String getExtension()
    {
        return extension;
    }
    
    public synchronized void unDeploy(String wsFileName) throws DeploymentException{
        
        // Entries are stored under WSInfo.getFileID(), so the argument must be that ID. An unknown
        // ID does nothing.
        QName serviceQName = deployedServices.remove(wsFileName);
        if (serviceQName!=null)
            this.xcServiceRegistry.removeXcServiceByQName(serviceQName);
    }
    
    public void deploy(WSInfo wsFile) throws DeploymentException
    {

        // The working location must be non-null, because new File(null) throws a
        // NullPointerException.
        File serviceWorkingFile = new File(wsFile.getServiceWorkingLocation());
        File metaInfFolder = new File(serviceWorkingFile,"META-INF");
        if (!metaInfFolder.exists()){
            // Falls back to a lower-case "meta-inf" folder before giving up.
            metaInfFolder = new File(serviceWorkingFile,"META-INF".toLowerCase());
            if (!metaInfFolder.exists())
                throw new DeploymentException("Error: Can not find META-INF folder in"+serviceWorkingFile.getAbsolutePath());
        }
        
        File serviceXMLFile = new File(metaInfFolder ,"service.xml");
        if (!serviceXMLFile.exists()){
            throw new DeploymentException("Error: Can not find service.xml file in"+metaInfFolder.getAbsolutePath());
        }
        Metaset wsddMetaset = null;
        try
        {
            wsddMetaset = mb.parse(serviceXMLFile.getAbsolutePath());
        }
        catch (MetasetParsingException e)
        {
            throw new DeploymentException(e);
        }
        
        String wsdlFileLocation = wsddMetaset.attributeValue("WSDLLocation");
        if (wsdlFileLocation == null)
            throw new DeploymentException("Error: Can not find WSDLLocation in file service.xml file ");
        
        // WSDLLocation is resolved relative to META-INF; for example, "wsdl/a.wsdl" becomes
        // META-INF/wsdl/a.wsdl.
        File wsdlFile = new File(metaInfFolder,wsdlFileLocation);
        if (!wsdlFile.exists())
            throw new DeploymentException("Error: Can not find wsdl file at "+wsdlFile.getAbsolutePath());
        
        //process wsdl
        XcService xcService  = processWSDLFile(wsdlFile);
        // These values are set on the WSDL result before the descriptor parser receives it.
        xcService.setWsdlFile(wsdlFile);
        xcService.setServiceType("wsService");

        //process wsdd
        XcService xcServiceAfterWSDD = processWSDDFile(wsddMetaset ,xcService,  wsFile);
        
        if (xcServiceAfterWSDD==null){
            throw new DeploymentException("Error: False to deploy WSDD File of Service "+xcService.getQName());
        }
        
        // Validation checks the WSDL-derived object. A mismatch only logs a warning and a fault
        // only prints, so neither stops deployment.
        if(isValidate){
	       try {
	    	    boolean valid = ServiceValidator.validateService(xcService);
	    	    if(!valid){
		          logger.warn("Validate " + xcService.getServiceName() + " false." +
		    		" The java service is not" + " match the WSDL.");
	    	    }
		   } catch (IxdaViaFault e) {
			e.printStackTrace();
		  }
        }
        //processPolicyInformation
        XcService xcServiceAfterPolicy = processPolicyInfo(xcServiceAfterWSDD);
        
        //registry xcservice
        boolean isRegistrySucceed = xcServiceRegistry.addXcService(xcServiceAfterPolicy);
        // If the registry refuses the service, deployment aborts and nothing is recorded for
        // unDeploy.
        if (!isRegistrySucceed)
            throw new DeploymentException("Error: False to Registry Service "+xcService.getQName()+" , for the Service QName or ServiceURL already been Registryed!");
        // Recorded only after registration succeeds, so unDeploy never removes a service that
        // failed to register.
        deployedServices.put(wsFile.getFileID(), xcServiceAfterPolicy.getQName());
    }

    private XcService processPolicyInfo(XcService xcService) throws DeploymentException
    {
        // With no configurers the service passes through unchanged. The first
        // PolicyConfigException stops the loop, so later configurers are not applied.
        if (this.policyConfigers!=null)
            try
            {
                for (IPolicyConfiger pc:this.policyConfigers)
                        pc.configPolicyProcessor(xcService);                    
            }
            catch (PolicyConfigException e)
            {
                throw new DeploymentException("Error in process Policy Information" ,e);
            }
        
        return xcService;
    }
    
    private XcService processWSDDFile(Metaset wsddMetaset, XcService xcService, WSInfo wsFile) throws DeploymentException
    {
    	IConfigElement serviceConfig = ConfigElementParser.creatConfigElement(wsddMetaset);
    	IWSDDParser wsddParser;
    	// The presence of a scope attribute selects the parser: without it "wsddParser_old" is
    	// used, with it "wsddParser".
    	String scope = serviceConfig.getAttribute("scope");
    	if(scope == null)
    	{
    		wsddParser = WSDDParserFactory
            .CreatWSDDParser("wsddParser_old");
    	}
    	else
    	{
            wsddParser = WSDDParserFactory
                        .CreatWSDDParser("wsddParser");
    	}
        // The result is returned as the parser gives it; deploy treats null as a failure.
        return wsddParser.parseWSDD(serviceConfig, xcService, wsFile , containerEnv.getProviderFactory());
    }

    private XcService processWSDLFile(File wsdlFile) throws DeploymentException
    {
        Metaset wsdlMetaset = null;
        try
        {
            wsdlMetaset = mb.parse(wsdlFile.getAbsolutePath());
        }
        catch (MetasetParsingException e)
        {
            // Only the file path reaches the new exception; the parse exception itself is not
            // passed on.
            throw new DeploymentException("Error: failed to parse WSDL file : "+ wsdlFile.getAbsolutePath());
        }
        
        String wsdlNamespace = wsdlMetaset.getNamespaceURI();
        // An empty or missing namespace is rejected. Otherwise an exact string match chooses the
        // WSDL 2.0 or WSDL 1.1 parser, and any other namespace is rejected.
        if ( wsdlNamespace ==null || "".equals(wsdlNamespace))
            throw new DeploymentException("Error: can not find wsdlNamespace of file "+wsdlFile.getAbsolutePath());
        
        IWSDLParser wsdlparser;
        
        if ("http://www.w3.org/ns/wsdl".equals(wsdlNamespace))
        {
        	wsdlparser = WSDLParserFactory
            .CreatWSDLParser("PARSER_OF_WODEN_WSDL20", wsdlFile);
        }
        else if ("http://schemas.xmlsoap.org/wsdl/".equals(wsdlNamespace))
        {
        	wsdlparser = WSDLParserFactory
                .CreatWSDLParser("PARSER_OF_WSDL4J_WSDL11", wsdlFile);
        }
        else 
        {
        	throw new DeploymentException("Error: invalidWSDLFound : "+ wsdlFile.getAbsolutePath());
        }
        
        try
        {
            XcService xcService = wsdlparser.parseWSDL();
            return xcService;
        }
        catch (WSDLParseException e)
        {
           throw new DeploymentException(e);
        }
    }

	
   
}
