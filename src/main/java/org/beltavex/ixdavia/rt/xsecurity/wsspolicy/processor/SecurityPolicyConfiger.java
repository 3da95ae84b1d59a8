/*
 * Decides where a security policy processor is attached for one service and what policy content it
 * receives. configPolicyProcessor resets the shared fields and records the Id of a service-level
 * Policy that holds WS-SecurityPolicy assertions. It then walks every operation, collecting its
 * extension elements and remembering its input and output messages. It tries these cases in order:
 * a differing PolicyReference on the input message, then on the output message, then
 * operation-level, endpoint-level and service-level assertions. Mutex skips the endpoint and
 * service levels once an earlier case has attached the processor. getExtElement works on its own,
 * gathering a context's extension elements from the service down to one message.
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

/**
 * WS-Security policy配置类
 * 
 * WS-Security policy的配置类，主要是完成 WS-Security ploicy的配置和策略断言的处理器设
 * 置工作。该类实现了 policy包中的IPolicyConfiger接口。在对相关的 SOAP消息做配置处理后，
 * 重新设置对应元素的封装类IServiceContext的处理器，添加自定义的处理器到该SOAP消息元素 中。
 * 
 */
public class SecurityPolicyConfiger implements IPolicyConfiger{
	
    private String name="";
    
    /**
     * Static, so every instance of the class shares it. It holds the Id of the service-level
     * Policy found by xcservicecache and is compared with namespace URIs and PolicyReference URIs.
     */
    static String policyid;
    /**
     * These hold the messages of the last operation that has them, because xcoprationprocess
     * overwrites them for each operation in turn.
     */
    XcMessage inputmeg = null;
    XcMessage outputmeg = null;
    
    /**
     * Counts the levels that attached the processor during one call. The endpoint-level and
     * service-level blocks run only while it is still 0.
     */
    int Mutex = 0;
    MetasetBuilder builder = MetasetBuilder.getInstance();
    /**
     * Collects the service's extension elements.
     */
    Metaset ExtElement = builder.newMetaset("ExtElement");
    
	/**
	 * Each of these accumulates converted extension elements across helper calls within one
	 * configPolicyProcessor call, and each is emptied at the start of that call.
	 */
	Metaset OperationPt = builder.newMetaset("OperationPt");
	Metaset Endpointpt = builder.newMetaset("Endpointpt");
	Metaset Servicept = builder.newMetaset("Servicept");
	/**
	 * Bundles the metasets handed to the processor. It is not reset at the start of a call; it is
	 * emptied at the end.
	 */
	Metaset processpt = builder.newMetaset("processpt");
	/**
	 * Carriers found to hold an assertion. One entry is added per matching element, so the same
	 * endpoint or operation can appear more than once.
	 */
	List<XcEndpoint> endpt = new ArrayList<XcEndpoint>();
	List<XcOperation> operpt = new ArrayList<XcOperation>();
	XcService serpt;
	
	Metaset inputmeta = builder.newMetaset("inputmeta");
	Metaset TempCache = builder.newMetaset("TempCache");
	
