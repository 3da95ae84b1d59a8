/*
 * Receives SOAP requests for the workflow engine and routes each one to a process instance. config
 * builds the deployment registries, the singleton map and the database. start records the startup
 * time and hands this adapter to BPELManageUtil. process decrypts an encrypted header if needed,
 * then dispatches by header. CollaborationID requests go to a request processor loaded by name,
 * and other requests without TransactionID or ManageID are routed by URL and message ID into a new
 * or existing InstanceUnit. stop stores every pooled instance and an engine record before closing
 * the database, so config and start must run before it.
 */
package org.beltavex.ixdavia.engine.rt.adapter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import org.beltavex.ixdavia.engine.rt.InstanceUnit;
import org.beltavex.ixdavia.engine.rt.aspect.deploy.AspectDeploymentUnitRegistry;
import org.beltavex.ixdavia.engine.rt.deploy.DeploymentUnit;
import org.beltavex.ixdavia.engine.rt.deploy.DeploymentUnitRegistry;
import org.beltavex.ixdavia.engine.rt.locale.StringManager;
import org.beltavex.ixdavia.engine.rt.locale.StringManagerFactory;
import org.beltavex.ixdavia.engine.rt.management.BPELManageUtil;
import org.beltavex.ixdavia.engine.rt.persistence.EngineRecord;
import org.beltavex.ixdavia.engine.rt.persistence.IDatabase;
import org.beltavex.ixdavia.engine.rt.persistence.StoreUtil;
import org.beltavex.ixdavia.engine.rt.persistence.berkeley.BerkeleyDatabase;
import org.beltavex.ixdavia.engine.rt.utils.SoapUtil;
import org.beltavex.ixdavia.engine.rt.utils.TimeUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.soap.ISOAPBody;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.ISOAPHeader;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.adaptation.adapter.AbstractAdapter;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle.LifecycleException;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.SpecialSOAPRegistry;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.handler.DecryptionHandler;

public class BPELAdapter extends AbstractAdapter {
	final Logger logger = LoggerFactory.getLogger(BPELAdapter.class);

	private static StringManager sm = StringManagerFactory.getStringManager();
	private String version = "5.2";
	/**
	 * Set by start and written together with the stop time into the EngineRecord at stop; it is
	 * null until start runs.
	 */
	private String startupTime;

	private IDatabase database;
	private DeploymentUnitRegistry deploymentUnitRegistry;
	/**
	 * Static, so one registry is shared by all adapters and replaced each time any adapter runs
	 * config; the static getter returns null before that.
	 */
	private static AspectDeploymentUnitRegistry aspectDeploymentUnitRegistry=null;
	/**
	 * Maps a process id to its singleton instance id; the key's presence alone decides
	 * isSingleton.
	 */
	private HashMap<String, String> singletons;

	@Override
	public void config(IConfigElement configurableElement) throws Exception {
		super.config(configurableElement);
		this.deploymentUnitRegistry = new DeploymentUnitRegistry();
		aspectDeploymentUnitRegistry=new AspectDeploymentUnitRegistry();
		this.singletons = new HashMap<String, String>();

		IConfigElement singletonsConfigElement = configurableElement
				.getFirstChildWithName("Singletons");
		// Each child of the Singletons element gives one process id to createSingleton; a repeated
		// id just overwrites the same key.
		for (IConfigElement sigProCE : singletonsConfigElement.getChildren()) {
			String id = sigProCE.getAttribute("id");
			createSingleton(id);
		}
		// The database is created here rather than in start, so getDatabase returns it once config
		// has run and stop can close it.
		this.database = new BerkeleyDatabase();
		logger.info("Succeed add Component: " + getName() + " Version "
				+ this.version);
	}

	public void start() throws LifecycleException {
		logger.info("IxdaVia Workflow Engine Start");
		this.startupTime = TimeUtil.getNowTime();

		SpecialSOAPRegistry specialSOAPRegistry = containerEnv
				.getSpecialSOAPRegistry();
		specialSOAPRegistry.put("/Debug", "Debug");
		// Hands this adapter and the container environment to BPELManageUtil once the startup time
		// is recorded.
		BPELManageUtil.setBpelProcessor(this);
		BPELManageUtil.setContainerEnvironment(containerEnv);
	}

