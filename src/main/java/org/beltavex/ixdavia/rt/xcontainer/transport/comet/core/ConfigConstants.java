package org.beltavex.ixdavia.rt.xcontainer.transport.comet.core;

/**
 * The configuration constants of the comet server, shared by its loggers; it
 * names none yet.
 */
public interface ConfigConstants {
}
