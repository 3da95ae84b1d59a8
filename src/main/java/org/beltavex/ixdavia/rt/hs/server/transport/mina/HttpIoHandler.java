/*
 * Declares a MINA I/O handler that accepts a replacement ServiceContainer through a setter.
 */
package org.beltavex.ixdavia.rt.hs.server.transport.mina;

import org.beltavex.ixdavia.rt.hs.server.ServiceContainer;
import org.apache.mina.core.service.IoHandler;

public interface HttpIoHandler extends IoHandler {

  void setContainer(ServiceContainer newContainer);
}
