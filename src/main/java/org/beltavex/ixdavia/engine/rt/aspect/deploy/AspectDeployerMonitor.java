package org.beltavex.ixdavia.engine.rt.aspect.deploy;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.TypeHelper;
import commonj.sdo.helper.XSDHelper;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Message;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.xml.namespace.QName;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended;
import org.beltavex.ixdavia.bpel.wsdl.PartnerLinkType;
import org.beltavex.ixdavia.bpel.wsdl.impl.DefinitionsExtendedImpl;
import org.beltavex.ixdavia.bpel11.TPartnerLink;
import org.beltavex.ixdavia.bpel11.TVariable;
import org.beltavex.ixdavia.engine.rt.PartnerLink;
import org.beltavex.ixdavia.engine.rt.VariableDef;
import org.beltavex.ixdavia.engine.rt.adapter.BPELAdapter;
import org.beltavex.ixdavia.engine.rt.addressing.EndpointReference;
import org.beltavex.ixdavia.engine.rt.aspect.AspectParsing;
import org.beltavex.ixdavia.engine.rt.aspect.model.Aspect;
import org.beltavex.ixdavia.engine.rt.deploy.BPELDeployMonitor;
import org.beltavex.ixdavia.engine.rt.utils.TimeUtil;
import org.beltavex.ixdavia.engine.rt.utils.XSDUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xcontainer.deployment.ADeployMonitor;
import org.beltavex.ixdavia.rt.xcontainer.deployment.DeployManager;
import org.beltavex.ixdavia.rt.xcontainer.deployment.util.FileUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Aspect deployment monitor
 * 
 * @see ADeployMonitor
 */
public class AspectDeployerMonitor extends ADeployMonitor
{
	/**
	 * The logger is registered under the BPEL deploy monitor's class, so this monitor's messages
	 * appear under that logger's name.
	 */
	final Logger logger = LoggerFactory.getLogger(BPELDeployMonitor.class);
	
	/**
	* The directory to find aspects for the runtime engine to deploy
	*/
	protected File aspects_Deploy_Dir;
		
	/**
	* The directory where to unzip the ZIP file of aspects
	*/
	protected File aspects_Working_Dir;
	
	/**
	* The hash map used to record the last time to modify each process zip file
	*/
	private HashMap <String, Long> aspectLastModify = new HashMap <String, Long>();
	
	/**
	* The directory lastTime to modify @see #aspects_Deploy_Dir
	*/
	private Long aspectDeployDirLastModify;
	
	/**
	* the hashmap used to save the path of the zip file for the deleted aspect .
	*/
	private HashMap <String ,String> deployedAspects = new HashMap <String ,String> ();
	
	/**
	* Set the container environment and load configureElement
	* 
	* @param deployManager The deploy manager
	* @param deployMonitorConfig The configuration of this deploy monitor
	* @see org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement
	*/
	@Override
	public void init(DeployManager deployManager,IConfigElement deployMonitorConfig)
	{
		super.init(deployManager,deployMonitorConfig);
		aspects_Deploy_Dir = (File) containerEnv.getAttribute("xcontainer.aspectDir.deploy");
		aspects_Working_Dir = (File) containerEnv.getAttribute("xcontainer.aspectDir.working");
	}
	
	/**
	* Pool on the directory of aspects
	* 
	* @see Thread#run()
	*/
	public void run()
	{
		// Take the directory timestamp before the first scan, so that only changes after it
		// trigger a redeploy cycle.
		aspectDeployDirLastModify = aspects_Deploy_Dir.lastModified();
		
		// Empty the working directory before the first scan so that each zip is inflated into a
		// fresh directory.
		deleteOldWorkingFile(aspects_Working_Dir);
		if (!isStop) {
			logger.info("Start to deploy aspects");
			String id = "";
			deploy(aspects_Deploy_Dir,id);
		}

		// Polling happens only when hot deployment is on. Otherwise the thread returns after the
		// initial deploy.
		while (!isStop && isHotDeployment) {
			// A directory's timestamp changes when entries are added, removed or renamed. On
			// common file systems, rewriting a zip in place does not change it, so the scan below
			// runs on every poll and relies on each zip's own timestamp.
			if (aspects_Deploy_Dir.lastModified() != aspectDeployDirLastModify.longValue()) {
				aspectDeployDirLastModify = aspects_Deploy_Dir.lastModified();
				logger.info("Start to undeploy aspects");
				// Unregister aspects whose zip has disappeared before rescanning, so the scan
				// below only adds or replaces units.
				undeploy();
				deleteOldWorkingFile(aspects_Working_Dir);
				logger.info("Start to deploy aspects");
			}
			String id = "";
			deploy(aspects_Deploy_Dir, id);
			try {
				Thread.sleep(deployerUpdateInterval);
			} catch (InterruptedException e) {
				logger.info("AspectDeployMonitor interrupt.");
			}
		}	
	}
	
