package org.beltavex.ixdavia.rt.xcontainer.transport.comet.core;

import java.io.IOException;

import org.beltavex.ixdavia.rt.xcontainer.transport.comet.event.Event;

/** ClientAdapter abstracts the client. */
public interface ClientAdapter
{
	/**
	 * Start pushing events.
	 */
	public void start() throws IOException;

	/**
	 * Push one event.
	 * 
	 * @param anEvent
	 *          the event to push.
	 */
	public void push(Event anEvent) throws IOException;

	/**
	 * Stop pushing events.
	 */
	public void stop() throws IOException;

}
