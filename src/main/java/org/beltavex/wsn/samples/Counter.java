/*
 * Counter is a resource that keeps a property document (a counter starting at "10" and a
 * TerminationTime entry) and a notification monitor built from a bundled topic configuration. The
 * caller must call setID before init, because init puts the key into the topic expression.
 * Afterwards the framework reads the properties through getResourceProperties and the monitor
 * through getResourceCallBack. The termination-time field is separate from the TerminationTime
 * property and stays null until setTerminationTime is called.
 */
package org.beltavex.wsn.samples;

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

public class Counter implements IResourceWithCallback, IResourceLifetime {

	private static final long serialVersionUID = 1L;

	private String key;

	private ResourceProperties properties;

	private Calendar terminationTime;

	private NotificationResourceMonitor resourceMonitor;
	private MetasetBuilder metBuilder;
	
	public Counter(){
		// One builder per instance, reused by init to create the attributes and metasets.
		metBuilder = MetasetBuilderFactory.newInstance().getMetasetBuilder();
	}

	public void init() {
		// initialize the resource properties
		properties = new ResourceProperties("tns", "CounterResourceProperties");
		properties.addAttribute(metBuilder.newAttribute(
				new QName("", "tns", "xmlns"),
				"http://ws.beltavex.org/resource/example/counter"));
		ResourceProperty property = new ResourceProperty("tns", "counter");
		property.setValue("10");
		properties.add(property);
		ResourceProperty terminationTime = new ResourceProperty("tns",
				"TerminationTime");
		// This fixed string only sets the property value; the terminationTime field is not touched
		// here.
		terminationTime.setValue("2006-04-09T12:30:30Z");
		properties.add(terminationTime);
		// initialize the resourceMonitor (used for notification)

		InputStream confInput = this.getClass().getResourceAsStream(
				"TopicConfig.conf");
		try {
			Metaset confM = metBuilder.parse(confInput);
			Metaset topicExp = metBuilder.newMetaset("", "TopicExpression",
					"wsnt");
			topicExp.addAttribute(metBuilder.newAttribute("Dialect",
					"http://docs.oasis-open.org/wsn/t-1/TopicExpression/Simple"));
			// With key "1234" the topic is "newsSpace:news1234"; if setID was not called, the
			// literal "null" is appended instead.
			topicExp.setValue(new StringBuilder("newsSpace:news").append(key).toString());
			confM.addChildren(topicExp);
			System.out.println(confM.toXML());
			// If parsing or building throws, the exception is only printed and resourceMonitor
			// stays null, so getResourceCallBack then returns null.
			resourceMonitor = new NotificationResourceMonitor(
					confM);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Object getID() {
		return key;
	}

	public void setID(Object id) {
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
		return terminationTime;
	}

	public void setTerminationTime(Calendar terminationTime) {
		this.terminationTime = terminationTime;
	}

	public IResourceCallBack getResourceCallBack() {
		return resourceMonitor;
	}

	public void addCallback(IResourceCallBack callback) {
	}

}
