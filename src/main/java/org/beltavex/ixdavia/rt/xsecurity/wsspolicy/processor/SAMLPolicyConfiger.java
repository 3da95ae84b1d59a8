/*
 * Decides which parts of a WSDL service description get a security policy processor, and hands
 * that processor the collected policy metadata. configPolicyProcessor resets the instance's shared
 * fields and records the Id of a service-level Policy that holds ws-securitypolicy assertions. It
 * then scans every operation and tries, in turn, message-level PolicyReference checks,
 * operation-level policy, endpoint-level policy and service-level policy. One SAMLPolicyProcessor
 * is attached to the matching endpoints, operations and service. The private helpers fill the
 * per-scope Metaset fields and the endpt, operpt and serpt targets that configPolicyProcessor
 * reads afterwards. getExtElement does not use that state: it gathers the extensibility elements
 * visible from a service context for an inbound or outbound handler.
 */
package org.beltavex.ixdavia.rt.xsecurity.wsspolicy.processor;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.policy.IPolicyConfiger;
import org.beltavex.ixdavia.rt.xcontainer.framework.policy.PolicyConfigException;
import org.beltavex.ixdavia.rt.xcontainer.framework.util.XContainerUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.ExtenseElement;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcEndpoint;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcMessage;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class SAMLPolicyConfiger implements IPolicyConfiger 
{

	private String name = "";

	/**
	 * Static, so all instances share it; it stays null unless xcservicecache finds a service
	 * Policy with a ws-securitypolicy child.
	 */
	static String policyid;
	/**
	 * Holds the input message of the last scanned operation that has one; outputmeg does the same
	 * for output messages.
	 */
	XcMessage inputmeg = null;
	XcMessage outputmeg = null;
	/**
	 * Counts the branches of configPolicyProcessor that attached the processor; the endpoint and
	 * service fallbacks run only while it is still 0.
	 */
	int Mutex = 0;

	// MetaSet for MetaData processing in Service,Endpoint and Operation
	// scope
	MetasetBuilder builder = MetasetBuilder.getInstance();
	/**
	 * Receives the service's extensibility elements in xcservicecache and is cleared at the start
	 * of each configPolicyProcessor call.
	 */
	Metaset ExtElement = builder.newMetaset("ExtElement");
	/**
	 * OperationPt, Endpointpt and Servicept accumulate elements across operations, endpoints and
	 * service calls until the next configPolicyProcessor call clears them.
	 */
	Metaset OperationPt = builder.newMetaset("OperationPt");
	Metaset Endpointpt = builder.newMetaset("Endpointpt");
	Metaset Servicept = builder.newMetaset("Servicept");
	/**
	 * The scope metasets handed to the processor; it is not cleared on entry, only at the end of
	 * configPolicyProcessor.
	 */
	Metaset processpt = builder.newMetaset("processpt");

	// XcOperation & XcEndPoint & XcService variable
	List<XcEndpoint> endpt = new ArrayList<XcEndpoint>();
	/**
	 * Operations whose own elements carry a security namespace; endpt and serpt hold the matching
	 * endpoints and service.
	 */
	List<XcOperation> operpt = new ArrayList<XcOperation>();
	XcService serpt;
	Metaset inputmeta = builder.newMetaset("inputmeta");
	Metaset TempCache = builder.newMetaset("TempCache");
	/**
	 * Orders the message branches: the input and output-only branches need 0, the output branch
	 * after input needs 1, and each successful branch adds one.
	 */
	int tag = 0;
	/**
	 * Set by the scan helpers whenever any scope carries a security policy; inputag and outputag
	 * mark a message PolicyReference whose URI differs from policyid.
	 */
	boolean iswspolicy = false;
	boolean inputag = false;
	boolean outputag = false;

	/**
	 * @description config policyProcessor for XcService
	 * @param xcService
	 * @return always true
	 * @throws PolicyConfigException
	 */
	public boolean configPolicyProcessor(XcService xcService)
			throws PolicyConfigException 
	{
		// A new processor is made on every call, and that same instance is attached to every
		// selected scope.
		SAMLPolicyProcessor secpolicyprocessor = new SAMLPolicyProcessor();
		secpolicyprocessor.setPolicyProcessorName("SecurityPolicyProcessor");
		secpolicyprocessor.setPolicyType("security");
		// The fields describe the service being configured, so each service starts them anew.
		policyid = null; inputmeg = null; outputmeg = null; serpt = null;
		Mutex = 0; tag = 0; iswspolicy = false; inputag = false; outputag = false;
		endpt.clear(); operpt.clear();
		ExtElement.clearContent(); OperationPt.clearContent(); Endpointpt.clearContent(); Servicept.clearContent();
		// Has to run before the operation loop, because xcoprationprocess compares namespaces
		// against the policyid recorded here.
		xcservicecache(xcService);

		// After this loop, inputmeg and outputmeg come from the last operation that has such a
		// message, not from every operation.
		for (int i = 0; i < xcService.getAllXcOperation().size(); i++) 
		{
			xcoprationprocess(xcService, i);
		}

		if (inputmeg != null)
		{

			if (inputmeg.getXcBindingMessage() != null)
			{
				if (inputmeg.getXcBindingMessage().getExtensibilityElements()
						.size() != 0) 
				{
					// Only the first extensibility element of the binding message is inspected.
					if (((ExtenseElement) inputmeg.getXcBindingMessage()
							.getExtensibilityElements().get(0)).getElementType()
							.getName().equalsIgnoreCase("PolicyReference")) 
					{
						// The '#' is stripped before comparing, so a URI of "#P1" with policyid
						// "P1" leaves inputag false. With no service Policy, policyid is null,
						// equals returns false, and any PolicyReference sets the flag.
						if (!((ExtenseElement) inputmeg.getXcBindingMessage()
								.getExtensibilityElements().get(0))
								.getExtElement().getAttribute("URI")
								.replaceAll("#", "").equals(policyid))
						{
							inputag = true;
						}
					}
				}
			}
			// tag is still 0 here because nothing changes it after the reset, so this branch
			// depends on inputag alone.
			if (inputag && tag == 0) 
			{
				for (int a = 0; a < xcService
						.getAllXcEndpoints().size(); a++) 
				{
					xcendpointprocess(xcService, a);
				}
				for (int a = 0; a < xcService.getExtensibilityElements()
						.size(); a++) 
				{
					xcserviceprocess(xcService, a);
				}
				// Processor input order is operation, endpoint, then service scope.
				processpt.add(OperationPt);
				processpt.add(Endpointpt);
				processpt.add(Servicept);

				if (endpt != null) {
					for (int i = 0; i < endpt.size(); i++) 
					{
						endpt.get(i).addPolicyProcessor(
								secpolicyprocessor);
					}
				}
				if (operpt != null) 
				{
					for (int i = 0; i < operpt.size(); i++) 
					{
						operpt.get(i).addPolicyProcessor(
								secpolicyprocessor);
					}
				}
				if (serpt != null)
				{
					serpt.addPolicyProcessor(secpolicyprocessor);
				}
				// The input branch registers the collected scopes as inbound metadata; the output
				// branches below reuse processpt for outbound.
				secpolicyprocessor.setpolicyprocessIN(processpt);
				Mutex++;
				tag++;
			}
		}
		if (outputmeg != null)
		{
			if (outputmeg.getXcBindingMessage() != null) 
			{
				if (outputmeg.getXcBindingMessage()
						.getExtensibilityElements().size() != 0)
				{
					if (((ExtenseElement) outputmeg.getXcBindingMessage()
							.getExtensibilityElements().get(0)).getElementType()
							.getName().equalsIgnoreCase("PolicyReference"))
					{
						if (!((ExtenseElement) outputmeg.getXcBindingMessage()
								.getExtensibilityElements().get(0))
								.getExtElement().getAttribute("URI")
								.replaceAll("#", "").equals(policyid))
						{
							outputag = true;
						}
					}
				}
			}
			// Runs only when the input branch did not. It collects endpoint and service elements
			// but does not add them to processpt before setpolicyprocessOUT.
			if (outputag && tag == 0 && !inputag)
			{
				for (int a = 0; a < xcService.getAllXcEndpoints()
						.size(); a++)
				{
					xcendpointprocess(xcService, a);
				}
				for (int a = 0; a < xcService.getExtensibilityElements()
						.size(); a++)
				{
					xcserviceprocess(xcService, a);
				}
				for (int i = 0; i < endpt.size(); i++)
				{
					endpt.get(i).addPolicyProcessor(secpolicyprocessor);
				}
				for (int i = 0; i < operpt.size(); i++)
				{
					operpt.get(i).addPolicyProcessor(secpolicyprocessor);
				}
				if (serpt != null)
				{
					serpt.addPolicyProcessor(secpolicyprocessor);
				}
				secpolicyprocessor.setpolicyprocessOUT(processpt);
				Mutex++;
				tag++;
			} else if (outputag && tag == 1 && inputag) 
			{

				// Reached when the input branch already ran (tag is 1), so processpt still holds
				// the three scopes it added. Only the outbound side is set, with no new
				// attachments.
				secpolicyprocessor.setpolicyprocessOUT(processpt);
				tag++;
			}

		}
		// Used when a security policy was found but no message referenced a different policy. The
		// processor is added to each operation, and the three scopes are collected once.
		if (iswspolicy && !inputag && !outputag)
		{

			// Every operation of the service gets the processor, not only those in operpt.
			for (int i = 0; i < xcService.getAllXcOperation().size(); i++)
			{
				((XcOperation) xcService.getAllXcOperation().get(i))
						.addPolicyProcessor(secpolicyprocessor);
			}
						 
				for (int a = 0; a < xcService
						.getAllXcEndpoints().size(); a++)
						{
					xcendpointprocess(xcService, a);
						}
				for (int a = 0; a < xcService.getExtensibilityElements()
						.size(); a++)
				{
					xcserviceprocess(xcService, a);
				}
				processpt.add(OperationPt);
				processpt.add(Endpointpt);
				processpt.add(Servicept);
				
				for (int m = 0; m < endpt.size(); m++)
				{
					endpt.get(m).addPolicyProcessor(secpolicyprocessor);
					
				}
				for (int m = 0; m < operpt.size(); m++)
				{
					operpt.get(m).addPolicyProcessor(secpolicyprocessor);
					
				}
				
				if (serpt != null)
				{
					serpt.addPolicyProcessor(secpolicyprocessor);
				}
				secpolicyprocessor.setpolicyprocessIN(processpt);
				Mutex++;
		}

		// Endpoint fallback: used only when no message or operation branch attached the processor.
		if (Mutex < 1) 
		{
			for (int i = 0; i < xcService.getAllXcEndpoints().size(); i++) 
			{
				// Cleared per endpoint so a flag left from earlier steps does not count.
				// Endpointpt keeps growing across iterations, so xcendpointprocess still sees
				// elements from earlier endpoints.
				iswspolicy = false;
				xcendpointprocess(xcService, i);
				if (iswspolicy) 
				{
					((XcEndpoint) xcService.getAllXcEndpoints().get(i))
							.addPolicyProcessor(secpolicyprocessor);
					for (int a = 0; a < xcService
							.getExtensibilityElements().size(); a++)
							{
						xcserviceprocess(xcService, a);
					}
					// Only endpoint and service scopes are passed here, since no operation-level
					// policy was used.
					processpt.add(Endpointpt);
					processpt.add(Servicept);
					for (int m = 0; m < endpt.size(); m++)
					{
						endpt.get(m).addPolicyProcessor(secpolicyprocessor);
						
					}
					if (serpt != null)
					{
						serpt.addPolicyProcessor(secpolicyprocessor);
					}
					secpolicyprocessor.setpolicyprocessIN(processpt);
					// Incremented once for each matching endpoint, so several endpoints can each
					// call setpolicyprocessIN.
					Mutex++;
				}
			}
		}
		// Service fallback: reached only when neither operations, messages nor endpoints produced
		// a match.
		if (Mutex < 1)
		 {
			for (int i = 0; i < xcService.getExtensibilityElements()
					.size(); i++)
					{
				// Each call re-adds all service elements to Servicept and tests the Policy element
				// again, so iswspolicy reflects the whole service, not element i.
				xcserviceprocess(xcService, i);
				if (iswspolicy) 
				{
					xcService.addPolicyProcessor(secpolicyprocessor);
					processpt.add(Servicept);
					secpolicyprocessor.setpolicyprocessIN(processpt);
				}
			}
		}
		// Empties the shared processpt so the next call on this instance starts without scopes
		// from this one.
		processpt.clearContent();
		return true;
	}

	/**
	 * @description name about this policyConfiger
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @description get the policyElement Metaset from serviceContext
	 * @param serviceContext
	 * 
	 * @param HandlerType
	 * @return the collected extensibility elements
	 */

	public Metaset getExtElement(IServiceContext serviceContext,
			String HandlerType)
	{
		// Uses a local ExtElement that shadows the field, so this method neither reads nor changes
		// the state built by configPolicyProcessor.
		MetasetBuilder builder = MetasetBuilder.getInstance();
		// Counts 1 for each non-empty service, endpoint, operation or binding-operation scope, and
		// 1 for each message element.
		int a = 0;
		Metaset ExtElement = builder.newMetaset("ExtElement");
		// The service, endpoint, operation and binding operation are read without null checks, so
		// the context must supply all of them.
		if (serviceContext.getXcService().getExtensibilityElements().size() != 0)
		{
			for (int i = 0; i < serviceContext.getXcService()
					.getExtensibilityElements().size(); i++)
					{
				ExtElement
						.add(XContainerUtil
								.ChangeDomElementToMetaset(((ExtenseElement) serviceContext
										.getXcService()
										.getExtensibilityElements().get(i))
										.getExtElement()));
			}
			a++;
		}

		if (serviceContext.getXcEndpoint().getExtensibilityElements().size() != 0)
		{

			for (int i = 0; i < serviceContext.getXcEndpoint()
					.getExtensibilityElements().size(); i++)
					{
				ExtElement
						.add(XContainerUtil
								.ChangeDomElementToMetaset(((ExtenseElement) serviceContext
										.getXcEndpoint()
										.getExtensibilityElements().get(i))
										.getExtElement()));
			}
			a++;
		}
		if (serviceContext.getXcOperation().getExtensibilityElements().size() != 0) 
		{
			for (int i = 0; i < serviceContext.getXcOperation()
					.getExtensibilityElements().size(); i++)
					{
				ExtElement
						.add(XContainerUtil
								.ChangeDomElementToMetaset(((ExtenseElement) serviceContext
										.getXcOperation()
										.getExtensibilityElements().get(i))
										.getExtElement()));
			}
			a++;
		}
		
		if (serviceContext.getXcOperation().getXcBindingOperation()
				.getExtensibilityElements().size() != 0)
				{

			for (int i = 0; i < serviceContext.getXcOperation()
					.getXcBindingOperation().getExtensibilityElements()
					.size(); i++) 
			{
				ExtElement
						.add(XContainerUtil
								.ChangeDomElementToMetaset(((ExtenseElement) serviceContext
										.getXcOperation()
										.getXcBindingOperation()
										.getExtensibilityElements().get(i))
										.getExtElement()));
			}
			a++;
		}
		// Only "handlin" and "handlout" add message elements; any other handler type yields the
		// four fixed scopes alone.
		if (HandlerType.equals("handlin")) 
		{
			if (serviceContext.getXcOperation().getInputXcMessage() != null)
			{
				for (int i = 0; i < serviceContext.getXcOperation()
						.getInputXcMessage().getExtensibilityElements().size(); i++)
						{
					ExtElement
							.add(XContainerUtil
									.ChangeDomElementToMetaset(((ExtenseElement) serviceContext
											.getXcOperation()
											.getInputXcMessage()
											.getExtensibilityElements().get(i))
											.getExtElement()));
					a++;
				}
				// The input message's binding message is read only when it is present.
				if (serviceContext.getXcOperation().getInputXcMessage().getXcBindingMessage() != null)
				for (int i = 0; i < serviceContext.getXcOperation()
						.getInputXcMessage().getXcBindingMessage()
						.getExtensibilityElements().size(); i++)
						{
					ExtElement
							.add(XContainerUtil
									.ChangeDomElementToMetaset(((ExtenseElement) serviceContext
											.getXcOperation()
											.getInputXcMessage()
											.getXcBindingMessage()
											.getExtensibilityElements().get(i))
											.getExtElement()));
					a++;
				}
			}

		} else if (HandlerType.equals("handlout"))
		{
			if (serviceContext.getXcOperation().getOutputXcMessage() != null)
			{
				for (int i = 0; i < serviceContext.getXcOperation()
						.getOutputXcMessage().getExtensibilityElements().size(); i++)
						{
					ExtElement
							.add(XContainerUtil
									.ChangeDomElementToMetaset(((ExtenseElement) serviceContext
											.getXcOperation()
											.getOutputXcMessage()
											.getExtensibilityElements().get(i))
											.getExtElement()));
					a++;
				}
				if (serviceContext.getXcOperation().getOutputXcMessage().getXcBindingMessage() != null)
				for (int i = 0; i < serviceContext.getXcOperation()
						.getOutputXcMessage().getXcBindingMessage()
						.getExtensibilityElements().size(); i++) 
				{
					ExtElement
							.add(XContainerUtil
									.ChangeDomElementToMetaset(((ExtenseElement) serviceContext
											.getXcOperation()
											.getOutputXcMessage()
											.getXcBindingMessage()
											.getExtensibilityElements().get(i))
											.getExtElement()));
					a++;
				}
			}
		}
		// Example: only the service has elements, so a is 1 and the pattern removal runs. If
		// service and endpoint both have elements, a is 2 and nothing is removed.
		if (a < 2)
		{
			ExtElement.removeElements(".\\*");
		}
		return ExtElement;
	}

	/**
	 * @description caches the service extensibility elements and records the
	 *              Id of a ws-securitypolicy Policy
	 * @param xcService
	 */
	private void xcservicecache(XcService xcService)
	{

		// Without service extensibility elements, policyid stays null from the reset in
		// configPolicyProcessor.
		if (xcService.getExtensibilityElements().size() != 0) 
		{

			for (int i = 0; i < xcService.getExtensibilityElements().size(); i++)
			{
				ExtElement
						.add(XContainerUtil
								.ChangeDomElementToMetaset(((ExtenseElement) xcService
										.getExtensibilityElements().get(i))
										.getExtElement()));
			}
		
			// Policy children are scanned; if any child is in the ws-securitypolicy namespace,
			// that Policy's Id attribute becomes policyid.
			if (ExtElement.element("Policy") != null)
			{
				if (ExtElement.element("Policy").elements().size() != 0)
				{
					for (int a = 0; a < ExtElement.element("Policy")
							.elements().size(); a++) 
							{
						if (((Metaset) ExtElement.element("Policy").elements()
								.get(a))
								.getNamespaceURI()
								.equals("http://docs.oasis-open.org/ws-sx/ws-securitypolicy"))
						{

							// Repeated for each matching child, but it always reads the same
							// Policy's Id, so the result is the same.
							policyid = ExtElement.element("Policy")
									.attributeValue("Id");
						}
					}
				}
			}
		}
	}

	/**
	 * @description collects the operation extensibility elements and records
	 *              the input and output messages of the operation
	 * @param xcService
	 * @param i
	 */
	private void xcoprationprocess(XcService xcService, int i)
	{

		if (((XcOperation) xcService.getAllXcOperation().get(i))
				.getExtensibilityElements().size() != 0) 
		{
			// Records where this operation's elements begin in the shared OperationPt, so the scan
			// below skips earlier operations.
			int start = OperationPt.elements().size();
			for (int j = 0; j < ((XcOperation) xcService.getAllXcOperation()
					.get(i)).getExtensibilityElements().size(); j++) 
					{
				OperationPt
						.add(XContainerUtil
								.ChangeDomElementToMetaset(((ExtenseElement) ((XcOperation) xcService
										.getAllXcOperation().get(i))
										.getExtensibilityElements().get(j))
										.getExtElement()));
			}
			if (OperationPt.elements().size() != 0)
			{
				for (int b = start; b < OperationPt.elements().size(); b++) 
				{
					// An operation counts as secured if any collected element is in the
					// ws-securitypolicy namespace or has a namespace equal to policyid.
					// OperationPt accumulates across operations, so only the elements of
					// this operation are checked here.
					if (((Metaset) OperationPt.elements().get(b))
							.getNamespaceURI().equals(
									"http://docs.oasis-open.org/ws-sx/ws-securitypolicy")
									|| ((Metaset) OperationPt.elements().get(b))
								.getNamespaceURI().equalsIgnoreCase(policyid)) 
								{
						// The operation is added once, at its first matching element.
						operpt.add(xcService.getAllXcOperation().get(i));
						iswspolicy = true;
						break;
					}
				}
			}
		}
		// Input and output messages are recorded for every operation, whether or not it carries a
		// policy.
		if (xcService.getAllXcOperation() != null) {
			if (xcService.getAllXcOperation().get(i) != null)
			{
				if (((XcOperation) xcService.getAllXcOperation().get(i))
						.getInputXcMessage() != null)
						{
					inputmeg = ((XcOperation) xcService.getAllXcOperation()
							.get(i)).getInputXcMessage();
				}
			}
			if (((XcOperation) xcService.getAllXcOperation().get(i))
					.getOutputXcMessage() != null)
					{
				outputmeg = ((XcOperation) xcService.getAllXcOperation().get(i))
						.getOutputXcMessage();
			}
		}
	}

	/**
	 * @description collects the endpoint extensibility elements and marks
	 *              endpoints that carry a security policy
	 * @param xcService
	 * @param i
	 */

	private void xcendpointprocess(XcService xcService, int i)
	{

		// Endpoints without extensibility elements are skipped entirely and never reach endpt.
		if (((XcEndpoint) xcService.getAllXcEndpoints().get(i))
				.getExtensibilityElements().size() != 0)
				{
			for (int j = 0; j < ((XcEndpoint) xcService.getAllXcEndpoints()
					.get(i)).getExtensibilityElements().size(); j++) 
					{
				Endpointpt
						.add(XContainerUtil
								.ChangeDomElementToMetaset(((ExtenseElement) ((XcEndpoint) xcService
										.getAllXcEndpoints().get(i))
										.getExtensibilityElements().get(j))
										.getExtElement()));
			}

			// Both tests read the children of Policy at the same index.
			if (Endpointpt.element("Policy") != null)
			{
				if (Endpointpt.element("Policy").elements().size() != 0)
				{

					for (int b = 0; b < Endpointpt.element("Policy").elements()
							.size(); b++) 
							{
						if (((Metaset) Endpointpt.element("Policy").elements()
								.get(b))
								.getNamespaceURI()
								.equals("http://docs.oasis-open.org/ws-sx/ws-securitypolicy")
								|| ((Metaset) Endpointpt.element("Policy").elements().get(b))
										.getNamespaceURI()
										.equalsIgnoreCase(policyid)) 
										{
							// With no break, an endpoint is added once for each matching Policy
							// child, so it can appear in endpt more than once.
							endpt.add(xcService.getAllXcEndpoints().get(i));
							iswspolicy = true;
						}
					}
				}
			}
		}
	}

	/**
	 * @description collects the service extensibility elements and marks the
	 *              service when it carries a security policy
	 * @param xcService
	 * @param i
	 */
	private void xcserviceprocess(XcService xcService, int i)
	{
		if (xcService.getExtensibilityElements().size() != 0)
		{
			// The index parameter is reused as the loop counter, so every call adds all of the
			// service's elements, whatever index is passed.
			for (i = 0; i < xcService.getExtensibilityElements().size(); i++) 
			{
				Servicept
						.add(XContainerUtil
								.ChangeDomElementToMetaset(((ExtenseElement) xcService
										.getExtensibilityElements().get(i))
										.getExtElement()));
			}
			if (Servicept.element("Policy") != null)
			{
				if (Servicept.element("Policy").elements().size() != 0) 
				{
					for (int b = 0; b < Servicept.element("Policy").elements()
							.size(); b++) 
							{
						// Unlike the operation and endpoint scans, only the ws-securitypolicy
						// namespace counts here; policyid is not compared.
						if (((Metaset) Servicept.element("Policy").elements()
								.get(b))
								.getNamespaceURI()
								.equals("http://docs.oasis-open.org/ws-sx/ws-securitypolicy"))
						{

							serpt = xcService;
							iswspolicy = true;
						}
					}
				}
			}
		}
	}

	/**
	 * @description init method
	 * @param name
	 * @param pcConfig
	 */
	public void init(String name, IConfigElement pcConfig) 
	{
		// Only the name is stored; pcConfig is not read.
		this.name = name;
	}

}
