/*
 * Writes the SOAP XML of each message passing in either direction, fault or not, to a
 * java.util.logging logger, and passes the same context on unchanged as a one-element array.
 * config names the handler and, when the JVM has no logging configuration property, directs the
 * logger to a file under logs; destroy flushes and closes the logger's handlers.
 */
package org.beltavex.ixdavia.rt.xcontainer.message.handler;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;

public class MessageLogHandler extends AbstractMessageHandler {
    
    /**
     * Logger.getLogger returns one shared instance per name, so handlers added in config stay on
     * it for every user of that name.
     */
    private Logger mesLogger = Logger.getLogger("org.beltavex.ws.message.messageLog");
    
    public MessageLogHandler() {
    }

    @Override
    protected IMessageContext[] doHandlerIn(IMessageContext context) {
        mesLogger.info(context.getSoapMessage().toXML());
        return new IMessageContext[] { context };
    }
    
    @Override
    protected IMessageContext[] doHandlerInFault(IMessageContext context) {
        mesLogger.info(context.getSoapMessage().toXML());
        return new IMessageContext[] { context };
    }

    @Override
    protected IMessageContext[] doHandlerOut(IMessageContext context) {
        // Only the outbound path checks for a missing SOAP message; AMessageFormatter also treats
        // a missing one as an empty reply.
        if (context.getSoapMessage() != null) {
            mesLogger.info(context.getSoapMessage().toXML());
        }
        return new IMessageContext[] { context };
    }
    
    @Override
    protected IMessageContext[] doHandlerOutFault(IMessageContext context) {
        mesLogger.info(context.getSoapMessage().toXML());
        return new IMessageContext[] { context };
    }

    public void config(IConfigElement handlerconfigElement) {
        this.setHandlerName(handlerconfigElement.getAttribute("name"));
        this.setHandlerDescription(handlerconfigElement.getAttribute("description"));
        
        // only set up a log file when no logging configuration is given
        if (System.getProperty("java.util.logging.config.class") == null
               && System.getProperty("java.util.logging.config.file") == null) {
            
            try {
                File logFile = new File("logs/messageLogHandler.log");
                // The logs directory is created first when absent, since the file cannot be
                // created inside a missing directory.
                if (!logFile.exists()) {
                    File logDir = new File("logs");
                    if (!logDir.exists()) {
                        logDir.mkdir();
                        logFile.createNewFile();
                    }
                    else {
                        logFile.createNewFile();
                    }
                    logDir = null;
                }
                logFile = null;
                
                // Appends across restarts and keeps a single file capped near 500000 bytes.
                FileHandler fhandler = new FileHandler("logs/messageLogHandler.log", 500000, 1, true);
                fhandler.setFormatter(new SimpleFormatter());
                mesLogger.addHandler(fhandler);
                // Stops records from also reaching the parent handlers, such as the console.
                mesLogger.setUseParentHandlers(false);
            }
            catch (SecurityException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                // Reported through mesLogger itself, which still uses its parent handlers because
                // this point comes before setUseParentHandlers(false).
                mesLogger.log(Level.SEVERE, "Can't creat log file handler", e);
            }
        }
    }

    @Override
    public void destroy() {
        Handler handlerList[] = mesLogger.getHandlers();
        for (int i = 0; i < handlerList.length; i ++) {
            handlerList[i].flush();
            handlerList[i].close();
        }
    }
}
