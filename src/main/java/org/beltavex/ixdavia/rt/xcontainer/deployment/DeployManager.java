/*
 * Sets up the container's deployment. config resolves the deploy and work directories under the
 * runtime path and publishes them, along with three class loaders, as container attributes. It
 * then instantiates the enabled monitors by reflection, and last builds the policy configers and
 * the deployers keyed by extension. The order matters because setClassLoaders uses the directories
 * and monitor init reads the published attributes. start runs each configured monitor on its own
 * thread and stop asks them to end; during their passes the monitors call getDeployerForExtension
 * and read the common class loaders.
 */
package org.beltavex.ixdavia.rt.xcontainer.deployment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.deployment.deployer.IDeployer;
import org.beltavex.ixdavia.rt.xcontainer.deployment.util.DeployUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigurable;
import org.beltavex.ixdavia.rt.xcontainer.framework.policy.IPolicyConfiger;
import org.apache.axis2.util.JavaUtils;

public class DeployManager implements IConfigurable {
	final Logger logger = LoggerFactory.getLogger(DeployManager.class);

	/**
	 * The thread to monitor WSService Deployment
	 */
	public Thread wsMonitorThread;

	/**
	 * Stays null unless its config element is enabled, names a class and instantiation succeeds;
	 * start and stop skip null monitors.
	 */
	private ADeployMonitor wsDeployMonitor;

	/**
	 * The thread to monitor BPEL Service Deployment
	 */
	public Thread bpelMonitorThread;

	private ADeployMonitor bpelDeployMonitor;
	/**
	 * The thread to monitor Aspect Deployment
	 */
	public Thread aspectMonitorThread;

	private ADeployMonitor aspectDeployMonitor;

	private IContainerEnvironment containerEnv;

	private File deploy_Dir = null;

	private File working_Dir = null;

	private File wsservices_Deploy_Dir = null;

	private File bpelservices_Deploy_Dir = null;

	private File modules_Deploy_Dir = null;

	private File aspect_Deploy_Dir = null;
	
	private File wsservices_Working_Dir = null;

	private File bpelservices_Working_Dir = null;

	private File modules_Working_Dir = null;
	
	private File aspect_Working_Dir = null;

	protected ClassLoader systemDeployClassLoader;

	/**
	 * Read by WSDeployMonitor.doDeploy as the parent of each service's own class loader; it is the
	 * system deploy loader itself when deploy/wsservices is missing.
	 */
	protected ClassLoader wsserviceCommonClassLoader;

	protected ClassLoader moduleCommonClassLoader;

	/**
	 * Keyed by the deployer's getExtension() result, not the raw attribute; a later deployer with
	 * the same extension replaces an earlier one.
	 */
	private HashMap<String, IDeployer> extensionToDeployerMap = new HashMap<String, IDeployer>();

	public DeployManager(IContainerEnvironment containerEnv_) {
		this.containerEnv = containerEnv_;
	}

	public IContainerEnvironment getContainerEnv() {
		return containerEnv;
	}

