/*
 * Configures the logback root logger from name/value parameter children of a log configuration
 * element: the root level, a file path and a layout pattern. The constructor collects the
 * parameters and immediately applies them to the active logging context.
 */
package org.beltavex.ixdavia.rt.xcontainer.log;

import java.util.HashMap;

import org.slf4j.LoggerFactory;
import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.FileAppender;
import ch.qos.logback.core.status.InfoStatus;
import ch.qos.logback.core.status.StatusManager;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;

public class XCLogConfig {

	private final String LOG_LEVEL_ALL = "all";
	private final String LOG_LEVEL_OFF = "off";
	private final String LOG_LEVEL_TRACE = "trace";
	private final String LOG_LEVEL_DEBUG = "debug";
	private final String LOG_LEVEL_INFO = "info";
	private final String LOG_LEVEL_WARN = "warn";
	private final String LOG_LEVEL_ERROR = "error";

	private final String LOG_CONFIG_KEY_ROOTLOGLEVEL = "rootLoggerLevel";
	private final String LOG_CONFIG_KEY_PATTERN = "pattern";
	private final String LOG_CONFIG_KEY_FILE = "file";

	/**
	 * Parameter name to value; a repeated name keeps the last value, and a null config element
	 * leaves the map empty.
	 */
	private HashMap<String, String> configProperties = new HashMap<String, String>();

	public XCLogConfig(IConfigElement logConfig) {
		if (logConfig != null) {
			IConfigElement[] parameters = logConfig
					.getChildrenWithName("parameter");
			for (IConfigElement p : parameters)
				configProperties.put(p.getAttribute("name"),
						p.getAttribute("value"));
		}
		logConfig();
	}

	private void logConfig() {
		// The cast only holds when logback is the SLF4J binding; any other binding makes it throw
		// ClassCastException.
		LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
		configure(lc);
		LoggerFactory.getLogger(XCLogConfig.class.getName());
	}

	public void configure(LoggerContext lc) {
		StatusManager sm = lc.getStatusManager();
		if (sm != null)
			sm.add(new InfoStatus("Setting up a new configuration.", lc));

		// Level and appender go on the root logger, so every logger without its own settings
		// inherits them.
		Logger rootLogger = lc.getLogger("ROOT");
		String rootLoggerLevel = configProperties.get(LOG_CONFIG_KEY_ROOTLOGLEVEL);
		String pattern = configProperties.get(LOG_CONFIG_KEY_PATTERN);
		String file = configProperties.get(LOG_CONFIG_KEY_FILE);
		// Names match case-insensitively, so "Debug" gives DEBUG; any other value, including a
		// missing one, turns the root logger OFF.
		if (LOG_LEVEL_ALL.equalsIgnoreCase(rootLoggerLevel))
			rootLogger.setLevel(Level.ALL);
		else if (LOG_LEVEL_TRACE.equalsIgnoreCase(rootLoggerLevel))
			rootLogger.setLevel(Level.TRACE);
		else if (LOG_LEVEL_DEBUG.equalsIgnoreCase(rootLoggerLevel))
			rootLogger.setLevel(Level.DEBUG);
		else if (LOG_LEVEL_INFO.equalsIgnoreCase(rootLoggerLevel))
			rootLogger.setLevel(Level.INFO);
		else if (LOG_LEVEL_WARN.equalsIgnoreCase(rootLoggerLevel))
			rootLogger.setLevel(Level.WARN);
		else if (LOG_LEVEL_ERROR.equalsIgnoreCase(rootLoggerLevel))
			rootLogger.setLevel(Level.ERROR);
		else
			rootLogger.setLevel(Level.OFF);
		
		FileAppender<ILoggingEvent> fa =new FileAppender<ILoggingEvent>();
	    // File path and pattern come straight from the parameters, with no default when either is
	    // absent.
	    fa.setFile(file);
	    fa.setContext(lc);
		fa.setName("file");
		
		PatternLayoutEncoder pl =  new PatternLayoutEncoder();
		pl.setContext(lc);
		pl.setPattern(pattern);
		// The encoder is started before it is attached and before the appender starts, since the
		// appender needs a running encoder.
		pl.start();
		fa.setEncoder(pl);
		fa.start();
		// Root appenders already present are kept; each further call to configure adds another
		// appender named file.
		rootLogger.addAppender(fa);
		
	}
}
