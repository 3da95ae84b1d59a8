/*
 * Holds one process-wide map from stock name to rate and renders it as a sequence of XML event
 * elements. put() and toXML() lock the same instance, so a rendering never sees a partly applied
 * update.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.comet.service;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StockInfo {

	private static StockInfo instance = null;
	public Map<String, Double> stockMap = new HashMap<String, Double>(3);

	private StockInfo() {
	}

	/** * Singleton. */
	public static synchronized StockInfo getInstance() {
		if (instance==null)
		{
			instance= new StockInfo();
		}
		return instance;
	}

	public synchronized void put(String name, double rate) {
		stockMap.put(name, rate);
	}

	public synchronized String toXML() {
		String xmlString = "";
		Iterator iter = stockMap.keySet().iterator();
		while (iter.hasNext()) {
			String nextAttrName = (String) iter.next();

			String nextAttrValue = String.valueOf(getField(nextAttrName));
			// put("ABC", 1.5) yields <event p_event="data" name="ABC" rate="1.5" />. Element order
			// follows the HashMap and is not fixed.
			xmlString += "<event p_event=\"data\" name=\"" + nextAttrName + "\" rate=\"" + nextAttrValue + "\" ";
			xmlString += "/>";
		}
		return xmlString;
	}

	/**
	 * Returns null for a name that is not in the map.
	 */
	public Double getField(String name) {
		return this.stockMap.get(name);
	}
}
