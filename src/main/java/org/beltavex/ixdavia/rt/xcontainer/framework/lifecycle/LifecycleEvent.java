package org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle;

import java.util.EventObject;

/**
 * A change of state of an {@link ILifecycle}: its source and one of the
 * event codes of ILifecycle.
 */
public class LifecycleEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Any int is accepted; the constructor does not check it against ILifecycle's codes.
	 */
	private final int type;

	public LifecycleEvent(ILifecycle source, int type) {
		super(source);
		this.type = type;
	}

	public int getType() {
		return this.type;
	}
}
