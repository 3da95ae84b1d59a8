/*
 * Logging facade: implementations get an init call, one method per severity (some also taking a
 * throwable) and a numeric level setter, and it inherits the configuration constants.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.comet.util;

import org.beltavex.ixdavia.rt.xcontainer.transport.comet.core.ConfigConstants;

/**
 *  a wrapper for any loggers (ex: the commons logging)
 */
public interface CometLogger extends ConfigConstants {
    void init ();

    void trace (String s);
    void debug(String s);
    void info(String s);
    void warn(String s);
    void warn(String s, Throwable t);
    void error(String s);
    void error(String s, Throwable t);
    void fatal(String s);
    void fatal(String s, Throwable t);

    void setLevel (int logLevel);
}