	public void config(IConfigElement deploymentConfig)
			throws DeploymentException {
		// Must run first: setClassLoaders reads the subdirectory fields it sets, and monitor init
		// reads the directory attributes it publishes.
		prepareDeploy();
		// The system deploy class loader's parent is the class loader of
		// this class; classes not found in the deploy directory are
		// looked up there.
		setClassLoaders(deploy_Dir);
		
		IConfigElement wsDeployMonitorConf = deploymentConfig
				.getFirstChildWithName("wsDeployMonitor");
		// A missing enable attribute counts as false, so an unconfigured monitor is not created.
		boolean enable_ws = JavaUtils.isTrue(wsDeployMonitorConf
				.getAttribute("enable"), false);
		if (enable_ws) {
			try {
				String wsMonitorClassName = wsDeployMonitorConf.getAttribute("class");

				// init the monitor.
				if (wsMonitorClassName != null) {
					// The class needs a public no-argument constructor and must extend
					// ADeployMonitor; any failure here, including one thrown by init, is printed
					// and config goes on with the other monitors.
					wsDeployMonitor = (ADeployMonitor) Class
							.forName(wsMonitorClassName).newInstance();
					wsDeployMonitor.init(this, wsDeployMonitorConf);
					logger.info("Succeed add WS DeployMonitor ");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		IConfigElement bpelDeployMonitorConf = deploymentConfig
		.getFirstChildWithName("bpelDeployMonitor");
		boolean enable_bpel = JavaUtils.isTrue(bpelDeployMonitorConf
				.getAttribute("enable"), false);
		if (enable_bpel) {
			try {
				String bpelMonitorClassName = bpelDeployMonitorConf.getAttribute("class");

				// init the monitor.
				if (bpelMonitorClassName != null) {
					bpelDeployMonitor = (ADeployMonitor) Class
							.forName(bpelMonitorClassName).newInstance();
					bpelDeployMonitor.init(this, bpelDeployMonitorConf);
					logger.info("Succeed add BPEL DeployMonitor ");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		IConfigElement aspectDeployMonitorConf = deploymentConfig
		.getFirstChildWithName("aspectDeployMonitor");
		boolean enable_aspect = JavaUtils.isTrue(aspectDeployMonitorConf
				.getAttribute("enable"), false);
		if (enable_aspect) {
			try {
				String aspectMonitorClassName = aspectDeployMonitorConf.getAttribute("class");

				// init the monitor.
				if (aspectMonitorClassName != null) {
					aspectDeployMonitor = (ADeployMonitor) Class
							.forName(aspectMonitorClassName).newInstance();
					aspectDeployMonitor.init(this, aspectDeployMonitorConf);
					logger.info("Succeed add Aspect DeployMonitor ");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// init PolicyConfigers and Deployers
		configDeployer(deploymentConfig);
	}

	/**
	 * To Initiate PolicyConfiger and Deployer
	 */
	private void configDeployer(IConfigElement deploymentConfig) {
		// One list shared by every deployer built below, holding the enabled configers in config
		// order.
		List<IPolicyConfiger> pcList = new ArrayList<IPolicyConfiger>();
		IConfigElement policyConfigersConfig = deploymentConfig
				.getFirstChildWithName("policyConfigers");
		// Every child of policyConfigers is read whatever its element name; one without a name or
		// class attribute is skipped without a log.
		for (IConfigElement pcConfig : policyConfigersConfig.getChildren()) {
			boolean enable_PC = JavaUtils.isTrue(pcConfig
					.getAttribute("enable"), false);
			if (enable_PC) {
				try {
					String name = pcConfig.getAttribute("name");
					String pcClassName = pcConfig.getAttribute("class");

					if (name != null && pcClassName != null) {
						IPolicyConfiger pc = (IPolicyConfiger) Class.forName(
								pcClassName).newInstance();
						pc.init(name, pcConfig);
						pcList.add(pc);
						logger.info("Succeed add PolicyConfiger\uff1a " + name);
					} 
				} catch (Exception e) {
					e.printStackTrace();
					// Wrong Config for PolicyConfiger
				}
			}
		}

		IConfigElement[] deployerConfigs = deploymentConfig
				.getChildrenWithName("deployer");
		// Only direct deployer children of the deployment element are read; each needs enable set
		// to true plus extension and class attributes.
		for (IConfigElement deployerConfig : deployerConfigs) {
			boolean enable_DP = JavaUtils.isTrue(deployerConfig
					.getAttribute("enable"), false);
			if (enable_DP) {
				try {
					String extension = deployerConfig.getAttribute("extension");
					String deployerClassName = deployerConfig
							.getAttribute("class");
					if (extension != null && deployerClassName != null) {
						IDeployer deployer = (IDeployer) Class.forName(
								deployerClassName).newInstance();
						// Every deployer receives the same configers, so they must all be built
						// before this loop.
						deployer.init(extension, containerEnv, pcList
								.toArray(new IPolicyConfiger[0]), deployerConfig);
						// Lookups through getDeployerForExtension are exact HashMap key matches
						// against this value.
						extensionToDeployerMap.put(deployer.getExtension(),
								deployer);
						logger
								.info("Succeed add Deployer for Extension "
										+ extension);
					} 
				} catch (Exception e) {
					e.printStackTrace();
					// Wrong Config for Deployer
				}
			}
		}
	}

	/**
	 * Call only after config, since the monitor fields are set there; each monitor gets its own
	 * named thread.
	 */
	public void start() throws DeploymentException {
		if (wsDeployMonitor != null) {
			wsMonitorThread = new Thread(wsDeployMonitor);
			wsMonitorThread.setName("WSDeployMonitor_Thread");
			wsMonitorThread.start();
		}
		
		if (bpelDeployMonitor != null) {
			bpelMonitorThread = new Thread(bpelDeployMonitor);
			bpelMonitorThread.setName("BPELDeployMonitor_Thread");
			bpelMonitorThread.start();
		}
		
		if (aspectDeployMonitor != null) {
			aspectMonitorThread = new Thread(aspectDeployMonitor);
			aspectMonitorThread.setName("AspectDeployMonitor_Thread");
			aspectMonitorThread.start();
		}
	}

	/**
	 * This only sets each monitor's stop flag; threads are neither interrupted nor joined, so
	 * WSDeployMonitor ends only after its current pass and sleep.
	 */
	public void stop() {
		if (wsDeployMonitor != null) {
			wsDeployMonitor.stop();
		}
		if (bpelDeployMonitor != null) {
			bpelDeployMonitor.stop();
		}
		if (aspectDeployMonitor != null) {
			aspectDeployMonitor.stop();
		}
	}

	private void prepareDeploy() throws DeploymentException {

		// For example, with runtime path /rt this gives /rt/deploy and /rt/work.
		String deploy_Path = containerEnv.getRuntimePath() + File.separator
				+ "deploy";
		String working_Path = containerEnv.getRuntimePath() + File.separator
				+ "work";
		File xcDeploy = new File(deploy_Path);
		// A missing deploy directory aborts config, while a missing work directory is created.
		if (!xcDeploy.exists()) {
			throw new DeploymentException("Can not find Deploy Files!");
		}

		deploy_Dir = new File(deploy_Path);

		working_Dir = new File(working_Path);

		if (!working_Dir.exists()) {
			// mkdir creates only the last level, so the runtime path itself must already exist.
			working_Dir.mkdir();
		}

		// Deploy subdirectories are not created here; setClassLoaders checks whether they exist.
		wsservices_Deploy_Dir = new File(deploy_Dir, "wsservices");
		bpelservices_Deploy_Dir = new File(deploy_Dir, "bpelservices");
		modules_Deploy_Dir = new File(deploy_Dir, "modules");
		aspect_Deploy_Dir = new File(deploy_Dir, "aspect");

		// Working subdirectories are created when absent so the monitors can unpack into them.
		wsservices_Working_Dir = new File(working_Dir, "wsservices");
		if (!wsservices_Working_Dir.exists()) {
			wsservices_Working_Dir.mkdir();
		}

		bpelservices_Working_Dir = new File(working_Dir, "bpelservices");
		if (!bpelservices_Working_Dir.exists()) {
			bpelservices_Working_Dir.mkdir();
		}
		
		modules_Working_Dir = new File(working_Dir, "modules");
		if (!modules_Working_Dir.exists()) {
			modules_Working_Dir.mkdir();
		}
		
		aspect_Working_Dir = new File(working_Dir, "aspect");
		if (!aspect_Working_Dir.exists()) {
			aspect_Working_Dir.mkdir();
		}

		// Published under fixed keys; WSDeployMonitor.init reads the wsservices deploy and working
		// keys, so renaming one breaks that lookup.
		containerEnv.setAttribute("xcontainer.deployDir", deploy_Dir);
		containerEnv.setAttribute("xcontainer.workingDir", working_Dir);

		containerEnv.setAttribute("xcontainer.wsservicesDir.deploy",
				wsservices_Deploy_Dir);
		containerEnv.setAttribute("xcontainer.bpelservicesDir.deploy",
				bpelservices_Deploy_Dir);
		containerEnv.setAttribute("xcontainer.modulesDir.deploy",
				modules_Deploy_Dir);
		containerEnv.setAttribute("xcontainer.aspectDir.deploy",
				aspect_Deploy_Dir);
		containerEnv.setAttribute("xcontainer.wsservicesDir.working",
				wsservices_Working_Dir);
		containerEnv.setAttribute("xcontainer.bpelservicesDir.working",
				bpelservices_Working_Dir);
		containerEnv.setAttribute("xcontainer.modulesDir.working",
				modules_Working_Dir);
		containerEnv.setAttribute("xcontainer.aspectDir.working",
				aspect_Working_Dir);
	}

	private void setClassLoaders(File deployDir) throws DeploymentException {
		// The chain runs as follows: this class's loader is the parent of the system deploy loader
		// over deploy/, which is the parent of the wsservice and module common loaders. A missing
		// subdirectory makes that common loader the system deploy loader itself.
		systemDeployClassLoader = DeployUtil.getClassLoader(this.getClass()
				.getClassLoader(), deployDir);

		// set ClassLoader for wsServices.
		if (wsservices_Deploy_Dir.exists()) {
			wsserviceCommonClassLoader = DeployUtil.getClassLoader(
					systemDeployClassLoader, wsservices_Deploy_Dir);
		} else
			wsserviceCommonClassLoader = systemDeployClassLoader;

		// set ClassLoader for commonModules
		if (modules_Deploy_Dir.exists()) {
			moduleCommonClassLoader = DeployUtil.getClassLoader(
					systemDeployClassLoader, modules_Deploy_Dir);
		} else
			moduleCommonClassLoader = systemDeployClassLoader;

		// set ClassLoader to Configuration Environment.
		containerEnv.setAttribute("xcontainer.classloader.system.deploy",
				systemDeployClassLoader);
		containerEnv.setAttribute("xcontainer.classloader.wsservice.common",
				wsserviceCommonClassLoader);
		containerEnv.setAttribute("xcontainer.classloader.module.common",
				moduleCommonClassLoader);
	}

	public IDeployer getDeployerForExtension(String extension) {
		// Returns null when no deployer matches; WSDeployMonitor then logs the file type and skips
		// the file.
		return extensionToDeployerMap.get(extension);
	}
}
