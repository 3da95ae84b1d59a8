package org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle;

/**
 *  Interface describing a life cycle event listener.
 *
 */

public interface ILifecycleListener {


    /**
     * Acknowledge the occurrence of the specified event.
     *
     * @param event LifecycleEvent that has occurred
     */
    public void lifecycleEvent(LifecycleEvent event);


}