	/**
	* Undeploy the aspect , when the administrator moves out the aspect .
	*/
	private void undeploy(){
		// Ids to drop are collected first and removed after the loop, because removing from the
		// map while iterating its key set would throw ConcurrentModificationException.
		Iterator <String>  temp = deployedAspects.keySet().iterator();
		List<String> deletedAspectsList = new ArrayList<String>();	
		while(temp.hasNext()){
			String id = temp.next();
			String path = deployedAspects.get(id);
			Boolean exsit = false;
			// Only the top level of the deploy directory is listed. A stored path counts as
			// present only if some entry's absolute path equals it exactly.
			File[] files = aspects_Deploy_Dir.listFiles();
			for(int j = 0; j < files.length; j++){
				if(files[j].getAbsolutePath().equals(path)){
					exsit = true;
					break;
				}
			}		
			if(!exsit){
				logger.info(path + " has been deleted!");
				// undeploy the Aspect
				AspectDeploymentUnitRegistry deploymentUnitRegistry = BPELAdapter.getAspectDeploymentUnitRegistry();
 				deploymentUnitRegistry.delete(id);
 				deletedAspectsList.add(id);
 				
			}
		}
		// Both maps drop the id, so if the zip comes back it is seen as new and deployed again.
		for(int i = 0 ;i < deletedAspectsList.size() ;i ++){
			aspectLastModify.remove(zipAspectId(deployedAspects.get(deletedAspectsList.get(i))));
			deployedAspects.remove(deletedAspectsList.get(i));
		}	
	}
	
	/**
	* Build the zip-based id used by the timestamp map from a deployed zip path.
	*/
	private String zipAspectId(String path) {
		String rel = path.substring(aspects_Deploy_Dir.getAbsolutePath().length() + 1);
		int dot = rel.indexOf('.', rel.lastIndexOf(File.separatorChar) + 1);
		return rel.substring(0, dot).replace(File.separatorChar, '#');
	}
	
	/**
	* Remove the units registered from a zip whose deployment failed.
	*/
	private void discardFailedAspect(File zipFile) {
		AspectDeploymentUnitRegistry registry = BPELAdapter.getAspectDeploymentUnitRegistry();
		Iterator<String> ids = deployedAspects.keySet().iterator();
		while (ids.hasNext()) {
			String unitId = ids.next();
			if (zipFile.getAbsolutePath().equals(deployedAspects.get(unitId))) {
				registry.delete(unitId);
				ids.remove();
			}
		}
	}
	
	/**
	* Recursively scan the aspect directory tree to find candidate aspect files
	* 
	* @param file The root directory of aspect files
	* @param id The id prefix built from the parent directory names
	* 
	* @see java.io.File#listFiles
	*/
	private void deploy(File file, String id) {
		// The id grows with each directory level. For example, deploy/a/b/x.zip gives the
		// directory prefix "a#b" and the aspectId "a#b#x".
		for (int i = 0; i < file.listFiles().length; i++) {
			File subFile = file.listFiles()[i];
			String name = subFile.getName();
			if (subFile.isDirectory()) {
				if (id.equals("")) {
					deploy(subFile, name);
				} else {
					deploy(subFile, id + "#" + name);
				}
			} else {
				boolean needDeploy = false;
				String aspectId = null;
				AspectDeploymentUnitRegistry deploymentUnitRegistry = BPELAdapter
						.getAspectDeploymentUnitRegistry();
				long processModifyTime = subFile.lastModified();
				if (name.endsWith(".zip")) {
					// The base name is cut at the first dot, so "x.v2.zip" yields "x". Two zips
					// that share that prefix in one directory map to the same id.
					int index = name.indexOf(".");
					String str = name.substring(0, index);
					if (id.equals("")) {
						aspectId = str;
					} else {
						aspectId = id + "#" + str;
					}
					// An unseen id is deployed. A changed timestamp deletes the unit and redeploys
					// it. A timestamp of 0, which File.lastModified returns for a missing or
					// unreadable file, is skipped. An unchanged timestamp is left alone.
					if (aspectLastModify.containsKey(aspectId)) {
						long LastTime = aspectLastModify.get(aspectId).longValue();
						if (LastTime != processModifyTime) {
							if (processModifyTime != 0) {
								deploymentUnitRegistry.delete(aspectId);
								needDeploy = true;
							}
						} else {
							needDeploy = false;
						}
					} else {
						needDeploy = true;
					}
				}
				if (needDeploy) {
					// The timestamp is recorded before deploying, so a zip that fails is not
					// retried until its timestamp changes again.
					aspectLastModify.put(aspectId, new Long(processModifyTime));
					try {
						// The directory prefix is passed, not aspectId. The unit's id ends with
						// the aspect's name attribute, not the zip's base name.
						zip_deploy(subFile, id);
					} catch (Exception e) {
						logger.error(subFile + " failed to deploy", e);
						discardFailedAspect(subFile);
					}
				}
			}
		}

	}
	