	public void stop() throws LifecycleException {
		logger.info(getName() + " Stop");

		DeploymentUnitRegistry registry = getDeploymentUnitRegistry();
		DeploymentUnit[] deploymentUnits = registry.getAll();
		// Each pooled instance of each deployment unit is stored through StoreUtil; the engine
		// record with start and stop times follows, and close comes last so both writes precede
		// it.
		for (int i = 0; i < deploymentUnits.length; i++) {
			DeploymentUnit deploymentUnit = deploymentUnits[i];
			InstanceUnit[] instanceUnits = deploymentUnit
					.getInstanceUnitPool().getAll();
			for (int j = 0; j < instanceUnits.length; j++) {
				InstanceUnit instanceUint = instanceUnits[j];
				StoreUtil.storeProcessInstance(instanceUint);
			}
		}
		this.database.insertEngineRecord(new EngineRecord(this.startupTime,
				TimeUtil.getNowTime()));
		this.database.close();
	}

	public void destroy() {
	}

	public void process(IServiceContext serviceContext) {
		try {
			ISOAPEnvelope requestService = serviceContext   //当传进来的消息是加密的时候，前面两步就要解密！！！！
					.getInMessage();
			// Only a header carrying xenc:EncryptedData is decrypted; the decrypted Metaset then
			// replaces the request for all the routing below.
			if (requestService.getHeader() != null
					&& requestService.getHeader().element("xenc:EncryptedData") != null) {
				Metaset decedSoapMt = null;
				DecryptionHandler decryptionHandler = new DecryptionHandler();
				List<Attribute> attributesList = requestService.attributes();
				// Decryption uses RSA 1.5 key transport with server.keystore from the security
				// folder, and the content is decrypted as Triple DES CBC, per the W3C algorithm
				// URIs passed.
				decryptionHandler.init("http://www.w3.org/2001/04/xmlenc#rsa-1.5",
						org.beltavex.ixdavia.rt.xsecurity.util.tConst.folder + "server.keystore", attributesList, "soap");
				try {
					decedSoapMt = decryptionHandler
							.process(requestService,
									"http://www.w3.org/2001/04/xmlenc#tripledes-cbc");
				} catch (Exception e) {
					e.printStackTrace();
				}
				requestService = (ISOAPEnvelope) decedSoapMt;	
			}
			ISOAPHeader headerContext = requestService.getHeader(); 		
			Metaset  transactionContext = null;
	        Metaset  collaborationContext = null;
	        Metaset  manageContext=null;
			// Routing depends on which of these three header elements is present; a missing header
			// leaves all three null.
			if (headerContext != null) {
				transactionContext = headerContext.element("TransactionID");
				collaborationContext = headerContext.element("CollaborationID");
				manageContext=headerContext.element("ManageID");
			}
			
			// A request with a TransactionID header takes none of the branches below and gets no
			// reply from this method.
			if (transactionContext == null) {

				// CollaborationID requests bypass the process registry: the first body element's
				// name picks a method of RequestProcessor, which takes the envelope and returns
				// the reply Metaset.
				if (collaborationContext != null) {
					String methodName = getMethod(requestService);
					try {
						Class c = Class
								.forName("org.beltavex.ixdavia.wscp.dynamic.RequestProcessor");
						Method method = c
								.getMethod(methodName, Metaset.class);
						Metaset msg = (Metaset) method.invoke(c.newInstance(),
								requestService);
						System.out.println(msg.toXML());
						ISOAPEnvelope envelope = SOAPMessageUtil
								.convertMetasetToSOAPEnvelope(msg);
						serviceContext.setOutMessage(envelope);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The context goes into targetObjectPool after the inner try, whether or not
					// an out message was set there.
					try {
						this.targetObjectPool.put(serviceContext);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
											
				}else
				{
					
	     
				// A ManageID header without CollaborationID is likewise left without action here.
				if(manageContext==null)
				{
					// The leading slash of the request URI is dropped, so /Proc?PL=x gives
					// Proc?PL=x.
					String URL = serviceContext.getRequestURI().substring(1);
					ISOAPBody requestBody = requestService.getBody();
					String op = ((Metaset) requestBody.elements().get(0))
							.getName();
					logger.info(sm.getString( 
							"org.beltavex.ixdavia.engine.rt.recMessage", URL, op)); 
				
					ISOAPHeader requestHeader = requestService.getHeader();
					Metaset  messageID = null;
					if (requestHeader != null) {
						messageID = requestHeader.element("MessageID");
					}
								
					// For this URL the instance is found from the MessageID alone, whose text
					// needs at least three dash-separated parts: P1:7-buyer-order gives instance
					// id P1:7, process id P1, partner link buyer and operation order.
					if (URL.equals("ABC")) {//完全根据messageID处理，准确度的问题可能会高

						if (messageID == null) {
							throw new Exception("meessageID is null");
						}

						String msgID = ((Metaset) messageID.elements().get(0)).getText();
						String[] tags = msgID.split("-");

						String instanceId = tags[0];
						String[] instanceIdTags = instanceId.split(":");
						String id = instanceIdTags[0];
						String partnerLink = tags[1];
						String operation = tags[2];

						DeploymentUnit deploymentUnit = getDeploymentUnitRegistry()
								.get(id);
//系统在全局维护了一个数据结构deploymentUnitRegistry，其中存放了本系统所有的流程的流程执行单元（抽象出来的）deploymentUnit
						InstanceUnit instance = deploymentUnit
								.getInstanceUnitPool().get(instanceId);   //从流程执行单元的实例池里面拿出实例instance
						
						instance.insertMessage(partnerLink, operation,
								serviceContext);                    ////根据partenerlink and operation 将消息放到流程实例的消息池中，表示消息到达
					} else {
						
						// *id一般就是url中的字符串
						
						int index = URL.indexOf("?");
						// With URL Proc/Sub?PL=buyer, processPart is Proc/Sub, the loop makes id
						// Proc#Sub, and plPart PL=buyer minus its first three characters gives
						// partner link buyer; a URL without ? makes substring throw, which ends in
						// the fault reply.
						String processPart = URL.substring(0, index);
						String[] tags = processPart.split("/");
						String id = tags[0];       //提出流程的ID
						for (int i = 1; i < tags.length; i++) {
							id += "#" + tags[i];   //路径各段以#连接
						}

						String plPart = URL.substring(index + 1);
						String partnerLink = plPart.substring(3);//http://xx/Name1/PL=[exampleName]　＃解析URL，分隔出流程id 和partnerLink

						// The operation is the name of the first body element, as with op above.
						ISOAPBody requestBody1 = requestService.getBody();
						String operation = ((Metaset) requestBody1.elements()
								.get(0)).getName();

						DeploymentUnit deploymentUnit = getDeploymentUnitRegistry()
								.get(id);
						if (deploymentUnit == null) {
							throw new Exception("Can't find the process named "
									+ id);   //查不到此流程，抛出异常
						}

						// State 1 marks a suspended process; it is checked before any lookup, so
						// it also rejects messages meant for existing instances.
						if (deploymentUnit.getState() == 1) {
							throw new Exception(
									"Can't create the instance. The state of "
											+ id + " is 'suspended'");
						}   //暂停的状态

						// Routes are tried in order: instance creation comes before the singleton,
						// correlation and message-ID routes, so an operation that is both entry
						// and correlation entry always starts a new instance.
						if (deploymentUnit.isInstanceEntry(partnerLink,
								operation)) {
							
							InstanceUnit instance = deploymentUnit
									.createInstance();
							// The instance replies through the same pool this adapter uses and
							// gets its starting message before its thread starts, so the message
							// is already queued when run begins.
							instance.setMessageOut(this.targetObjectPool);
							instance.insertMessage(partnerLink, operation,
									serviceContext);
							Runnable runnable = new Runnable() {
								@Override
								public void run() {
									logger.info(sm.getString(
											"org.beltavex.ixdavia.engine.rt.beginInstance",
											instance.getId()));
									instance.run();//启动流程实例  
									logger.info(sm.getString(
											"org.beltavex.ixdavia.engine.rt.endInstance",
											instance.getId()));
								}
							};
							// Each new instance runs on its own thread, so process returns without
							// waiting for it.
							Thread t = new Thread(runnable);
							t.setName(instance.getId());   //线程命名：流程名+实例id
							t.start();
						} 
						

						else if (isSingleton(id)) {
							
							// * get singleton, insert, no created.
							String instanceId = getSingleton(id);
							// The instance id is whatever setSingleton last stored for this
							// process id; no instance is created on this path.
							InstanceUnit instance = deploymentUnit
									.getInstanceUnitPool().get(instanceId);
							instance.insertMessage(partnerLink, operation,
									serviceContext);
							
						}//end else if 
						else if (deploymentUnit.isCorrelationEntry(
								partnerLink, operation)) {
							// Correlation matching is delegated to the deployment unit, given the
							// service context; a null id means no instance matched.
							String instanceId = deploymentUnit
									.getCorrelatedInstanceUnit(partnerLink,
											operation, serviceContext);
							if (instanceId == null) {
								throw new Exception(
										"Can't find the process instance requested. ("
												+ URL + ":" + op + ")");
							}
							InstanceUnit instance = deploymentUnit
									.getInstanceUnitPool().get(instanceId);
							instance.insertMessage(partnerLink, operation,
									serviceContext);
						}//end else if
						else {
							// A more accurate way is using the msgID.
							String msgID = ((Metaset) messageID.elements()
									.get(0)).getText();
							// Only the part before the first dash is used here, e.g.
							// P1:7-buyer-order yields instance id P1:7, while partner link and
							// operation stay as taken from the URL and body.
							String[] msgIDTags = msgID.split("-");
							String instanceId = msgIDTags[0];
							InstanceUnit instance = deploymentUnit
									.getInstanceUnitPool().get(instanceId);
							instance.insertMessage(partnerLink, operation,
									serviceContext);
						}//end else
					}//end else
				}//end if(manageContext==null)
				}//end else...
			}//end if (transactionContext == null)
		} catch (Exception e) {
			e.printStackTrace();
			// A message that reaches no instance is answered with a fault, not left unanswered.
			SoapUtil.replyFault(serviceContext, targetObjectPool, e.toString());
		}//end catch
	}

	/**
	 * Converts the Metaset to a SOAP envelope and returns the name of its first body element,
	 * which process uses as the method name; an empty body gives null.
	 */
	private String getMethod(Metaset set) {

		ISOAPEnvelope envelope = SOAPMessageUtil
				.convertMetasetToSOAPEnvelope(set);
		ISOAPBody body = envelope.getBody();
		List<Metaset> childElements = body.elements();
		if (!childElements.isEmpty()) {
			Metaset firstChildElement = childElements.get(0);
			String localPart = firstChildElement.getName();
			String fullName = localPart;
			return fullName;
		}
		return null;
	}

	/****************************************************************/
	/* Aspect */
	public static AspectDeploymentUnitRegistry getAspectDeploymentUnitRegistry() {
		return aspectDeploymentUnitRegistry;
	}
	
	
	public DeploymentUnitRegistry getDeploymentUnitRegistry() {
		return this.deploymentUnitRegistry;
	}

	/**
	 * Marks a process as singleton before it has an instance; isSingleton is true from here on,
	 * and setSingleton later stores the instance id under the same key.
	 */
	public void createSingleton(String id) {
		this.singletons.put(id, "");
	}

	/**
	 * Tests for a non-null value, so ids never registered, or stored with null by setSingleton,
	 * give false.
	 */
	public boolean isSingleton(String id) {
		String instanceID = this.singletons.get(id);
		if (instanceID != null) {
			return true;
		}
		return false;
	}

	public void setSingleton(String id, String instanceID) {
		this.singletons.put(id, instanceID);
	}

	public String getSingleton(String id) {
		return this.singletons.get(id);
	}

	public IDatabase getDatabase() {
		return this.database;
	}

	public String getVersion() {
		return this.version;
	}

	public String getStartupTime() {
		return this.startupTime;
	}
}
