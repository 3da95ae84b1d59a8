/*
 * Starts a standalone server-push HTTP server from main. The method registers five HTTP services
 * under names, and a PatternMatchResolver maps request paths to those names by regular expression.
 * It attaches an ActServerpushTransport whose I/O handler has a read-idle setting, then starts the
 * container. All routes and file roots are fixed in code.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.comet.service;

import java.io.File;

import org.beltavex.ixdavia.rt.hs.fileservice.FileHttpService;
import org.beltavex.ixdavia.rt.hs.server.BasicServiceContainer;
import org.beltavex.ixdavia.rt.hs.server.HttpServiceHandler;
import org.beltavex.ixdavia.rt.hs.server.resolver.PatternMatchResolver;
import org.beltavex.ixdavia.rt.hs.server.transport.mina.DefaultHttpIoHandler;

/**
 * An Entry Point for ACT Server-Push Service.
 */
public class ActServerpushServer {
	public static void main(String args[]) throws Exception {
		BasicServiceContainer container = new BasicServiceContainer();

		HttpServiceHandler handler = new HttpServiceHandler();
		handler.addHttpService("cometService", new CometHttpService());
		handler.addHttpService("serverpushService", new ActServerpushService());
		handler.addHttpService("stock", new StockHttpService());

		// The image and HTML services serve files from "images" and "root" folders under the JVM
		// working directory.
		String basePath = System.getProperty("user.dir") + File.separator + "images";
		handler.addHttpService("fileExample", new ImageHttpService("/img", basePath));

		String filebasePath = System.getProperty("user.dir") + File.separator + "root";
		handler.addHttpService("htmlfile", new FileHttpService("/html", filebasePath));

		container.addServiceFilter(handler);

		PatternMatchResolver resolver = new PatternMatchResolver();
		// Each pattern maps a path to a service name registered above, for example "/img/a.png" to
		// "fileExample".
		resolver.addPatternMapping("/stockinfo.srv/.*", "stock");
		resolver.addPatternMapping("/html/.*", "htmlfile");
		resolver.addPatternMapping("/img/.*", "fileExample");
		resolver.addPatternMapping("/pushlet.srv/.*", "cometService");
		resolver.addPatternMapping("/htmlservice.scr/.*", "serverpushService");

		handler.setServiceResolver(resolver);

		ActServerpushTransport transport = new ActServerpushTransport();

		container.addTransport(transport);
		// Use an I/O handler with a read-idle timeout so that sessions without incoming data
		// do not hold their resources forever.
		DefaultHttpIoHandler ioHandler = new DefaultHttpIoHandler();
		ioHandler.setReadIdle(3000);
		transport.setIoHandler(ioHandler);
		// The transport is registered and given its handler before the container starts.
		container.start();
	}
}
