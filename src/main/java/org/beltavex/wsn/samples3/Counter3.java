/*
 * Models one counter resource. It holds a property document with counter and TerminationTime
 * entries, a termination time used for lifetime handling, and a notification monitor. The monitor
 * is built from a bundled config, with a topic expression added that carries the resource key.
 * init must run after setID, because the topic reads key. getResourceCallBack hands out the
 * monitor as the callback, and addCallback ignores its argument.
 */
package org.beltavex.wsn.samples3;

import java.io.InputStream;
import java.util.Calendar;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xnotification.resourcecallback.NotificationResourceMonitor;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceCallBack;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceLifetime;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceWithCallback;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperties;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperty;

public class Counter3 implements IResourceWithCallback,IResourceLifetime{
	
	  private static final long serialVersionUID = 1L;
	  
	  private String key;
	  private ResourceProperties properties;
	  private Calendar terminationTime;
	  
	  private NotificationResourceMonitor resourceMonitor;
	  /**
	   * One builder per instance, used both for attributes and for parsing the config in init.
	   */
	  private MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetasetBuilder();


	  /**
	   * Call after setID: the topic value concatenates key, so an unset key would produce the text
	   * "null" in the topic.
	   */
	  public void init() {
	    properties = new ResourceProperties("tns", "CounterResourceProperties");
	    
	    // Declares the tns prefix on the property document as an xmlns attribute.
	    properties.addAttribute( this.metBuilder.newAttribute(new QName("", "tns", "xmlns"), "http://samples.example/example/counter") );
	    
	    ResourceProperty property = new ResourceProperty("tns", "counter");
	    // The counter starts at 10, stored as text.
	    property.setValue("10");
	    properties.add(property);

	    ResourceProperty termination = new ResourceProperty("tns", "TerminationTime");
	    // This is only a fixed text property; the terminationTime field is separate and changes
	    // only through setTerminationTime.
	    termination.setValue("2009-04-09T12:30:30Z");
	    properties.add(termination);
	    
	    //以配置文件为依据初始化资源监视器
	    InputStream confInput = this.getClass().getResourceAsStream("TopicConfig3.conf");
		try {
			Metaset confM = metBuilder.parse(confInput);
			//重新指定topic的XPath表达式
			Metaset topicExp = metBuilder.newMetaset(new QName("", "TopicExpression", "wsnt"));
			topicExp.addAttribute( this.metBuilder.newAttribute("Dialect", "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete") );
			// For example, key "3001" gives topic newsSpace3:news/finance-3001, so each resource
			// has its own topic.
			topicExp.setValue("newsSpace3:news/finance-" + this.key);//topic中有key指示

			confM.addChildren(topicExp);
			System.out.println(confM.toXML());
			
			// If any step above throws, the trace is printed and resourceMonitor stays null.
			this.resourceMonitor = new NotificationResourceMonitor(confM);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	  }

	  public Object getID() {
	    return key;
	  }
	  
	  public void setID(Object id) {
	    key = (String)id;
	  }
	 
	  public ResourceProperties getResourceProperties() {
	    return properties;
	  }
	 
	  public void setResourceProperties(ResourceProperties rpDocument) {
	    this.properties = rpDocument;
	  }
	  
	  public void destroy(){}
	  


	/*资源生命周期管理实现接口*/
	  public Calendar getCurrentTime() {
	    // A new Calendar for the present moment on each call.
	    return Calendar.getInstance();
	  }
	  
	  public Calendar getTerminationTime() {
	    // Null until setTerminationTime is called.
	    return terminationTime;
	  }

	  public void setTerminationTime(Calendar terminationTime) {
	    this.terminationTime = terminationTime;
	  }

	  /*资源回调的实现接口*/
	public void addCallback(IResourceCallBack callback) {
		//此方法保留，不需要作任何事情
	}
	public IResourceCallBack getResourceCallBack(){
		// Returns the monitor built in init, or null if init was not run or failed.
		return this.resourceMonitor;
	}
	  

}