	/**
	* Deploy aspect file in a zipped package
	* 
	* @param zipFile Aspect file in compressed format
	* 
	* @see org.beltavex.ixdavia.rt.xcontainer.deployment.util.FileUtil#inflate(java.io.File, java.lang.String)
	*/
	private void zip_deploy(File zipFile, String id) throws Exception {
		long deployStart = System.currentTimeMillis();

		String aspectWorkingDir = aspects_Working_Dir.getAbsolutePath();
		String fileName = zipFile.getName();
		// The working layout mirrors the deploy tree, with the zip name as a directory. For
		// example, prefix "a#b" and x.zip inflate into working/a/b/x.zip/.
		if (!id.equals("")) {
			String[] subIds = id.split("#");
			for (int j = 0; j < subIds.length; j++) {
				String subId = subIds[j];
				aspectWorkingDir += File.separator + subId;
			}
		}
		aspectWorkingDir += File.separator + fileName + File.separator;

		FileUtil.inflate(zipFile, aspectWorkingDir);
		
		File dir = new File(aspectWorkingDir);
		
		// deploy the aspect file first
		File[] aspectFiles = dir.listFiles(new FileFilter() {
			public boolean accept(File file) {
				String fn = file.getName();
				int len = fn.length();
				// Requiring more than 7 characters means a file named exactly ".aspect" is not
				// accepted.
				if (len > 7) {
					String ext = fn.substring(len - 7, len);
					return ext.equalsIgnoreCase(".aspect");
				}
				return false;
			}
		});
		if(aspectFiles.length == 0)
			throw new Exception(zipFile.getName() + " does't contain the Aspect file (.aspect)");
		
		// Only the first match is used. listFiles gives no ordering, so with several .aspect files
		// the choice is arbitrary.
		File aspectFile = aspectFiles[0];
		aspect_deploy(aspectFile,id);

		// parse the aspect file again to get its name, then look up the deployment unit
		Metaset aspect = MetasetParserFactory.getMetasetParser().parse(
				aspectFile.toString());
		
		// The lookup id must be built exactly as aspect_deploy builds it: the prefix, then "#",
		// then the name attribute.
		String name = aspect.attributeValue("name");
		if (id.equals("")) {
			id = name;
		} else {
			id += "#" + name;
		}
		AspectDeploymentUnit deploymentUnit = BPELAdapter
				.getAspectDeploymentUnitRegistry().get(id);

		// deploy wsdl files
		File[] wsdlFiles = dir.listFiles(new FileFilter() {
			public boolean accept(File file) {
				String fn = file.getName();
				int len = fn.length();
				if (len > 5) {
					String ext = fn.substring(len - 5, len);
					return ext.equalsIgnoreCase(".wsdl");
				}
				return false;
			}
		});
		
		// WSDLs must be registered before partner links and variables, because those steps look up
		// definitions by namespace.
		if(wsdlFiles.length == 0)
			throw new Exception(zipFile.getName() + " does't contain the WSDL files (.wsdl)");
		
		for (int i = 0; i < wsdlFiles.length; i++)
		{
			File wsdlFile = wsdlFiles[i];
			wsdl_deploy(deploymentUnit, wsdlFile);
		}
		
		// deploy xsd files
		File[] xsdFiles = dir.listFiles(new FileFilter(){
			public boolean accept(File file) {
				String fn = file.getName();
				int len = fn.length();
				if (len > 4) {
					String ext = fn.substring(len - 4, len);
					return ext.equalsIgnoreCase(".xsd");
				}
				return false;
			}});
		
		// Schema types from .xsd files must be defined before createVariableType, which resolves
		// part types through TypeHelper.
		for (int i = 0; i < xsdFiles.length; i++)
		{
			File xsdFile = xsdFiles[i];
			defineComplexTypeInXSD(xsdFile);
		}
		// populate partner links and variables
		createPartnerLinkList(deploymentUnit);
		createVariableType(deploymentUnit);
		
		//deploy pdd file
		File[] pddFiles = dir.listFiles(new FileFilter(){
			public boolean accept(File file) {
				String fn = file.getName();
				int len = fn.length();
				if (len > 5) {
					String ext = fn.substring(len - 4, len);
					return ext.equalsIgnoreCase(".pdd");
				}
				return false;
			}});
		
		// The pdd file is optional. It runs after createPartnerLinkList because it changes the
		// links created there.
		if(pddFiles.length != 0){
			definePartnerLinkTypeInPdd(deploymentUnit,pddFiles[0]);
		}
		
		long deployEnd = System.currentTimeMillis();
		logger.info("Succeed Deployed Aspect "
					+ deploymentUnit.getId() + " in " + (deployEnd - deployStart) + " milliseconds");
	}
	
