/*
 * Counter resource whose property document holds a counter value and a TerminationTime entry, and
 * which owns a notification monitor built from the TopicConfig2.conf class resource plus a topic
 * expression tied to the resource key. The key must be set through setID before init runs, because
 * init appends the key to the topic value. The monitor built by init is what getResourceCallBack
 * returns to the runtime.
 */
package org.beltavex.wsn.samples2;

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

public class Counter2 implements IResourceWithCallback, IResourceLifetime {
   

	private static final long serialVersionUID = 1L;
	private String key;
	private ResourceProperties properties;
	   
    private Calendar terminationTime;
    private NotificationResourceMonitor resourceMonitor;
    
    /**
     * Each instance gets its own builder, which init uses to create attributes and metasets and to
     * parse the config stream.
     */
    private MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance()
    .newMetasetBuilder();
       
    /**
     * Replaces the property document and builds the monitor, so calling it again discards both
     * earlier objects; with no key set the topic ends in "null" through string concatenation.
     */
    public void init(){
    	properties = new ResourceProperties("tns", "CounterResourceProperties");
    	properties.addAttribute(metBuilder.newAttribute(new QName("", "tns",
        "xmlns"), "http://samples.example/example/counter"));
    	ResourceProperty counter = new ResourceProperty("tns", "counter");
        // The counter is stored as the string "10", not as a number.
        counter.setValue("10");
    	properties.add(counter);
    	 ResourceProperty terminator=new ResourceProperty(
                 "tns","TerminationTime");
    	 terminator.setValue("2009-04-09T12:30:30Z");
         properties.add(terminator);
    	// Looked up relative to this class's package, so the config file must sit beside Counter2
    	// on the classpath.
    	InputStream confInput = this.getClass().getResourceAsStream("TopicConfig2.conf");
    	try {
			Metaset confM = metBuilder.parse(confInput);
			// the notification topic is specific to this counter's key
			Metaset topicExp = metBuilder.newMetaset("wsnt", "TopicExpression");
			topicExp.addAttribute(metBuilder.newAttribute("Dialect", "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete"));
			// For key "2001" the topic becomes "newsSpace2:news/entertainment-2001", giving each
			// counter its own topic.
			topicExp.setValue("newsSpace2:news/entertainment-"+key);
			confM.addChildren(topicExp);
			System.out.println(confM.toXML());
			this.resourceMonitor=new NotificationResourceMonitor(confM);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    }
    
 public Object getID() {
	    return key;
	   }

	   public void setID(Object id) {
	    // A non-String id throws ClassCastException here.
	    this.key = (String) id;
	   }

	   public ResourceProperties getResourceProperties() {
	    return properties;
	   }

	   public void setResourceProperties(ResourceProperties rpDocument) {
	    this.properties = rpDocument;
	   }

	   public void destroy() {
	   }

	   public Calendar getCurrentTime() {
	    return Calendar.getInstance();
	   }

	   public Calendar getTerminationTime() {
	     // Returns only the field, which init never sets, so it stays null until
	     // setTerminationTime runs and is separate from the TerminationTime property value.
	     return this.terminationTime;
	   }

	   public void setTerminationTime(Calendar terminationTime) {
	     this.terminationTime = terminationTime;
	   }

	   /**
	    * The callback passed in is dropped; getResourceCallBack returns the monitor from init
	    * whatever is passed here.
	    */
	   public void addCallback(IResourceCallBack callback) {
	   }

	   public IResourceCallBack getResourceCallBack() {
	    return this.resourceMonitor;
	   }
}
