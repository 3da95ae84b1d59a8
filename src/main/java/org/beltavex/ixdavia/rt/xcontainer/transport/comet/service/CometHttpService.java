package org.beltavex.ixdavia.rt.xcontainer.transport.comet.service;

import java.util.Map;

import org.beltavex.ixdavia.rt.hs.common.DefaultHttpResponse;
import org.beltavex.ixdavia.rt.hs.server.HttpService;
import org.beltavex.ixdavia.rt.hs.server.HttpServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.transport.comet.core.XMLAdapter;
import org.beltavex.ixdavia.rt.xcontainer.transport.comet.event.Event;

/**
 * The pushlet service: pushes the current rate of each stock to the client as
 * data events, through an XMLAdapter that answers them in one pushlet
 * document.
 */
public class CometHttpService implements HttpService {

	public void handleRequest(HttpServiceContext context) throws Exception {
		XMLAdapter adapter = new XMLAdapter(context, new DefaultHttpResponse(), true);
		adapter.start();
		StockInfo stocks = StockInfo.getInstance();
		// The lock only holds the map steady against writers that synchronize on the same
		// StockInfo instance.
		synchronized (stocks) {
			for (Map.Entry<String, Double> stock : stocks.stockMap.entrySet())
				adapter.push(rate(stock.getKey(), stock.getValue()));
		}
		adapter.stop();
	}

	/** The data event of one stock's rate. */
	static Event rate(String name, double rate) {
		Event event = new Event("data");
		event.setField("name", name);
		// String.valueOf gives Java's double text; for example 12.5 becomes "12.5" and 3 becomes
		// "3.0".
		event.setField("rate", String.valueOf(rate));
		return event;
	}

	public void start() {
	}

	public void stop() {
	}
}