	/**
	* handle the parsing elements of aspect file
	* 
	* @param file The aspect file needed to deploy
	* 
	* @see org.beltavex.ixdavia.rt.metaset.MetasetParser
	* @see BPELAdapter#getAspectDeploymentUnitRegistry()
	* @see AspectDeploymentUnit
	*/
	private void aspect_deploy(File file , String id) throws Exception {

		// This is a second parse of the same file. Its result supplies only the name and target
		// namespace.
		Metaset aspect = MetasetParserFactory.getMetasetParser().parse(new FileInputStream(file));

		String name = aspect.attributeValue("name");
		String tns = aspect.attributeValue("targetNamespace");
		
		AspectDeploymentUnit deploymentUnit = new AspectDeploymentUnit();
		if (id.equals("")) {
			deploymentUnit.setId(name);
		} else {
			// The id uses the same "#" joining as the directory scan, so nested aspects stay
			// distinct in the registry.
			deploymentUnit.setId(id + "#" + name);
		}
		deploymentUnit.setName(name);
		deploymentUnit.setTargetNamespace(tns);

		String deployTime = TimeUtil.getNowTime();
		deploymentUnit.setDeployTime(deployTime);
		deploymentUnit.setFile(file);
		deploymentUnit.setDirectory(aspects_Deploy_Dir.getAbsolutePath());

		// Get parsed aspect
		Aspect parsedAspect = AspectParsing.parse(file);
		deploymentUnit.setAspect(parsedAspect);

		// The unit is marked active before it is added. WSDLs, partner links and variables are
		// attached after registration.
		deploymentUnit.activize();

		// Add to deployment unit registry
		AspectDeploymentUnitRegistry deploymentUnitRegistry = BPELAdapter
				.getAspectDeploymentUnitRegistry();
		deploymentUnitRegistry.add(deploymentUnit);
		logger.info("org.beltavex.ixdavia.engine.rt.aspect.deploy:"+deploymentUnit.getId());
		
		String path = file.getAbsolutePath();
		// The working path is mapped back to the deploy zip path. For example,
		// working/a/x.zip/f.aspect becomes deploy/a/x.zip. This relies on the zip name being a
		// path segment in the working directory.
		path = aspects_Deploy_Dir.getAbsolutePath() + path.substring(aspects_Working_Dir.getAbsolutePath().length());
		int index = path.indexOf(".zip");
		path = path.substring(0,index + 4);
		// This map is keyed by unit id, and undeploy compares its path against the deploy
		// directory listing.
		deployedAspects.put(deploymentUnit.getId(), path);
	}
	
