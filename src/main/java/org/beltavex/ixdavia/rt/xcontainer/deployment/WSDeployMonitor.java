package org.beltavex.ixdavia.rt.xcontainer.deployment;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.deployment.deployer.IDeployer;
import org.beltavex.ixdavia.rt.xcontainer.deployment.util.DeployUtil;
import org.beltavex.ixdavia.rt.xcontainer.deployment.util.FileUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;

/**
 * Monitors the web service deploy directory and deploys or undeploys
 * service archives.
 */
public class WSDeployMonitor extends ADeployMonitor {

	final Logger logger = LoggerFactory.getLogger(WSDeployMonitor.class);

	/**
	 * List of the WSar files found in the deployment directory
	 */
	private List<String> jarList = new ArrayList<String>();

	/**
	 * List of the Web Services available in the deployment directory
	 */
	public Map<String, WSInfo> currentDeployedJars = new HashMap<String, WSInfo>();

	/**
	 * List of the web services needed to be (re)deployed
	 */
	protected List<WSInfo> wsToDeploy = new ArrayList<WSInfo>();

	/**
	 * List of the Web Services needed to be undeployed
	 */
	protected List<WSInfo> wsToUnDeploy = new ArrayList<WSInfo>();

	// Filter to identify Wsar and zip archives.
	private FileFilter serviceFileFilter = new FileFilter() {
		// Directories are rejected even if named like an archive.
		public boolean accept(File file) {
			if (file.isDirectory())
				return false;
			String fn = file.getName();
			return fn.endsWith(".wsar") || fn.endsWith(".zip");
		}
	};

	protected File wsservices_Deploy_Dir;

	protected File wsservices_Working_Dir;

	@Override
	public void init(DeployManager deployManager_,
			IConfigElement deployMonitorConfig) {
		// super init
		super.init(deployManager_, deployMonitorConfig);

		// local init
		wsservices_Deploy_Dir = (File) containerEnv
				.getAttribute("xcontainer.wsservicesDir.deploy");
		wsservices_Working_Dir = (File) containerEnv
				.getAttribute("xcontainer.wsservicesDir.working");

	}

	/*
	 * check whether the main work thread / ws processor is ready , make sure
	 * the web service monitor is ready after them.
	 */
	private boolean checkWSProcessor() {

		// Monitoring needs the ws_processor attribute set by other container code before this
		// thread starts.
		return containerEnv.getAttribute("ws_processor") != null;

	}

	public void run() {

		if (!checkWSProcessor()) {
			logger
					.info("WSProcessor may not be initialized, stop monitor WS Services!");
			return;
		}

		// 删除前次运行时留下的WorkingFile
		deleteOldWorkingFile(wsservices_Working_Dir);

		while (!isStop) {
			logger.info("Start to deploy web service File ");
			checkServices();
			// With hot deployment off, the directory is scanned exactly once.
			if (!isHotDeployment)
				break;
			try {
				Thread.sleep(deployerUpdateInterval);
			} catch (InterruptedException e) {
				// Interruption does not end the loop; only isStop does.
				logger.info("WSDeployMonitor interrupt.");
			}
		}
	}

	/**
	 * Check if there are new services to deploy and do tasks(deploy or
	 * undeploy) if needed
	 */
	public void checkServices() {
		// check only when not updating the services
		synchronized (this) {
			// Find new Services
			findServicesInDirectory();
			// Find new expired service
			checkForUndeployedServices();
			// undeploy expired services
			unDeploy();
			// deploy new services
			doDeploy();
		}

	}