	/**
	 * Orders input before output: the input branch and the output-only branch require 0, and the
	 * output branch that reuses the input's processpt requires 1.
	 */
	int tag=0;
	/**
	 * Set by any of the process helpers on finding a WS-SecurityPolicy assertion.
	 */
	boolean iswspolicy=false;
	/**
	 * These mark that the input or output binding message chose the message-level branch. While
	 * either one is set, the operation-level branch is skipped.
	 */
	boolean inputag=false;
	boolean outputag=false;
	/**
	 * 对WS-Security policy进行处理器的配置。如果在请求消息和新消息中都有配置WS-Security
	 * policy，需要对对应的消息设置进行分别对其设置处理器。整个配置设置的原则是：首先判断输入输
	 * 出消息中是否有policy引用，如果有则更新对应消息的方法过程参数，并设置对应的处理器；如果没
	 * 有，则再判断对应的Policy定义中是否包含对应的引用，如果有，则按照线性判断的原则，直接设置
	 * 该IServiceContext的处理器。
	 * 
	 * @param xcService 一个Soap消息的封装类
	 * @return 是否配置策略成功
     * @throws PolicyConfigException 此异常用于在服务策略配置时发生错误时，抛出异常，以终止服务调用
	 */
	@SuppressWarnings("unchecked")
	public boolean configPolicyProcessor(XcService xcService) throws PolicyConfigException {
		// One processor per call. The same instance is attached to every carrier that is found and
		// receives processpt.
		SecurityPolicyProcessor secpolicyprocessor=new SecurityPolicyProcessor();
		secpolicyprocessor.setPolicyProcessorName("SecurityPolicyProcessor");
		secpolicyprocessor.setPolicyType("security");
		// The fields describe the service being configured, so each service starts them anew.
		policyid = null; inputmeg = null; outputmeg = null; serpt = null;
		Mutex = 0; tag = 0; iswspolicy = false; inputag = false; outputag = false;
		endpt.clear(); operpt.clear();
		ExtElement.clearContent(); OperationPt.clearContent(); Endpointpt.clearContent(); Servicept.clearContent();
	
		// This must run before the operation loop, because xcoprationprocess compares namespace
		// URIs with the policyid that it sets.
		xcservicecache(xcService);
    	
		// Every operation is scanned before any branch is chosen, so operpt and iswspolicy reflect
		// all operations, not just one.
		for(int i=0;i<xcService.getAllXcOperation().size();i++){
			xcoprationprocess(xcService,i);
		}
			
		if(inputmeg!=null)//有输入WS-security可能
		{
		// Only the first extensibility element of the binding message is inspected; later elements
		// are ignored.
		if(inputmeg.getXcBindingMessage()!=null && inputmeg.getXcBindingMessage().getExtensibilityElements().size()!=0){
			if(inputmeg.getXcBindingMessage().getExtensibilityElements().get(0).getElementType().getName().equalsIgnoreCase("PolicyReference"))
			{
				// This compares string content, so inputag is set when the first element is a
				// PolicyReference whose URI differs from policyid.
				if(!inputmeg.getXcBindingMessage().getExtensibilityElements().get(0).getExtElement().getAttribute("URI").replaceAll("#", "").equals(policyid))//根据PolicyReference来判断
					inputag=true;
				}
			}
			// tag is still 0 on reaching this test, so inputag alone decides whether this branch
			// runs.
			if(inputag&&(tag==0)){
			for(int a=0;a<(xcService.getAllXcEndpoints()).size();a++){
				xcendpointprocess(xcService,a);}

			for(int a=0;a<(xcService.getExtensibilityElements()).size();a++){
				xcserviceprocess(xcService,a);
			}
				// processpt receives the operation, endpoint and service metasets in that order.
				processpt.add(OperationPt);
				processpt.add(Endpointpt);
				processpt.add(Servicept);
				if(endpt!=null)
				for(int i=0;i<endpt.size();i++){
					endpt.get(i).addPolicyProcessor(secpolicyprocessor);
				}
				if(operpt!=null)
				for(int i=0;i<operpt.size();i++){
					operpt.get(i).addPolicyProcessor(secpolicyprocessor);
				}
				if(serpt!=null){
				serpt.addPolicyProcessor(secpolicyprocessor);
				}
				
			secpolicyprocessor.setpolicyprocessIN(processpt);
			Mutex++;
			tag++;
		  }
		}
		if(outputmeg!=null)//有输出WS-security可能
		{
		if(outputmeg.getXcBindingMessage()!=null && outputmeg.getXcBindingMessage().getExtensibilityElements().size()!=0){
			if(outputmeg.getXcBindingMessage().getExtensibilityElements().get(0).getElementType().getName().equalsIgnoreCase("PolicyReference"))
					if(!outputmeg.getXcBindingMessage().getExtensibilityElements().get(0).getExtElement().getAttribute("URI").replaceAll("#", "").equals(policyid))
					outputag=true;
		}	
			
			// Example: inputag false and outputag true gives this branch. With both true, the
			// input branch has already raised tag to 1, so the else-if below runs instead.
			if(outputag&&(tag==0)&&(!inputag)){
			for(int a=0;a<(xcService.getAllXcEndpoints()).size();a++){
				xcendpointprocess(xcService,a);}

			for(int a=0;a<(xcService.getExtensibilityElements()).size();a++){
				xcserviceprocess(xcService,a);
			}
			for(int i=0;i<endpt.size();i++){
				endpt.get(i).addPolicyProcessor(secpolicyprocessor);
			}
			for(int i=0;i<operpt.size();i++){
				operpt.get(i).addPolicyProcessor(secpolicyprocessor);
			}
            // serpt is null unless xcserviceprocess found a security assertion.
            if(serpt!=null)
            serpt.addPolicyProcessor(secpolicyprocessor);
			// This branch adds nothing to processpt before handing it over.
			secpolicyprocessor.setpolicyprocessOUT(processpt);
			Mutex++;
			tag++;
			}
			else if(outputag&&(tag==1)&&inputag){
                   secpolicyprocessor.setpolicyprocessOUT(processpt);
			      tag++;
			}
		}
		// Reached when some operation carried an assertion but neither message chose the
		// message-level branch.
		if(iswspolicy&&!inputag&&!outputag)//Operation级别WS-security Policy断言处理类添加
		{
			// Every operation gets the processor here, not only those in operpt; the operations in
			// operpt receive it again in the loop below.
			for(int i = 0; i < xcService.getAllXcOperation().size(); i++){
			    ((XcOperation) xcService.getAllXcOperation().get(i)).addPolicyProcessor(secpolicyprocessor);
			}
				
			    // These passes run once, after the operation loop.
			    for(int a=0;a<(xcService.getAllXcEndpoints()).size();a++){
				 xcendpointprocess(xcService,a);}

			    for(int a=0;a<(xcService.getExtensibilityElements()).size();a++){
				 xcserviceprocess(xcService,a);
				 }
				 processpt.add(OperationPt);
				 processpt.add(Endpointpt);
				 processpt.add(Servicept);
				 for(int m=0;m<endpt.size();m++){
					endpt.get(m).addPolicyProcessor(secpolicyprocessor);
				}
				for(int m=0;m<operpt.size();m++){
					operpt.get(m).addPolicyProcessor(secpolicyprocessor);
				}
				if(serpt!=null)
				serpt.addPolicyProcessor(secpolicyprocessor);
				secpolicyprocessor.setpolicyprocessIN(processpt);
			    Mutex++;
		}

		// Trace: the input branch, the output-only branch and the operation branch each raise
		// Mutex to 1. So this block runs only when none of them attached the processor.
		if(Mutex<1)//Endpoint级别WS-security Policy断言处理类添加
		{
		 for(int i=0;i<xcService.getAllXcEndpoints().size();i++)
	      {
			   // Reset so that a match reflects this pass; Endpointpt still holds the elements of
			   // earlier endpoints.
			   iswspolicy=false;
			   xcendpointprocess(xcService,i);
			   if(iswspolicy){
				((XcEndpoint) xcService.getAllXcEndpoints().get(i)).addPolicyProcessor(secpolicyprocessor);
				
			    for(int a=0;a<xcService.getExtensibilityElements().size();a++){
				 xcserviceprocess(xcService,a);}
				 // Mutex is tested only once, before the loop, so later endpoints are still
				 // examined after a match and add to processpt again.
				 processpt.add(Endpointpt);
				 processpt.add(Servicept);
					for(int m=0;m<endpt.size();m++){
						endpt.get(m).addPolicyProcessor(secpolicyprocessor);
					}
			    if(serpt!=null)
			    serpt.addPolicyProcessor(secpolicyprocessor);
			    secpolicyprocessor.setpolicyprocessIN(processpt);
				Mutex++;
			   }
	      }
		}
		
		// Runs only when no endpoint matched in the previous block.
		if(Mutex<1)//WsService级别WS-security Policy断言处理类添加
		{
		 for(int a=0;a<(xcService.getExtensibilityElements()).size();a++)
	     {
			// Each call appends every service element again, whatever the value of a.
			xcserviceprocess(xcService,a);
			if(iswspolicy){
				xcService.addPolicyProcessor(secpolicyprocessor);
				processpt.add(Servicept);
			    secpolicyprocessor.setpolicyprocessIN(processpt);
			}
		  }
		}
		// Emptied so the next call starts with an empty bundle.
		processpt.clearContent();
		// Returns true on every path that does not throw.
		return true;
	}
	/**
	 * 得到配置过的策略名称
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * The local builder and ExtElement shadow the fields, so the result does not depend on
	 * configPolicyProcessor's state.
	 */
	public Metaset getExtElement(IServiceContext serviceContext,String HandlerType) {
		MetasetBuilder builder = MetasetBuilder.getInstance();
		int a=0;
		Metaset ExtElement = builder.newMetaset("ExtElement");
		if(serviceContext.getXcService().getExtensibilityElements().size()!=0){	
		for(int i=0;i<serviceContext.getXcService().getExtensibilityElements().size();i++)
         {
			  ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcService().getExtensibilityElements().get(i).getExtElement()));
		 }
		// a is counted once per non-empty level. Message elements below count one each.
		a++;
		}
		if(serviceContext.getXcEndpoint().getExtensibilityElements().size()!=0){
			for(int i=0;i<serviceContext.getXcEndpoint().getExtensibilityElements().size();i++)
	         {
				ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcEndpoint().getExtensibilityElements().get(i).getExtElement()));
			 }
			a++;
		}
		if(serviceContext.getXcOperation().getExtensibilityElements().size()!=0){
			for(int i=0;i<serviceContext.getXcOperation().getExtensibilityElements().size();i++)
	         {
				ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcOperation().getExtensibilityElements().get(i).getExtElement()));
			 }
			a++;
		}
        if(serviceContext.getXcOperation().getXcBindingOperation().getExtensibilityElements().size()!=0){
			for(int i=0;i<serviceContext.getXcOperation().getXcBindingOperation().getExtensibilityElements().size();i++)
	         {
				ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcOperation().getXcBindingOperation().getExtensibilityElements().get(i).getExtElement()));
			 }
			a++;
		}
		// Any HandlerType other than handlin or handlout adds no message elements.
		if(HandlerType.equals("handlin")){
		if(serviceContext.getXcOperation().getInputXcMessage()!=null){
			for(int i=0;i<serviceContext.getXcOperation().getInputXcMessage().getExtensibilityElements().size();i++)
	         {
				ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcOperation().getInputXcMessage().getExtensibilityElements().get(i).getExtElement()));
			a++;}
			// An input message without a binding message contributes no binding elements.
			if(serviceContext.getXcOperation().getInputXcMessage().getXcBindingMessage()!=null)
			for(int i=0;i<serviceContext.getXcOperation().getInputXcMessage().getXcBindingMessage().getExtensibilityElements().size();i++)
	         {
				ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcOperation().getInputXcMessage().getXcBindingMessage().getExtensibilityElements().get(i).getExtElement()));
			a++;}
		}}
		else if(HandlerType.equals("handlout")){
		if(serviceContext.getXcOperation().getOutputXcMessage()!=null)
		{
			for(int i=0;i<serviceContext.getXcOperation().getOutputXcMessage().getExtensibilityElements().size();i++)
	         {
				ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcOperation().getOutputXcMessage().getExtensibilityElements().get(i).getExtElement()));
			a++;}
			for(int i=0;i<serviceContext.getXcOperation().getOutputXcMessage().getXcBindingMessage().getExtensibilityElements().size();i++)
	         {
				ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcOperation().getOutputXcMessage().getXcBindingMessage().getExtensibilityElements().get(i).getExtElement()));
			a++;}
		}
		}
		// Example: only the service has elements and HandlerType is neither value, so a is 1 and
		// removeElements is applied. If the endpoint also has elements, a is 2 and the content is
		// kept.
		if(a<2){
		ExtElement.removeElements(".\\*");}
		return ExtElement;
	}
	
	/**
	 * ExtElement was emptied by the caller, so it holds only this service's elements.
	 */
	private void xcservicecache(XcService xcService) {//XcServiceCache过程
    	if(xcService.getExtensibilityElements().size()!=0){
    		for(int i=0;i<xcService.getExtensibilityElements().size();i++)
  	         {
  				 ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(xcService.getExtensibilityElements().get(i).getExtElement()));
  			 }
    		// policyid becomes the Policy's Id if any child of that Policy is in the
    		// WS-SecurityPolicy namespace.
    		if( ExtElement.element("Policy")!=null && ExtElement.element("Policy").elements().size()!=0){
    			for(int a=0;a<ExtElement.element("Policy").elements().size();a++){
    				if(((Metaset)ExtElement.element("Policy").elements().get(a)).getNamespaceURI().equals("http://docs.oasis-open.org/ws-sx/ws-securitypolicy")){
    					policyid=ExtElement.element("Policy").attributeValue("Id");
    				}
    			}
    		}}
    }
    
    /**
     * Appends to OperationPt, which holds the elements of the service's earlier operations too;
     * only the elements added for this operation are scanned.
     */
    private void xcoprationprocess(XcService xcService,int i) {//XcoprationProcess过程
    	if(xcService.getAllXcOperation().get(i).getExtensibilityElements().size()!=0){
    		int start=OperationPt.elements().size();
    		for(int j=0;j<xcService.getAllXcOperation().get(i).getExtensibilityElements().size();j++)
  	         {
  		    	 OperationPt.add(XContainerUtil.ChangeDomElementToMetaset(xcService.getAllXcOperation().get(i).getExtensibilityElements().get(j).getExtElement()));
			}

		    if(OperationPt.elements().size()!=0){
				for(int b=start;b< OperationPt.elements().size();b++){	
					// An element also matches when its namespace URI equals policyid, ignoring
					// case.
					if(((Metaset)OperationPt.elements().get(b)).getNamespaceURI().equals("http://docs.oasis-open.org/ws-sx/ws-securitypolicy")
							|| ((Metaset)OperationPt.elements().get(b)).getNamespaceURI().equalsIgnoreCase(policyid)){
						
						operpt.add(xcService.getAllXcOperation().get(i));
					    iswspolicy=true;
					}
				}
			} 
		}
		if(xcService.getAllXcOperation()!=null){
		if(xcService.getAllXcOperation().get(i)!=null && xcService.getAllXcOperation().get(i).getInputXcMessage()!=null)
			    inputmeg=xcService.getAllXcOperation().get(i).getInputXcMessage();
		if(xcService.getAllXcOperation().get(i).getOutputXcMessage()!=null)//有输出WS-security可能
			 	outputmeg=xcService.getAllXcOperation().get(i).getOutputXcMessage();
	}}
    
    /**
     * Endpointpt accumulates across calls, so the Policy examined here comes from everything
     * appended so far, not only from endpoint i.
     */
    private void xcendpointprocess(XcService xcService,int i) {//XcendpointProcess过程
    	if(xcService.getAllXcEndpoints().get(i).getExtensibilityElements().size()!=0){
    		for(int j=0;j<xcService.getAllXcEndpoints().get(i).getExtensibilityElements().size();j++)
  	         {
  		    	 Endpointpt.add(XContainerUtil.ChangeDomElementToMetaset(xcService.getAllXcEndpoints().get(i).getExtensibilityElements().get(j).getExtElement()));
			}

		    if(Endpointpt.element("Policy")!=null && Endpointpt.element("Policy").elements().size()!=0){
				for(int b=0;b< Endpointpt.element("Policy").elements().size();b++){	
					if(((Metaset)Endpointpt.element("Policy").elements().get(b)).getNamespaceURI().equals("http://docs.oasis-open.org/ws-sx/ws-securitypolicy")
							|| ((Metaset)Endpointpt.element("Policy").elements().get(b)).getNamespaceURI().equalsIgnoreCase(policyid)){
						
						endpt.add(xcService.getAllXcEndpoints().get(i));
					    iswspolicy=true;
					}
				}
			} 
		}
}
    
    /**
     * The loop reuses i from 0, so the argument's value is overwritten. Unlike the operation and
     * endpoint helpers, only the WS-SecurityPolicy namespace is matched, not policyid.
     */
    private void xcserviceprocess(XcService xcService,int i) {//XcserviceProcess过程
    	if(xcService.getExtensibilityElements().size()!=0){
    		for( i=0;i<xcService.getExtensibilityElements().size();i++)
  	         {
  		    	 Servicept.add(XContainerUtil.ChangeDomElementToMetaset(xcService.getExtensibilityElements().get(i).getExtElement()));
			}

		    if(Servicept.element("Policy")!=null && Servicept.element("Policy").elements().size()!=0){
				for(int b=0;b< Servicept.element("Policy").elements().size();b++){	
					if(((Metaset)Servicept.element("Policy").elements().get(b)).getNamespaceURI().equals("http://docs.oasis-open.org/ws-sx/ws-securitypolicy")){
						
						serpt=xcService;
					    iswspolicy=true;
					}
				}
			} 
		}
}
    /**
     * 对该策略断言的内容进行初始化，名称取自参数name。
     * @param name 策略名称
     * @param pcConfig 该策略断言的定义
     */
    public void init(String name, IConfigElement pcConfig) {
        // Only the name is stored. Until this runs, getName returns the empty string.
        this.name = name;
    }
}
