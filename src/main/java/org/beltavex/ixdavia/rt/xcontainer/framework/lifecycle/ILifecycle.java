package org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle;

/**
 *  Common interface for component life cycle methods. Components
 *  may implement this interface in order to provide a consistent
 *  mechanism to start and stop the component.
 */
public interface ILifecycle {

    /**
     * Event codes passed to lifecycle listeners. The values skip 1 and 4, so code should compare
     * against these constants and not assume a contiguous range.
     */
    public static final int NONE = -1;

    /**
     * The before and after events bracket start, stop and destroy; NONE is -1 and lies outside
     * every real event code.
     */
    public static final int BEFORE_START_EVENT = 0;

    public static final int AFTER_START_EVENT = 2;

    public static final int BEFORE_SHUTDOWN_EVENT = 3;

    public static final int AFTER_SHUTDOWN_EVENT = 5;

    public static final int BEFORE_DESTROY_EVENT = 6;
    
    public static final int AFTER_DESTROY_EVENT = 7;



    /**
     * Add a lifecycle event listener to this component.
     *
     * @param listener The listener to add
     */
    public void addLifecycleListener(ILifecycleListener listener);

    /**
     * Get the life cycle listeners associated with this life cycle.
     * @return An array containing the life cycle listeners associated with this
     * life cycle. If this component has no listeners registered, a zero-length
     * array is returned.
     */
    public ILifecycleListener[] getLifecycleListeners();

    /**
     * Remove a lifecycle event listener from this component.
     *
     * @param listener The listener to remove
     */
    public void removeLifecycleListener(ILifecycleListener listener);

    /**
     * Prepare for the beginning of active use of the public methods of this
     * component.
     *
     * @exception LifecycleException if this component detects a fatal error
     *  that prevents this component from being used
     */
    public void start() throws LifecycleException;

    /**
     * Gracefully terminate the active use of the public methods of this
     * component.
     *
     * @exception LifecycleException if this component detects a fatal error
     *  that needs to be reported
     */
    public void stop() throws LifecycleException;

    /**
     * destroy has turned this component to a state that is similar to uninitialized state. 
     */
    public void destroy();

}