	/**
	* Deploy WSDL documents in a compressed package
	* 
	* @param deploymentUnit Unit of aspect deployment
	* @param wsdlFile WSDL file
	* 
	* @see javax.wsdl.xml.WSDLReader
	*/
	private void wsdl_deploy(AspectDeploymentUnit deploymentUnit,File wsdlFile)
	{
		String wsdlFileString = wsdlFile.toString();
		DefinitionsExtended wsdl = null;
		
		try {
			wsdl = new DefinitionsExtendedImpl(wsdlFileString);
		} catch (WSDLException e) {		
			e.printStackTrace();
		}
		
		// If parsing threw, wsdl is still null when it is added here.
		deploymentUnit.addWsdl(wsdl);
		
		try {
			defineComplexTypeInWSDL(wsdl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	* Deploy complex type in a compressed package
	* 
	* @param xsdFile XSD file
	* 
	* @see commonj.sdo.helper.XSDHelper
	*/
	private void defineComplexTypeInXSD(File xsdFile) throws Exception{
		FileInputStream fis = new FileInputStream(xsdFile);
		// The schema is defined with no location, so relative imports inside the XSD have no base
		// to resolve against.
		XSDHelper.INSTANCE.define(fis, null);
		fis.close();
	}
	
	/**
	* Generate specific positioning of a partner's service of an aspect according 
	* to pdd.xml file
	* 
	* @param deploymentUnit Unit of aspect deployment
	* @param pddFile pdd.xml file
	* 
	* @see org.beltavex.ixdavia.bpel.wsdl.PartnerLinkType
	* @see org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended
	* @see org.beltavex.ixdavia.rt.metaset.MetasetParser
	* @see PartnerLink
	*/
	private void definePartnerLinkTypeInPdd(AspectDeploymentUnit deploymentUnit,File pddFile) throws Exception{
		// Parse pdd.xml
		Metaset pdd = MetasetParserFactory.getMetasetParser().parse(pddFile.toString());
		Metaset partnerLinks = pdd.element("partnerLinks");
		for(int i = 0 ;i < partnerLinks.elements().size(); i++){
			Metaset partnerLink = (Metaset) partnerLinks.elements().get(i);
			String plName = partnerLink.attributeValue("name");
			// Each child of partnerLinks must name an existing link and contain
			// EndpointReference/Address.
			Metaset address = partnerLink.element("EndpointReference").element("Address");
			PartnerLink pl = deploymentUnit.getPartnerLink(plName);
			// A partner endpoint is set only for links that have a partnerRole and no myRole, so
			// any other link name must not appear here.
			pl.getPartnerEndpoint().setAddress(address.getText());
		}

	}
	
	/**
	* Deploy complex type in WSDL file
	* 
	* @param wsdl WSDL file
	* 
	* @see XSDHelper#define(String)
	* @see javax.xml.transform.Transformer
	* @see javax.xml.transform.TransformerFactory
	*/
	private void defineComplexTypeInWSDL(DefinitionsExtended wsdl) throws Exception {
		Transformer serializer = TransformerFactory.newInstance().newTransformer();
		
		Types types =wsdl.getDefinition().getTypes();
		
		if (types != null)
		{
			List<UnknownExtensibilityElement> schemas = types.getExtensibilityElements();
			// Each embedded schema is serialized and defined separately, in document order. A
			// schema that references a later one depends on the helper tolerating that order.
			for (int k = 0; k < schemas.size(); k++)
			{
				UnknownExtensibilityElement schema = schemas.get(k);
				StringWriter schemaString = new StringWriter();
				Source source = new DOMSource(schema.getElement());
				Result result = new StreamResult(schemaString);
				serializer.transform(source, result);
				
				XSDHelper.INSTANCE.define(schemaString.toString());
			}
		}		
	}
	
	/**
	* Deploy a partner's service of an aspect
	* 
	* @param deploymentUnit Unit of aspect deployment
	* 
	* @see AspectDeploymentUnit
	* @see PartnerLink
	* @see org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended#getDefinition()
	* @see org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended#getPartnerLinkType(String)
	* @see org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil#xQNameTojQName(QName)
	* @see Port
	* @see Service
	*/
	private static void createPartnerLinkList(AspectDeploymentUnit deploymentUnit)
	{
		Aspect aspect = deploymentUnit.getAspect();
		Iterator iter = aspect.getAdvice().getPartnerLinks().values().iterator();
		while (iter.hasNext())
		{
			TPartnerLink tpartnerLink = (TPartnerLink)iter.next();
			
			PartnerLink partnerLink = new PartnerLink();
			partnerLink.setName(tpartnerLink.getName());
			
			QName qname = (QName)tpartnerLink.getPartnerLinkType();
			org.beltavex.ixdavia.rt.xom.QName tpartnerLinkType = MetasetUtil.jQNameToxQName(qname);
			String pltURI = tpartnerLinkType.getNamespaceURI();
			String pltLocalPart = tpartnerLinkType.getName();
			DefinitionsExtended wsdl = deploymentUnit.getWsdl(pltURI);
			PartnerLinkType partnerLinkType = wsdl.getPartnerLinkType(pltLocalPart);
			partnerLink.setPartnerLinkType(partnerLinkType);
			
			// obtain the EndpointReference used for niche partner service to consume
			String myRole = tpartnerLink.getMyRole();
			// myRole takes precedence. A link that declares both roles gets only its myRole
			// endpoint.
			if (myRole != null)
			{
				partnerLink.setMyRole(myRole);
				
				EndpointReference endpoint = new EndpointReference();
				
				org.beltavex.ixdavia.rt.xom.QName portTypeNS = MetasetUtil.jQNameToxQName(partnerLinkType.getRole(myRole).getPortType().getName());
				wsdl = deploymentUnit.getWsdl(portTypeNS.getNamespaceURI());				
				PortType portType = wsdl.getDefinition().getPortType(MetasetUtil.xQNameTojQName(portTypeNS));
				endpoint.setPortType(portType);
				
				Service[] services = (Service[])wsdl.getDefinition().getServices().values().toArray(new Service[0]);
				for (int j = 0; j < services.length; j++)
				{
					Service service = services[j];
					Port[] ports = (Port[])service.getPorts().values().toArray(new Port[0]);
					for (int k = 0; k < ports.length; k++)
					{
						Port port = ports[k];
						// Port types are compared by identity, so the match holds only within the
						// same parsed definition. If several ports match, the last one wins.
						if (port.getBinding().getPortType() == portType)
						{
							endpoint.setService(service);
							endpoint.setPort(port);
							
							List<UnknownExtensibilityElement> elements = port.getExtensibilityElements();
							for (int m=0;m<elements.size();m++)
							{
								UnknownExtensibilityElement element = elements.get(m);
								// Any extensibility element named "address" is accepted regardless
								// of its namespace. The last one found sets the address.
								if (element.getElement().getLocalName().equals("address"))
								{
									String address = element.getElement().getAttribute("location");
									endpoint.setAddress(address);
								}
							}
						}
					}					
				}				
				partnerLink.setMyEndpoint(endpoint);
			}
			else
			{	
				// obtain the EndpointReference used for niche partner service to support
				String partnerRole = tpartnerLink.getPartnerRole();
				if (partnerRole != null)
				{
					partnerLink.setPartnerRole(partnerRole);

					EndpointReference endpoint = new EndpointReference();

					org.beltavex.ixdavia.rt.xom.QName portTypeNS = MetasetUtil
							.jQNameToxQName(partnerLinkType.getRole(partnerRole).getPortType().getName());
					wsdl = deploymentUnit.getWsdl(portTypeNS.getNamespaceURI());
					PortType portType = wsdl.getDefinition().getPortType(MetasetUtil.xQNameTojQName(portTypeNS));
					endpoint.setPortType(portType);

					Service[] services = (Service[]) wsdl.getDefinition().getServices().values().toArray(new Service[0]);
					for (int j = 0; j < services.length; j++) {
						Service service = services[j];
						Port[] ports = (Port[]) service.getPorts().values().toArray(new Port[0]);
						for (int k = 0; k < ports.length; k++) {
							Port port = ports[k];
							if (port.getBinding().getPortType() == portType) {
								endpoint.setService(service);
								endpoint.setPort(port);

								List<UnknownExtensibilityElement> elements = port.getExtensibilityElements();
								for (int m = 0; m < elements.size(); m++) {
									UnknownExtensibilityElement element = elements.get(m);
									if (element.getElement().getLocalName().equals("address")) {
										String address = element.getElement().getAttribute("location");
										endpoint.setAddress(address);
									}
								}
							}
						}
					}
					partnerLink.setPartnerEndpoint(endpoint);
				}
			}
			
			deploymentUnit.addPartnerLink(partnerLink);
		}
		
	}

	/**
	 * Create variable for advice
	 * 
	 * @param deploymentUnit
	 * 
	 * @see AspectDeploymentUnit
	 * @see Aspect
	 * @see TVariable
	 * @see org.beltavex.ixdavia.engine.rt.aspect.model.Advice#getVariables()
	 * @see org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended#getDefinition()
	 * @see org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil#xQNameTojQName(QName)
	 * @see commonj.sdo.helper.TypeHelper
	 * @see commonj.sdo.helper.DataFactory
	 * @see DataObject
	 */
	private static void createVariableType(AspectDeploymentUnit deploymentUnit) {

		Aspect aspect = deploymentUnit.getAspect();
		
		Iterator iter = aspect.getAdvice().getVariables().values().iterator();
		while (iter.hasNext()) 
		{
			VariableDef variableDef = new VariableDef();
			
			TVariable variable = (TVariable)iter.next();
			String varName = variable.getName();
			variableDef.setName(varName);
			
			// messageType
			QName qname = (QName)variable.getMessageType();
			org.beltavex.ixdavia.rt.xom.QName messageType = MetasetUtil.jQNameToxQName(qname);
			// messageType is null for variables declared by type or element, and no SDO type is
			// built for them.
			if(messageType!=null){
				variableDef.setMessageType(messageType);
				String msgTypeURI = messageType.getNamespaceURI();
				String msgTypeLocalPart = messageType.getName();
				DefinitionsExtended wsdl = deploymentUnit.getWsdl(msgTypeURI);
				Message message = wsdl.getDefinition().getMessage(MetasetUtil.xQNameTojQName(messageType));
				
			    // define an SDO type for the message, with one property per part
			    DataObject messageObject = DataFactory.INSTANCE.create("commonj.sdo", "Type");
			    messageObject.set("uri", msgTypeURI);
			    messageObject.set("name", msgTypeLocalPart);
	
			    Part[] parts = (Part[])message.getParts().values().toArray(new Part[0]);
			    for (int k=0;k<parts.length;k++)
			    {
			    	Part part = parts[k];
			    	DataObject ptProperty = messageObject.createDataObject("property");
			    	ptProperty.set("name", part.getName());
			    	Type type;
			    	org.beltavex.ixdavia.rt.xom.QName partType = MetasetUtil.jQNameToxQName(part.getTypeName());
			    	if (partType != null)
			    	{
				    	type = null;
				    	String uri = partType.getNamespaceURI();
				    	String local = partType.getName();
				    	// Built-in XML Schema types come from XSDUtil. Other part types must
				    	// already be defined through the WSDL or XSD steps.
				    	if (uri.equals("http://www.w3.org/2001/XMLSchema"))
				    	{
				    		type = XSDUtil.getType(partType.getName());
				    	}
				    	else
				    	{
				    		type = TypeHelper.INSTANCE.getType(uri, local);
				    	}
				    	ptProperty.set("type", type);	
			    	}
			    	else
			    	{
			    		// element
			    		org.beltavex.ixdavia.rt.xom.QName element = MetasetUtil.jQNameToxQName(part.getElementName());
			    		if (element != null)
			    		{
				    		String uri = element.getNamespaceURI();
				    		String local = element.getName();
				    		type = TypeHelper.INSTANCE.getType(uri, local);
				    		ptProperty.set("type", type);
			    		}
			    	}
			    }
	
			    // Defining the type registers it with the global TypeHelper under the message's
			    // namespace and name.
			    TypeHelper.INSTANCE.define(messageObject);		
			}
		    
			// type
			org.beltavex.ixdavia.rt.xom.QName type = org.beltavex.ixdavia.engine.rt.utils.QNameUtil.translate(variable.getType());
			if(type!=null)
				variableDef.setType(type);
			
			// element
			org.beltavex.ixdavia.rt.xom.QName element = org.beltavex.ixdavia.engine.rt.utils.QNameUtil.translate(variable.getElement());
			if(element!=null)
				variableDef.setElement(element);
		    
		    deploymentUnit.addVariableDef(variableDef);	
		}		
	}

	/**
	* Stop the aspect deployment monitor
	*/
	public void stop() {
		isStop = true;
	}
}
