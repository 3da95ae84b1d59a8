/*
 * Base class for deploy monitor threads. init reads the name/value parameter children of the
 * monitor config into a map and takes three settings from it: the poll interval in milliseconds,
 * and the hotDeployment and hotUpdate flags, which default to true when absent. Subclasses run the
 * polling loop and check isStop, which stop() sets. isModified and setLastModifiedDate track the
 * newest file timestamp of a service, whether it is a single file or a directory tree.
 * deleteOldWorkingFile empties a working directory.
 */
package org.beltavex.ixdavia.rt.xcontainer.deployment;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.deployment.util.FileUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.apache.axis2.util.JavaUtils;

public abstract class ADeployMonitor implements Runnable {
	final Logger logger = LoggerFactory.getLogger(ADeployMonitor.class);

	protected boolean isStop = false;

	protected DeployManager deployManager;

	protected int deployerUpdateInterval = 30000;

	protected boolean isHotUpdate = true;

	protected boolean isHotDeployment = true;

	protected IContainerEnvironment containerEnv;
	
	public void init(DeployManager deployManager_,
			IConfigElement deployMonitorConfig) {
		this.deployManager = deployManager_;
		this.containerEnv = deployManager.getContainerEnv();

		IConfigElement[] deployConfigParameters = deployMonitorConfig
				.getChildrenWithName("parameter");
		Map<String, String> parameterMap = new HashMap<String, String>();
		for (int i = 0; i < deployConfigParameters.length; i++) {
			// Keyed by the name attribute, so a later parameter with the same name replaces an
			// earlier one.
			parameterMap.put(deployConfigParameters[i].getAttribute("name"),
					deployConfigParameters[i].getValue());
		}
		String deployUpIn = parameterMap.get("deployUpdateInterval");

		if (deployUpIn != null) {
			// A non-numeric value makes parseInt throw NumberFormatException out of init; when the
			// parameter is absent the 30000 default stays.
			deployerUpdateInterval = Integer.parseInt(deployUpIn);
		}
		isHotDeployment = JavaUtils.isTrue(parameterMap.get("hotDeployment"),
				true);
		isHotUpdate = JavaUtils.isTrue(parameterMap.get("hotUpdate"), true);
	}

	public void stop() {
		isStop = true;
	}

	/**
	 * check if the modified date for given Web Service is changes.
	 */
	protected boolean isModified(File file, WSInfo wsInfo) {

		// The current update date
		long currentTimeStamp = wsInfo.getLastModifiedDate();
		// This only raises the stored date, so the result is true only when some file is newer
		// than recorded: stored 1000 with newest file 1500 gives 1500 and true, while newest 800
		// leaves 1000 and false.
		setLastModifiedDate(file, wsInfo);

		if (currentTimeStamp != wsInfo.getLastModifiedDate()) {
			return true;
		}

		return false;
	}

	protected void setLastModifiedDate(File file, WSInfo wsInfo) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				File fileItem = files[i];
				if (fileItem.isDirectory()) {
					setLastModifiedDate(fileItem, wsInfo);
				} else {
					if (wsInfo.getLastModifiedDate() < fileItem.lastModified())
						wsInfo.setLastModifiedDate(fileItem.lastModified());
				}
			}
		} else {
			if (wsInfo.getLastModifiedDate() < file.lastModified()) {
				wsInfo.setLastModifiedDate(file.lastModified());
			}
		}
	}

	protected void deleteOldWorkingFile(File servicesWorkingDir) {
		// To delete all old Working File. 
		for (File oldWorkingFile : servicesWorkingDir.listFiles()) {
			// Each entry is tried separately, so one failed delete does not stop the rest.
			try {
				FileUtil.deleteRecursive(oldWorkingFile);
			} catch (IOException e) {
				e.printStackTrace();
				// ignore the error. 
			}
		}
	}
}
