/*
 * Hands out java.util.logging loggers named after a class, or after a default name when the class
 * is null. The first call for a given name attaches a console handler and a rotating file handler,
 * and sets levels from isDebug. Later calls find those handlers and return the logger unchanged.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.util;

import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlException;

public class LoggerFactory {
    private static final String DEF_LOGGER_NAME = "org.beltavex.ac.logger";

    /**
     * Fixed at false here, so the logger and both handlers are set to INFO.
     */
    private static boolean isDebug = false;
    private static String loggerName = DEF_LOGGER_NAME;

    /**
     * The number of generation files that the file handler cycles through.
     */
    private static int LOG_ROTATION_COUNT = 10;

    public static Logger getLogger(Class clz) {
        Logger logger = null;

        try {
            if (clz == null) {
                logger = Logger.getLogger(loggerName);
            } else {
                logger = Logger.getLogger(clz.getName());
            }

            // A named logger that already has handlers was set up by an earlier call,
            // so it is returned as it is.
            if (logger.getHandlers().length > 0) {
                // Logger.getLogger returns the same instance for a name, so without this check
                // every call would add handlers again and each message would print several times.
                return logger;
            }
            // Without this, records would also reach the root logger's console handler and appear
            // twice.
            logger.setUseParentHandlers(false); // to avoid rootLogger print
            // again

            // add ConsoleHandler
            Handler cHandler = new ConsoleHandler();
            cHandler.setFormatter(new SimpleFormatter());
            logger.addHandler(cHandler);

            // add FileHandler
            Handler fHandler = new FileHandler("%h/ACLog%g.log", 0,
                    LOG_ROTATION_COUNT);
            // In the pattern, %h expands to the user's home directory and %g to the generation
            // number. A limit of 0 means no size limit per file.
            fHandler.setFormatter(new SimpleFormatter());
            logger.addHandler(fHandler);

            // set the level of Logger and Handlers according to the isDebug
            // parameter
            if (isDebug) {
                logger.setLevel(Level.ALL);
                cHandler.setLevel(Level.ALL);
                fHandler.setLevel(Level.ALL);
            } else {
                logger.setLevel(Level.INFO);
                cHandler.setLevel(Level.INFO);
                fHandler.setLevel(Level.INFO);
            }

        } catch (Exception e) {

        }
        // An exception during setup is swallowed and the logger is returned as it stands. If it
        // fails after the console handler was added, later calls return it without a file handler.
        return logger;
    }

    public static void main(String[] args) throws XacmlException {
        // At INFO level, SEVERE and INFO are printed, while CONFIG and FINEST are filtered out.
        Logger lg = LoggerFactory.getLogger(null);
        lg.severe("SEVERE");
        lg.info("INFO");
        lg.config("CONFIG");
        lg.finest("FINEST");
    }
}
