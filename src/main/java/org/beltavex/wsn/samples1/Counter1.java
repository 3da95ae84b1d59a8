/*
 * Defines a counter resource identified by a string key, whose state is a resource-properties
 * document holding a counter value of "10" and a TerminationTime entry. CounterHome1 sets the key
 * and then calls init. init builds those properties, parses a topic configuration read from the
 * classpath, appends a concrete-dialect topic expression ending in the key, and wraps the result
 * in a notification monitor. getResourceCallBack hands out that monitor, so notifications depend
 * on init running after setID. The Calendar behind the lifetime accessors is held apart from the
 * TerminationTime property.
 */
package org.beltavex.wsn.samples1;

import java.io.InputStream;
import java.util.Calendar;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xnotification.resourcecallback.NotificationResourceMonitor;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceCallBack;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceLifetime;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceWithCallback;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperties;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperty;

public class Counter1 implements IResourceWithCallback, IResourceLifetime {
	private static final long serialVersionUID = 1L;

	private String key;

	private ResourceProperties properties;

	private Calendar terminationTime;

	private NotificationResourceMonitor resourceMonitor;
	/**
	 * Each instance gets its own builder, which init uses both to parse the configuration and to
	 * create the attributes and elements it adds.
	 */
	private MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance()
			.getMetasetBuilder();

	public Counter1() {

	}

	// builds the resource properties and the notification monitor for this counter's topic
	public void init() {
		properties = new ResourceProperties("tns", "CounterResourceProperties");
		// add namespace declaration
		properties.addAttribute(metBuilder.newAttribute(new QName("", "tns",
				"xmlns"), "http://ws.beltavex.org/resource/example/counter"));

		// Property values are set as strings, so the counter starts as the text "10".
		ResourceProperty property = new ResourceProperty("tns", "counter");
		property.setValue("10");
		properties.add(property);

		ResourceProperty termination = new ResourceProperty("tns",
				"TerminationTime");
		termination.setValue("2009-04-09T12:30:30Z");
		properties.add(termination);

		// The name is resolved relative to this class's package, so the file must sit beside the
		// class on the classpath.
		InputStream confInput = getClass().getResourceAsStream(
				"TopicConfig1.conf");
		try {
			Metaset confM = metBuilder.parse(confInput);
			Metaset topicExp = metBuilder.newMetaset(new QName("",
					"TopicExpression", "wsnt"));
			topicExp
			.addAttribute(metBuilder
					.newAttribute("Dialect",
							"http://docs.oasis-open.org/wsn/t-1/TopicExpression/Concrete"));
			// With key "1001" the topic becomes newsSpace1:news/sports-1001; if init ran before
			// setID, the null key would be appended as the text "null".
			topicExp.setValue("newsSpace1:news/sports-"+key);
			confM.addChildren(topicExp);
			System.out.println(confM.toXML());
			resourceMonitor = new NotificationResourceMonitor(confM);

		} catch (MetasetParsingException e1) {
			// Failures are only printed, so resourceMonitor keeps its null default and
			// getResourceCallBack returns null.
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public Object getID() {
		return key;
	}

	public void setID(Object id) {
		// The cast requires a String id; any other type throws ClassCastException.
		key = (String) id;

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

		// Each call returns a new Calendar set to the current moment in the default time zone.
		return Calendar.getInstance();
	}

	public Calendar getTerminationTime() {
		return terminationTime;
	}

	public void setTerminationTime(Calendar terminationTime) {
		this.terminationTime = terminationTime;

	}

	public void addCallback(IResourceCallBack callback) {
		
	}

	public IResourceCallBack getResourceCallBack() {
		// Returns the monitor built by init, which is null before init runs or after init fails.
		return resourceMonitor;
	}

}
