/*
 * A small driver around the policy configuration code. main only builds a SecurityPolicyConfiger
 * and prints its name between two runs of eight asterisks. test, which main does not call, builds
 * a path under the working directory, parses EchoString.wsdl into a Metaset and prints it.
 * getExtElement repeats the configer's gathering of a service context's extension elements, from
 * the service down to the input or output message.
 */
package org.beltavex.ixdavia.rt.xsecurity.wsspolicy.processor;

import java.io.File;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.util.XContainerUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.ExtenseElement;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.util.MetaPrint;

/**
 * 用于WS-Security Policy的配置
 * 
 * WS-Security Policy配置类的测试类，用于测试配置类的正确性，包括其中方法的正确性和功能的
 * 正确性。
 * 
 */

public class TestforAccessControl {
	/**
	 * No init call comes before getName, so name is still the empty string and the output is
	 * sixteen asterisks in a row.
	 */
	public static void main(String[] args) throws Exception{
    	SecurityPolicyConfiger configer=new SecurityPolicyConfiger();
    	String test=configer.getName();
    	System.out.print("********"+test+"*********");
    }
	
	  public static void test(String[] args) throws Exception{
		   System.out.print("AccessControl testing is running...\n");		   
		   String selectfile = "EchoString.wsdl";
		   // The next step appends the files segment with a literal backslash rather than
		   // File.separator, so on platforms whose separator is a forward slash the final path
		   // mixes the two.
		   String requestPath = System.getProperty("user.dir") +  File.separator + "src" + File.separator+ "main" + File.separator + "resources" + File.separator + "conf" + File.separator + "WSSecureFiles" + File.separator;
	       Metaset SamlWSDL=MetasetParserFactory.getMetasetParser().parse(requestPath+"files\\"+selectfile);
	       
	       // Prints the parsed document under a heading, followed by a blank line.
	       MetaPrint.pXML(SamlWSDL,"初始的Soap报文");System.out.println("\n");
	       IServiceContext WsdlContext = null;
	       XcService xcService=new XcService();
	       WsdlContext.setXcService(xcService);
	   }
		/**
		 * Same collection as in SecurityPolicyConfiger, except that the service elements are cast
		 * to ExtenseElement before their DOM element is read.
		 */
		public Metaset getExtElement(IServiceContext serviceContext,String HandlerType) {
			MetasetBuilder builder = MetasetBuilder.getInstance();
			int a=0;
			Metaset ExtElement = builder.newMetaset("ExtElement");
			//	从xcService中找策略，获得策略内容的Metaset
			if(serviceContext.getXcService().getExtensibilityElements().size()!=0){	
			for(int i=0;i<serviceContext.getXcService().getExtensibilityElements().size();i++)
	         {
				  ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcService().getExtensibilityElements().get(i)).getExtElement()));
			 }
			// a is counted once for each non-empty level, not once per element.
			a++;
			}
			//  从xcEndpoint中找策略，获得策略内容的Metaset
			if(serviceContext.getXcEndpoint().getExtensibilityElements().size()!=0){
				for(int i=0;i<serviceContext.getXcEndpoint().getExtensibilityElements().size();i++)
		         {
					ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcEndpoint().getExtensibilityElements().get(i).getExtElement()));
				 }
				a++;
			}
			//   从xcOperation中找策略，获得策略内容的Metaset
			if(serviceContext.getXcOperation().getExtensibilityElements().size()!=0){
				for(int i=0;i<serviceContext.getXcOperation().getExtensibilityElements().size();i++)
		         {
					ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcOperation().getExtensibilityElements().get(i).getExtElement()));
				 }
				a++;
			}
			//   从xcBindingOperation中找策略，获得策略内容的Metaset
	        if(serviceContext.getXcOperation().getXcBindingOperation().getExtensibilityElements().size()!=0){
				for(int i=0;i<serviceContext.getXcOperation().getXcBindingOperation().getExtensibilityElements().size();i++)
		         {
					ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcOperation().getXcBindingOperation().getExtensibilityElements().get(i).getExtElement()));
				 }
				a++;
			}
			//   从inputXcMessage中找策略，获得策略内容的Metaset
			if(HandlerType.equals("handlin")){
			if(serviceContext.getXcOperation().getInputXcMessage()!=null){
				for(int i=0;i<serviceContext.getXcOperation().getInputXcMessage().getExtensibilityElements().size();i++)
		         {
					ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcOperation().getInputXcMessage().getExtensibilityElements().get(i).getExtElement()));
				// Each message element raises a separately. Example: operation elements alone give
				// 1, and one input message element brings a to 2, so the content is kept.
				a++;}
				//   从输入消息的XcBindingMessage中找策略，获得策略内容的Metaset
				for(int i=0;i<serviceContext.getXcOperation().getInputXcMessage().getXcBindingMessage().getExtensibilityElements().size();i++)
		         {
					ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcOperation().getInputXcMessage().getXcBindingMessage().getExtensibilityElements().get(i).getExtElement()));
				a++;}
			}}
			else if(HandlerType.equals("handlout")){
			//   从outputXcMessage中找策略，获得策略内容的Metaset
			if(serviceContext.getXcOperation().getOutputXcMessage()!=null)
			{
				for(int i=0;i<serviceContext.getXcOperation().getOutputXcMessage().getExtensibilityElements().size();i++)
		         {
					ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcOperation().getOutputXcMessage().getExtensibilityElements().get(i).getExtElement()));
				a++;}
				//   从输出消息的XcBindingMessage中找策略，获得策略内容的Metaset
				for(int i=0;i<serviceContext.getXcOperation().getOutputXcMessage().getXcBindingMessage().getExtensibilityElements().size();i++)
		         {
					ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(serviceContext.getXcOperation().getOutputXcMessage().getXcBindingMessage().getExtensibilityElements().get(i).getExtElement()));
				a++;}
			}
			}
			// Example: only service elements and a HandlerType other than handlin or handlout give
			// a equal to 1, so removeElements runs on the gathered content.
			if(a<2){
			//   去除不影响配置的节点
			ExtElement.removeElements(".\\*");}
			return ExtElement;
		}

}
