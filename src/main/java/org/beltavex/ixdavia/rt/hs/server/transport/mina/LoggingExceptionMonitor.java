/*
 * Logs each exception handed to MINA's ExceptionMonitor at warn level, together with its stack
 * trace.
 */
package org.beltavex.ixdavia.rt.hs.server.transport.mina;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.mina.util.ExceptionMonitor;

class LoggingExceptionMonitor extends ExceptionMonitor {

  private static final Logger LOG = LoggerFactory.getLogger(LoggingExceptionMonitor.class);

  @Override
  public void exceptionCaught(Throwable cause) {
    // The check skips the logging call entirely when warn output is disabled.
    if (LOG.isWarnEnabled()) {
      LOG.warn("NIOTransport encountered exception.", cause);
    }
  }
}
