/*
 * Keeps a counter resource whose properties document starts from a zero value. store, load and
 * remove each build a fresh XMLPersistenceUtil for this class and delegate to it. The key set
 * through setID or load names the stored document.
 */
package org.beltavex.wsrf.samples;

import java.io.IOException;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xresource.resource.IPersistentResource;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperties;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperty;
import org.beltavex.ixdavia.rt.xresource.util.XMLPersistenceUtil;

/**
 * A counter resource kept in a file: its property document is stored as XML
 * under its key (persistent_data/&lt;this class&gt;/&lt;key&gt;.xml) and loaded
 * again from there.
 */
public class PersistentCounter implements IPersistentResource {

	private static final long serialVersionUID = 1L;

	private String key;

	private ResourceProperties properties;

	public void init() {
		// Builds the initial document: a tns:counter property set to "0" under a root that
		// declares the tns prefix.
		properties = new ResourceProperties("tns", "CounterResourceProperties");
		properties.addAttribute(MetasetBuilder.getInstance().newAttribute(new QName("", "tns", "xmlns"),
				"http://ws.beltavex.org/resource/example/counter"));
		ResourceProperty counter = new ResourceProperty("tns", "counter");
		counter.setValue("0");
		properties.add(counter);
	}

	public Object getID() {
		return key;
	}

	public void setID(Object id) {
		// The id must be a String; any other type fails this cast.
		key = (String) id;
	}

	public ResourceProperties getResourceProperties() {
		return properties;
	}

	public void setResourceProperties(ResourceProperties document) {
		properties = document;
	}

	public void destroy() {
	}

	public void store() throws ResourceException {
		// Writes under the current key, so setID or load must have supplied one first.
		persistence().store(key, properties);
	}

	public void load(Object key) throws ResourceException {
		properties = (ResourceProperties) persistence().load(key);
		// The key becomes this resource's id only after the document has loaded, so a failed load
		// leaves the id unchanged.
		setID(key);
	}

	public void remove() throws ResourceException {
		persistence().remove(this);
	}

	private XMLPersistenceUtil persistence() {
		try {
			// The IOException from construction is rethrown as a ResourceException without a
			// throws clause here, which the compiler allows only for an unchecked exception.
			return new XMLPersistenceUtil(getClass());
		} catch (IOException e) {
			throw new ResourceException(e);
		}
	}
}
