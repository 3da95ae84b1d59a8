package org.beltavex.ixdavia.rt.xcontainer.transport.comet.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event pushed to clients: its type (the p_event field) and named fields,
 * written as one event element whose attributes are the fields, as StockInfo
 * writes its rates.
 */
public class Event {

	/**
	 * Insertion order is kept, so p_event is always written first and the other fields follow in
	 * the order they were first set.
	 */
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	public Event(String eventType) {
		fields.put("p_event", eventType);
	}

	public void setField(String name, String value) {
		fields.put(name, value);
	}

	public String toXML() {
		StringBuilder xml = new StringBuilder("<event");
		for (Map.Entry<String, String> field : fields.entrySet()) {
			// A null field value throws NullPointerException here.
			xml.append(' ').append(field.getKey()).append("=\"").append(field.getValue().replace("&", "&amp;")
					.replace("\"", "&quot;").replace("<", "&lt;")).append('"');
		}
		return xml.append(" />").toString();
	}
}