	/**
	 * Parses given directory to get list of files with ending .wsar or .zip
	 */
	protected void findServicesInDirectory() {
		// listFiles returns null if the directory is missing, which is handled below as no files.
		File root = wsservices_Deploy_Dir;
		File[] files = root.listFiles(serviceFileFilter);
		if (files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				// check the extension for deploy File
				String ext = DeployUtil.getFileExtension(file.getName());
				IDeployer deployer = deployManager.getDeployerForExtension(ext);
				if (deployer != null) {
					if ("wsar".equalsIgnoreCase(ext)
							|| "zip".equalsIgnoreCase(ext))
						addFileToDeploy(file, deployer, 0);
				} else {
					logger.info("Can not find Deployer for file type: " + ext);
					logger.info("Give up deploy file: " + file.getName());
				}
			}
		}
	}

	/**
	 * Add new deploy files into the list of files to be deployed
	 */
	public synchronized void addFileToDeploy(File file, IDeployer deployer,
			int type) {
		// The map is keyed by file name, which is also the fileID used for working directories and
		// undeploy.
		WSInfo info = currentDeployedJars.get(file.getName());
		if (info != null) {
			// A changed archive is queued for undeploy and redeploy under the same name; the new
			// entry takes the file's own lastModified.
			if (isHotUpdate && isModified(file, info)) {
				wsToUnDeploy.add(info);

				WSInfo wsInfo = new WSInfo(file, file.getName(), file
						.lastModified(), deployer, type);

				wsToDeploy.add(wsInfo);

				currentDeployedJars.remove(info.getFileID());
				currentDeployedJars.put(wsInfo.getFileID(), wsInfo);
			}
		} else {
			info = new WSInfo(file, file.getName(), file.lastModified(),
					deployer, type);
			currentDeployedJars.put(file.getName(), info);
			wsToDeploy.add(info);
		}
		// Recorded on every scan, changed or not, so checkForUndeployedServices does not treat the
		// file as deleted.
		jarList.add(info.getFileID());
	}

	/**
	 * This will check for the deleted services from the services list, then
	 * delete those services,
	 */
	private synchronized void checkForUndeployedServices() {
		Iterator<String> infoItems = currentDeployedJars.keySet().iterator();
		List<String> tobeRemoved = new ArrayList<String>();
		while (infoItems.hasNext()) {
			String fileName = infoItems.next();
			WSInfo infoItem = currentDeployedJars.get(fileName);
			// 不删除Local Service的描述
			if (infoItem.getType() == 2) {
				continue;
			}
			boolean found = false;
			for (int i = 0; i < jarList.size(); i++) {
				String s = jarList.get(i);
				if (fileName.equals(s)) {
					found = true;
					break;
				}
			}
			if (!found) {
				tobeRemoved.add(fileName);
				wsToUnDeploy.add(infoItem);
			}
		}

		// Remove the elements from the currentDeployedJars list
		// This removal could not be done in the while loop above
		for (int i = 0; i < tobeRemoved.size(); i++) {
			String fileName = tobeRemoved.get(i);
			currentDeployedJars.remove(fileName);
		}
		tobeRemoved.clear();
		// Cleared so the next scan rebuilds the list of present files from scratch.
		jarList.clear();
	}

	/**
	 * This method deploys the new files that needed to be deployed
	 */
	public void doDeploy() {
		try {
			// A failing service is logged and skipped; the rest of the list still deploys.
			if (wsToDeploy.size() > 0) {
				for (WSInfo fileToDeploy : wsToDeploy) {
					long deployStart = System.currentTimeMillis();
					try {
						String wsarLoc = wsservices_Working_Dir
								.getAbsolutePath()
								+ File.separator
								+ fileToDeploy.getFileID();
						// uncompress the wsar archive
						FileUtil.inflate(fileToDeploy.getFile(), wsarLoc);
						fileToDeploy.setServiceWorkingLocation(wsarLoc);

						// Each service's loader is a child of the common wsservices loader, rooted
						// at its extracted directory.
						fileToDeploy.setClassLoader(
								deployManager.wsserviceCommonClassLoader,
								new File(wsarLoc));
						// call the deployer
						IDeployer deployer = fileToDeploy.getDeployer();
						if (deployer != null) {
							deployer.deploy(fileToDeploy);

							// record Time
							long deployEnd = System.currentTimeMillis();
							logger.info("Succeed Deployed Web Service "
									+ fileToDeploy.getFileID() + " in "
									+ (deployEnd - deployStart)
									+ " milliseconds");

						}

					} catch (IOException e) {
						logger.info("Error to Unzip wsar File "
								+ fileToDeploy.getFileID() + " for "
								+ e.toString());
					} catch (DeploymentException e) {
						logger.info("Error to Deploy wsar File "
								+ fileToDeploy.getFileID() + " for "
								+ e.getMessage());
					} catch (RuntimeException e) {
						logger.info("Error to Deploy wsar File "
								+ fileToDeploy.getFileID() + " for "
								+ e.toString());
					}
				}
			}
		} finally {
			// Always cleared, even on a runtime exception, so a failed service is not retried
			// until its file changes or reappears.
			wsToDeploy.clear();
		}
	}

	/**
	 * This method undeploys the deleted services.
	 */
	public void unDeploy() {
		try {
			// Runs before doDeploy, so a modified archive's old working directory is removed
			// before the new copy is inflated into the same path.
			for (int i = 0; i < wsToUnDeploy.size(); i++) {
				WSInfo wsInfo = wsToUnDeploy.get(i);
				// call undeploy on the web service
				try {
					// remove the unzipped files
					// delete directory
					File oldWsarWorkFile = new File(wsservices_Working_Dir,
							wsInfo.getFileID());
					if (oldWsarWorkFile.exists())
						FileUtil.deleteRecursive(oldWsarWorkFile);
					IDeployer deployer = wsInfo.getDeployer();
					if (deployer != null) {
						deployer.unDeploy(wsInfo.getFileID());
						logger.info("UnDeployed Web Service "
								+ wsInfo.getFileID());
					}
				} catch (Exception e) {
					logger.info("Error to UnDeployed  Web Service "
							+ wsInfo.getFileID() + " for " + e.toString());
				}
			}
		} finally {
			wsToUnDeploy.clear();
		}

	}

}
