/*
 * Base class for a two-way connector whose input side reads items of type T and whose output side
 * reads items of type V, each side driven by a group of Dispatcher objects. A single call to
 * initialize reads the connector's configuration element and, in a fixed order, builds its
 * environment, its input and output thread pools, its four object pool links, the subclass's own
 * state through doInitLocal, and finally the dispatchers that tie a source, a task factory and a
 * thread pool together. start and stop then walk the dispatcher lists, input side first, and stop
 * also shuts the thread pools down.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.Dispatcher;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ITaskFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle.ALifecycle;
import org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle.LifecycleException;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchSource;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchTarget;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IObjectPool;

public abstract class AConnector<T, V> extends ALifecycle implements
		IConnector<T, V> {
	/**
	 * Attribute keys read from each threadpool child element; CONST_NAME is also used for the
	 * connector's own name attribute.
	 */
	private static final String CONST_NAME = "name";
	private static final String CONST_THREADPOOL_MINTHREAD = "minThread";
	private static final String CONST_THREADPOOL_MAXTHREAD = "maxThread";
	private static final String CONST_THREADPOOL_KEEPALIVETIMES = "keepAliveTimes";
	private static final String CONST_THREADPOOL_USECACHEDTHREADPOOL = "useCachedThreadPool";
	
	private String connectorName;
	private String description;

	protected IConfigElement connectorConfiguration;
	private List<Dispatcher<T>> inputDispatcherList;
	private List<Dispatcher<V>> outputDispatcherList;

	protected IConnectorEnvironment<T, V> connectorEnvironment;

	/**
	 * Input dispatchers draw T items from inputSource, and inputTarget takes V items; the output
	 * side mirrors this with V in and T out.
	 */
	private IDispatchSource<T> inputSource;
	private IDispatchTarget<V> inputTarget;
	private IDispatchSource<V> outputSource;
	private IDispatchTarget<T> outputTarget;

	private ExecutorService inputThreadpool;
	private ExecutorService outputThreadpool;

	public AConnector(String connectorName) {
		this.connectorName = connectorName;
	}

	public AConnector() {
	}

	public IConfigElement getConnectorConfiguration() {
		return connectorConfiguration;
	}

	/**
	 * Dispatchers are built last because each one is handed the source and thread pool set by the
	 * earlier steps, and doInitLocal runs before the task factories are first requested in
	 * doInitDispatcher.
	 */
	public final void initialize(IConfigElement connectorConfigElement,
			IRuntimeContainer runtimeContainer) {
		this.connectorConfiguration = connectorConfigElement;

		this.connectorName = this.connectorConfiguration.getAttribute(CONST_NAME);
		this.description = this.connectorConfiguration.getAttribute("description");

		doInitEnvironment(
				connectorConfiguration.getFirstChildWithName("environment"),
				runtimeContainer.getContainerEnvironment());

		doInitThreadPool();
		doInitObjectPool(runtimeContainer);
		doInitLocal();

		doInitDispatcher();
	}

	/**
	 * Loads the class named by the element's class attribute through its no-argument constructor,
	 * gives it the container environment and then configures it. Any exception is only printed, so
	 * after a failure connectorEnvironment may be null or set but unconfigured, and initialize
	 * carries on.
	 */
	@SuppressWarnings("unchecked")
	protected void doInitEnvironment(IConfigElement envConfigElement,
			IContainerEnvironment containerEnvironment) {

		try {
			connectorEnvironment = (IConnectorEnvironment<T, V>) Class.forName(
					envConfigElement.getAttribute("class"))
					.newInstance();

			connectorEnvironment.setContainerEnvironment(containerEnvironment);
			connectorEnvironment.config(envConfigElement);

		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only one or two threadpool elements are used, and a pool counts as input when its name
	 * contains "in" anywhere. With names "outPool" and "inPool", element 0 lacks "in", so element
	 * 1 becomes the input pool and element 0 the output pool. With zero or more than two elements
	 * both pools stay null.
	 */
	protected void doInitThreadPool() {
		IConfigElement[] threadPoolList = this.connectorConfiguration
				.getChildrenWithName("threadpool");

		if (threadPoolList.length == 2) {

			if (threadPoolList[0].getAttribute(CONST_NAME).indexOf("in") != -1) {
				this.inputThreadpool = creatThreadPool(threadPoolList[0]);
				this.outputThreadpool = creatThreadPool(threadPoolList[1]);
			} else {
				this.inputThreadpool = creatThreadPool(threadPoolList[1]);
				this.outputThreadpool = creatThreadPool(threadPoolList[0]);
			}
		} else if (threadPoolList.length == 1) {
			if (threadPoolList[0].getAttribute(CONST_NAME).indexOf("in") != -1) {
				this.inputThreadpool = creatThreadPool(threadPoolList[0]);
			} else {
				this.outputThreadpool = creatThreadPool(threadPoolList[0]);
			}
		}

	}

	/**
	 * A useCachedThreadPool value of true, in any letter case, gives a cached pool and skips the
	 * numeric attributes; otherwise minThread, maxThread and keepAliveTimes (in seconds) must
	 * parse as integers or parseInt throws NumberFormatException.
	 */
	private ExecutorService creatThreadPool(IConfigElement threadPoolConfig) {
		if ("true".equalsIgnoreCase(threadPoolConfig
				.getAttribute(CONST_THREADPOOL_USECACHEDTHREADPOOL))) {

			return Executors.newCachedThreadPool();
		} else {
			int minTreadIn = Integer.parseInt(threadPoolConfig
					.getAttribute(CONST_THREADPOOL_MINTHREAD));
			int maxThreadIn = Integer.parseInt(threadPoolConfig
					.getAttribute(CONST_THREADPOOL_MAXTHREAD));
			int keepAliveTimesIn = Integer.parseInt(threadPoolConfig
					.getAttribute(CONST_THREADPOOL_KEEPALIVETIMES));

			// The queue is unbounded, so ThreadPoolExecutor queues extra tasks instead of adding
			// threads past minThread; with minThread 2 and maxThread 8, at most 2 threads run.
			LinkedBlockingQueue<Runnable> queueIn = new LinkedBlockingQueue<Runnable>();

			ThreadPoolExecutor tp = new ThreadPoolExecutor(minTreadIn,
					maxThreadIn, keepAliveTimesIn, TimeUnit.SECONDS, queueIn);

			return tp;
		}

	}

	/**
	 * Each of the four attributes names an entry in the container's shared pool map; an empty
	 * attribute leaves the matching field null, and a name missing from the map also yields null.
	 * The casts are unchecked, so a pool holding the wrong element type is not detected here.
	 */
	@SuppressWarnings("unchecked")
	protected void doInitObjectPool(IRuntimeContainer runtimeContainer) {
		HashMap<String, IObjectPool> objectPoolMap = runtimeContainer
				.getObjectPoolMap();

		String sourceName;

		if (!(sourceName = this.connectorConfiguration
				.getAttribute("inputsourcepool")).equals("")) {
			this.inputSource = (IObjectPool<T>) objectPoolMap.get(sourceName);
		}

		if (!(sourceName = this.connectorConfiguration
				.getAttribute("inputtargetpool")).equals("")) {
			this.inputTarget = (IObjectPool<V>) objectPoolMap.get(sourceName);
		}

		if (!(sourceName = this.connectorConfiguration
				.getAttribute("outputsourcepool")).equals("")) {
			this.outputSource = (IObjectPool<V>) objectPoolMap.get(sourceName);
		}

		if (!(sourceName = this.connectorConfiguration
				.getAttribute("outputtargetpool")).equals("")) {
			this.outputTarget = (IObjectPool<T>) objectPoolMap.get(sourceName);
		}
	}

	protected abstract void doInitLocal();

	protected void doInitDispatcher() {
		doInitInputDispatcher();
		doInitOutputDispatcher();
	}

	/**
	 * Creates inDispatcherNumber dispatchers sharing the input source, thread pool and priority,
	 * each given the result of its own getInputTaskFactory call; a value of 3 gives three
	 * dispatchers and 0 gives none. A missing or non-numeric attribute makes parseInt throw.
	 */
	protected void doInitInputDispatcher() {
		int inDispatcherNum = Integer.parseInt(this.connectorConfiguration
				.getAttribute("inDispatcherNumber"));

		int inDispatcherPriority = Integer.parseInt(this.connectorConfiguration
				.getAttribute("inDispatcherPriority"));

		for (int i = 0; i < inDispatcherNum; i++) {

			Dispatcher<T> inputDispatcher = new Dispatcher<T>();

			inputDispatcher.initialize(getInputSource(),
					getInputTaskFactory(),
					getInputThreadpool(), inDispatcherPriority);

			getInputDispatcherList().add(inputDispatcher);
		}
	}

	/**
	 * Same as the input side, using the out-prefixed attributes, the output source and the output
	 * pool.
	 */
	protected void doInitOutputDispatcher() {
		int outDispatcherNum = Integer.parseInt(this.connectorConfiguration
				.getAttribute("outDispatcherNumber"));

		int outDispatcherPriority = Integer
				.parseInt(this.connectorConfiguration
						.getAttribute("outDispatcherPriority"));

		for (int i = 0; i < outDispatcherNum; i++) {

			Dispatcher<V> outputDispatcher = new Dispatcher<V>();

			outputDispatcher.initialize(getOutputSource(),
					getOutputTaskFactory(), getOutputThreadpool(),
					outDispatcherPriority);

			getOutputDispatcherList().add(outputDispatcher);
		}
	}

	public IConnectorEnvironment<T, V> getConnectorEnvironment() {
		return connectorEnvironment;
	}

	public String getDescription() {
		return description;
	}

	public String getConnectorName() {
		return connectorName;
	}

	/**
	 * Created lazily so that start and stop iterate an empty list, not null, when no dispatcher
	 * has been built.
	 */
	private final List<Dispatcher<T>> getInputDispatcherList() {
		if (inputDispatcherList == null) {
			inputDispatcherList = new ArrayList<Dispatcher<T>>();
		}
		return inputDispatcherList;
	}

	private final List<Dispatcher<V>> getOutputDispatcherList() {
		if (outputDispatcherList == null) {
			outputDispatcherList = new ArrayList<Dispatcher<V>>();
		}
		return outputDispatcherList;
	}

	protected abstract ITaskFactory<T> getInputTaskFactory();

	protected abstract ITaskFactory<V> getOutputTaskFactory();

	protected void startInputDispatcher() throws LifecycleException {
		for (Dispatcher<T> dispacher : getInputDispatcherList()) {
			dispacher.start();
		}
	}

	protected void startOutputDispatcher() throws LifecycleException {
		for (Dispatcher<V> dispacher : getOutputDispatcherList()) {
			dispacher.start();
		}
	}

	/**
	 * Input dispatchers start before output dispatchers; a LifecycleException from one ends the
	 * loop and leaves the later dispatchers unstarted.
	 */
	public void start() throws LifecycleException {
		startInputDispatcher();
		startOutputDispatcher();
	}

	public void stopInputDispatcher() throws LifecycleException {
		for (Dispatcher<T> dispacher : getInputDispatcherList()) {
			dispacher.terminate();
		}
	}

	public void stopOutputDispatcher() throws LifecycleException {
		for (Dispatcher<V> dispacher : getOutputDispatcherList()) {
			dispacher.terminate();
		}
	}

	/**
	 * Dispatchers are terminated before the pools are shut down; shutdown lets already submitted
	 * tasks finish but rejects new ones, and a pool that was never configured is null and skipped.
	 */
	public void stop() throws LifecycleException {
		stopInputDispatcher();
		stopOutputDispatcher();

		if (this.inputThreadpool != null) {
			this.inputThreadpool.shutdown();
		}

		if (this.outputThreadpool != null) {
			this.outputThreadpool.shutdown();
		}
	}

	public final IDispatchSource<T> getInputSource() {
		return this.inputSource;
	}

	public final IDispatchTarget<V> getInputTarget() {
		return this.inputTarget;
	}

	public final IDispatchSource<V> getOutputSource() {
		return this.outputSource;
	}

	public final IDispatchTarget<T> getOutputTarget() {
		return this.outputTarget;
	}

	public final ExecutorService getInputThreadpool() {
		return this.inputThreadpool;
	}

	public final ExecutorService getOutputThreadpool() {
		return this.outputThreadpool;
	}
}
