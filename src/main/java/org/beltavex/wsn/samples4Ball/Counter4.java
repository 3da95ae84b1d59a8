/*
 * Models a counter resource: init builds a property document holding a counter value of 10 and a
 * fixed TerminationTime value, then parses TopicConfig4.conf and appends a topic expression for
 * this instance before passing the result to a NotificationResourceMonitor. The key set through
 * setID becomes part of that topic, so setID must run before init. getResourceCallBack returns
 * that monitor, while the terminationTime field is kept apart from the TerminationTime property.
 */
package org.beltavex.wsn.samples4Ball;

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

public class Counter4 implements IResourceWithCallback, IResourceLifetime {

	private static final long serialVersionUID = 1L;
	private String key;
	private ResourceProperties properties;
	private Calendar terminationTime;
	private NotificationResourceMonitor resourceMonitor;
	/**
	 * One builder per instance, used by init both for the namespace attribute and for the topic
	 * configuration.
	 */
	private MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetasetBuilder();
	
	public void init() {
		properties = new ResourceProperties("tns", "CounterResourceProperties");
		properties.addAttribute(metBuilder.newAttribute(new QName("", "tns", "xmlns"), "http://samples.example/example/counter"));
		ResourceProperty property = new ResourceProperty("tns", "counter");
		property.setValue("10");
		properties.add(property);
		
		ResourceProperty termination = new ResourceProperty("tns", "TerminationTime");
		termination.setValue("2006-04-09T12:30:30Z");
		properties.add(termination);
		
		// The file is looked up next to this class; if reading or parsing fails, the exception is
		// only printed and resourceMonitor stays null.
		InputStream confInput = this.getClass().getResourceAsStream("TopicConfig4.conf");
		try {
			Metaset confM = metBuilder.parse(confInput);
			Metaset topicExp = metBuilder.newMetaset("", "TopicExpression", "wsnt");
			topicExp.addAttribute(metBuilder.newAttribute("Dialect", "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Simple"));
			// With key "4001" the topic reads SportsSpace:Ball-4001; if init runs before setID, it
			// reads SportsSpace:Ball-null.
			topicExp.setValue("SportsSpace:Ball-" + key);
			confM.addChildren(topicExp);
			System.out.println(confM.toXML());
			resourceMonitor = new NotificationResourceMonitor(confM);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Object getID() {
		return key; 
	}

	public void setID(Object id) {
		// Any id that is not a String throws ClassCastException.
		key = (String) id;
	}

	public ResourceProperties getResourceProperties() {
		return properties;
	}

	public void setResourceProperties(ResourceProperties rpDocument) {
		properties = rpDocument;
	}

	public void destroy() {
	}

	public Calendar getCurrentTime() {
		return Calendar.getInstance();
	}
	
	public Calendar getTerminationTime() {
		return this.terminationTime;
	}
	
	public void setTerminationTime(Calendar terminationTime) {
		this.terminationTime = terminationTime;
	}



	public void addCallback(IResourceCallBack callback) {
	}



	public IResourceCallBack getResourceCallBack() {
		return resourceMonitor;
	}
}
