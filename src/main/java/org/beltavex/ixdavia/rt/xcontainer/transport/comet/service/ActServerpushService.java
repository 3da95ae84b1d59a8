package org.beltavex.ixdavia.rt.xcontainer.transport.comet.service;

import org.beltavex.ixdavia.rt.hs.common.DefaultHttpResponse;
import org.beltavex.ixdavia.rt.hs.common.HttpResponseStatus;
import org.beltavex.ixdavia.rt.hs.server.HttpService;
import org.beltavex.ixdavia.rt.hs.server.HttpServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.transport.comet.core.XMLAdapter;

/**
 * The server-push service: a request with the query parameters name and rate
 * pushes that rate into StockInfo, where the stock and pushlet services read
 * it, and is answered with the pushed event; without them the answer is 400.
 */
public class ActServerpushService implements HttpService {

	public void handleRequest(HttpServiceContext context) throws Exception {
		String name = null;
		String rate = null;
		String query = context.getRequest().getRequestUri().getQuery();
		// Each parameter is split at its first '='. A parameter without '=' is ignored, and a
		// repeated name or rate keeps the last value.
		for (String parameter : query == null ? new String[0] : query.split("&")) {
			String[] pair = parameter.split("=", 2);
			if (pair.length == 2 && pair[0].equals("name"))
				name = pair[1];
			else if (pair.length == 2 && pair[0].equals("rate"))
				rate = pair[1];
		}
		double value;
		try {
			// A missing rate throws NullPointerException and bad text throws
			// NumberFormatException. Both become NaN, as does the literal "NaN", and are answered
			// with 400.
			value = Double.parseDouble(rate);
		} catch (RuntimeException e) {
			value = Double.NaN;
		}
		if (name == null || name.isEmpty() || Double.isNaN(value)) {
			DefaultHttpResponse response = new DefaultHttpResponse();
			response.setStatus(HttpResponseStatus.BAD_REQUEST);
			context.commitResponse(response);
			return;
		}
		// The rate is stored before the reply is written, so a failure while pushing still leaves
		// it stored.
		StockInfo.getInstance().put(name, value);
		XMLAdapter adapter = new XMLAdapter(context, new DefaultHttpResponse(), true);
		adapter.start();
		adapter.push(CometHttpService.rate(name, value));
		adapter.stop();
	}

	public void start() {
	}

	public void stop() {
	}
}
