/*
 * Boots and runs the container from the XML configuration at conf/ixdavia.xml, relative to the
 * working directory. initialize loads that configuration, sets up logging from its logConfig
 * element, builds the environment, then creates object pools and connectors by reflection from
 * class names in the configuration. start launches the deployment manager before starting
 * connectors in list order. stop tears down in a fixed sequence that depends on the connector
 * list's order, and destroy releases connectors and clears the shared fields, so calls must go
 * initialize, start, stop, destroy.
 */
package org.beltavex.ixdavia.rt.xcontainer.container;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.deployment.DeployManager;
import org.beltavex.ixdavia.rt.xcontainer.deployment.DeploymentException;
import org.beltavex.ixdavia.rt.xcontainer.framework.AConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.ARuntimeContainer;
import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle.LifecycleException;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IObjectPool;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.impl.ObjectBufferedPool;
import org.beltavex.ixdavia.rt.xcontainer.inf.config.ContainerConfiguration;
import org.beltavex.ixdavia.rt.xcontainer.log.XCLogConfig;
import org.beltavex.ixdavia.engine.rt.utils.TimeUtil;

public class XContainer extends ARuntimeContainer {
	private static final String CONST_CONFIGFILEPATH = "conf" + File.separator
	+ "ixdavia.xml";
	private static final String LOGCONFIG_ELEMENT_NAME = "logConfig";
	/**
	 * Set at the start of initialize and returned unchanged by getStartupTime; null before
	 * initialize.
	 */
	private String startupTime;
	/**
	 * Created in start; stop dereferences it, so calling stop before start throws
	 * NullPointerException.
	 */
	public DeployManager deployManager;
	/**
	 * initialize XContainer, get environment, connector, objectpool configure
	 * and data.
	 * 
	 * @throws Exception
	 */
	public void initialize() throws Exception {
		this.startupTime = TimeUtil.getNowTime();
		// configure container
		this.containerConfiguration = new ContainerConfiguration(
				CONST_CONFIGFILEPATH);
		// Logging is set up right after the configuration is read and before the first logger is
		// obtained, so every message from here on uses the configured root level and file
		// appender.
		IConfigElement logConfig = this.containerConfiguration
		.getXcEnvironmentConfig().getFirstChildWithName(
				LOGCONFIG_ELEMENT_NAME);
		configLogger(logConfig);
		Logger logger = LoggerFactory.getLogger(XContainer.class.getName());
		// The Object array fills the three placeholders in order: name, version and description,
		// all read from the configuration.
		logger.info("{} Version {}, {} ", new Object[] { getName(), getVersion(),
				getDescription() });
		logger.info("IxdaVia Initialize use config File: "
				+ CONST_CONFIGFILEPATH);
		this.containerEnvironment = new ContainerEnvironment();
		this.containerEnvironment.config(this.containerConfiguration
				.getXcEnvironmentConfig());
		configContainerObjectPool();
		configContainerConnector();
	}

