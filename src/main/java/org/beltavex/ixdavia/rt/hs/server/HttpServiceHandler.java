/*
 * Ends the request path: it asks the resolver for a service name, looks that name up among the
 * registered services and hands the context over, never calling next. No resolver, a null name or
 * an unregistered name each commit an empty 404 response. Responses pass straight on. start and
 * stop reach every registered service.
 */
package org.beltavex.ixdavia.rt.hs.server;

import java.util.HashMap;
import java.util.Map;

import org.beltavex.ixdavia.rt.hs.common.DefaultHttpResponse;
import org.beltavex.ixdavia.rt.hs.common.HttpResponseStatus;
import org.beltavex.ixdavia.rt.hs.server.resolver.ServiceResolver;

/**
 * The filter that serves requests: its resolver names the service of a
 * request; a request no service takes gets 404.
 */
public class HttpServiceHandler implements HttpServiceFilter {

	private final Map<String, HttpService> services = new HashMap<String, HttpService>();
	private ServiceResolver serviceResolver;

	public void addHttpService(String name, HttpService service) {
		// A second service registered under the same name replaces the first.
		services.put(name, service);
	}

	public void setServiceResolver(ServiceResolver serviceResolver) {
		this.serviceResolver = serviceResolver;
	}

	public void handleRequest(NextFilter next, HttpServiceContext context) throws Exception {
		String name = serviceResolver == null ? null : serviceResolver.resolveService(context.getRequest());
		HttpService service = name == null ? null : services.get(name);
		if (service == null) {
			DefaultHttpResponse response = new DefaultHttpResponse();
			response.setStatus(HttpResponseStatus.NOT_FOUND);
			context.commitResponse(response);
		} else {
			service.handleRequest(context);
		}
	}

	public void handleResponse(NextFilter next, HttpServiceContext context) throws Exception {
		next.invoke();
	}

	public void start() {
		for (HttpService service : services.values())
			service.start();
	}

	public void stop() {
		for (HttpService service : services.values())
			service.stop();
	}
}