	private void configContainerObjectPool() {
		IConfigElement xcObjectPoolConfig = this.containerConfiguration
		.getXcObjectPoolConfig();
		try {
			// Maps a pool type name to its implementation class name from objectpoolTypes; a
			// repeated type name keeps the last class.
			HashMap<String, String> objectPoolTypeMap = new HashMap<String, String>();
			this.objectPoolMap = new HashMap<String, IObjectPool>();
			IConfigElement[] objectPoolTypeConfigList = xcObjectPoolConfig
			.getFirstChildWithName("objectpoolTypes").getChildren();
			IConfigElement[] objectPoolConfigList = xcObjectPoolConfig
			.getFirstChildWithName("objectpools").getChildren();
			for (IConfigElement objectPoolTypeConfig : objectPoolTypeConfigList)
				objectPoolTypeMap.put(objectPoolTypeConfig.getAttribute("name"),
						objectPoolTypeConfig.getAttribute("class"));
			for (int i = 0; i < objectPoolConfigList.length; i++) {
				// A pool whose type has no entry gets a null class name and Class.forName fails;
				// that exception, like any other here, is printed and not rethrown, so the
				// remaining pools are skipped and initialize carries on.
				String objectPoolCN = objectPoolTypeMap
				.get(objectPoolConfigList[i].getAttribute("type"));
				IObjectPool objectPool = (IObjectPool) Class.forName(
						objectPoolCN).newInstance();
				objectPool.config(objectPoolConfigList[i]);
				// Pools are keyed by their own configured name, not by type; two pools with the
				// same name leave only the later one.
				objectPoolMap.put(objectPool.getName(), objectPool);
			}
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
	 * Connectors are kept in configuration order, and stop relies on that order. The first failure
	 * ends the loop and is rethrown, so initialization fails.
	 */
	private void configContainerConnector() {
		IConfigElement xcConnectorsConfig = this.containerConfiguration
		.getXcConnectorsConfig();
		try {
			IConfigElement[] connectorConfigList = xcConnectorsConfig
			.getChildren();
			for (int i = 0; i < connectorConfigList.length; i++) {
				// Each connector class needs a public no-argument constructor; it is initialized
				// with its own config element and this container before being appended.
				IConnector connector = (IConnector) Class.forName(
						connectorConfigList[i].getAttribute("class"))
				.newInstance();
				connector.initialize(connectorConfigList[i], this);
				this.connectorList.add(connector);
			}
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void start() throws LifecycleException {
		// Deployment runs before any connector starts; a DeploymentException is wrapped so start
		// fails without starting any connector.
		try {
			this.deployManager = new DeployManager(this.containerEnvironment);
			this.deployManager.config(this.containerConfiguration
					.getDeploymentConfig());
			this.deployManager.start();
		} catch (DeploymentException e) {
			throw new LifecycleException(e);
		}
		Logger logger = LoggerFactory.getLogger(XContainer.class.getName());
		logger.info(getName() + " Start");
		// Connectors start in configuration order, index 0 first.
		for(int i = 0; i < connectorList.size(); i++) {
			this.connectorList.get(i).start();
		}
	}

	@Override
	public void stop() throws LifecycleException {
		// The sequence below needs at least one connector, since get(0) throws on an empty list,
		// and needs every input source to be an object pool.
		this.deployManager.stop();
		this.connectorList.get(0).stop();
		// Covers indexes 1 through size-2 only; with four connectors it handles 1 and 2, connector
		// 3 is handled below, and with two or fewer this loop does nothing.
		for (int i = 1; i < connectorList.size() - 1; i++) {
			IObjectPool input = (IObjectPool) this.connectorList.get(i).getInputSource();
			input.destroy();
			((AConnector)this.connectorList.get(i)).stopInputDispatcher();
			ExecutorService inputThreadpool = this.connectorList.get(i).getInputThreadpool();
			inputThreadpool.shutdown();
		}
		AConnector pilotConnector = ((AConnector)this.connectorList.get(connectorList.size() - 1));
		@SuppressWarnings("unchecked")
		IObjectPool pilotInput = (IObjectPool) pilotConnector.getInputSource();
		pilotInput.destroy();
		// its own stop ends its input dispatcher and pool, then its adapters (the BPEL engine keeps
		// its record)
		pilotConnector.stop();
		// Walks back from size-2 to 0, so with four connectors the outputs close in the order 2,
		// 1, 0; each output source must be an ObjectBufferedPool or the cast fails.
		for (int i = connectorList.size() - 2; i >= 0 ; i--) {
			ObjectBufferedPool output = (ObjectBufferedPool) this.connectorList.get(i).getOutputSource();
			output.destroy();
			((AConnector)this.connectorList.get(i)).stopOutputDispatcher();
			ExecutorService outputThreadpool = this.connectorList.get(i).getOutputThreadpool(); 
			outputThreadpool.shutdown();
		}
	}

	@Override
	public void destroy() {
		// Connectors are destroyed in list order; the fields are then nulled, so a second destroy
		// throws NullPointerException.
		for (int i = 0; i < this.connectorList.size(); i++) {
			this.connectorList.get(i).destroy();
		}
		this.containerEnvironment = null;
		this.objectPoolMap = null;
		this.connectorList = null;
	}

	@Override
	public String getName() {
		// Reads from the configuration, so this and the two getters below throw
		// NullPointerException before initialize has created it.
		return this.containerConfiguration.getContainerName();
	}

	@Override
	public String getDescription() {
		return this.containerConfiguration.getDescription();
	}

	@Override
	public String getVersion() {
		return this.containerConfiguration.getVersion();
	}
	@Override
	public String getStartupTime() {
		return startupTime;
	}

	@Override
	public String getConfigFileAbsolutePath() {
		// This resolves against the current working directory, e.g. "/opt/x" +
		// "/conf/ixdavia.xml".
		return System.getProperty("user.dir") + File.separator + CONST_CONFIGFILEPATH;
	}
	
	public DeployManager getDeployManager() {
		return deployManager;
	}
	
	private void configLogger(IConfigElement logConfig) {
		// The XCLogConfig constructor applies the settings to the logging context itself; the
		// object is not kept.
		new XCLogConfig(logConfig);
	}

	public static void main(String[] args) {
		// Only initializes, so nothing is deployed and no connector is started.
		XContainer xContainer = new XContainer();
		try {
			xContainer.initialize();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
