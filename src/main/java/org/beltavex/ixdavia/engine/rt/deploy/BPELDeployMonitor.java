package org.beltavex.ixdavia.engine.rt.deploy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.deployment.ADeployMonitor;
import org.beltavex.ixdavia.rt.xcontainer.deployment.DeployManager;
import org.beltavex.ixdavia.rt.xcontainer.deployment.DeploymentException;
import org.beltavex.ixdavia.rt.xcontainer.deployment.WSInfo;
import org.beltavex.ixdavia.rt.xcontainer.deployment.deployer.IDeployer;
import org.beltavex.ixdavia.rt.xcontainer.deployment.util.DeployUtil;
import org.beltavex.ixdavia.rt.xcontainer.deployment.util.FileUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;

/**
 * 
 * The BPELDeployMonitor is used to scan the directories for bpel services
 * (1) && check the new added BPEL service to deploy
 * (2) && check the delected BPEL service to undeploy
 * 
 */

public class BPELDeployMonitor extends ADeployMonitor {
	final Logger logger  = LoggerFactory.getLogger(BPELDeployMonitor.class);
	private List<String> barList = new ArrayList<String>();
	public Map<String, WSInfo> currentDeployedBars = new HashMap<String, WSInfo>(); // key:fileID 
	protected List<WSInfo> bpelWSToDeploy = new ArrayList<WSInfo>();
	protected List<WSInfo> bpelWSToUnDeploy = new ArrayList<WSInfo>();
	
	protected File bpelservices_Deploy_Dir;
	protected File bpelservices_Working_Dir;
	
	@Override
	public void init(DeployManager deployManager, IConfigElement deployMonitorConfig) {
		super.init(deployManager, deployMonitorConfig);
		bpelservices_Deploy_Dir = (File) containerEnv.getAttribute("xcontainer.bpelservicesDir.deploy");
		bpelservices_Working_Dir = (File) containerEnv.getAttribute("xcontainer.bpelservicesDir.working");		
	}
	
	private boolean checkBPELProcessor() {
		return containerEnv.getAttribute("bpel_processor") != null;
	}

	public void run() {	
		// Without a processor attribute the monitor returns before scanning anything.
		if(!checkBPELProcessor()) {   // BPEL Processor is Null
			logger.info("BPELProcessor may not be initialized, stop monitor BPEL Services!");
			return;
		}
		deleteOldWorkingFile(bpelservices_Working_Dir);
		
		while (!isStop) {
			logger.info("Start to deploy BPEL Service");
			String id = "";
			checkServices(bpelservices_Deploy_Dir,id);
			// Without hot deployment the directory is scanned exactly once.
			if(!isHotDeployment)
				break;
			try {
				Thread.sleep(deployerUpdateInterval);
			} catch (InterruptedException e) {
                logger.info("BPELDeployMonitor interrupt.");
			}
		}		
	}
	
	/**
	 * Check to scan directory to match the BPEL Services BAR
	 */
	public  void checkServices(File file,String id) {
		// The order matters: findServices fills barList, checkForUndeployedServices compares the
		// deployed map against it and then clears it, and the undeploy queue is drained before new
		// deployments run.
		synchronized (this) {
			findServices(file,id);
			checkForUndeployedServices();
			unDeploy();
			doDeploy();
		}
	}

	/**
	 * Find the bar files in the given directory and its sub-directories.
	 * id is the directory id, eg for deployed/A/B/C/a.bar -> id = A#B#C#a,
	 * file = deployed/A/B/C/a.bar;
	 * 
	 * @param file The file which must be checked to scan the sub-directories
	 * @param id The directory id
	 */
	protected void findServices(File file,String id) {
		// Subdirectory names are joined with "#" into the id, so a bar at A/B/c.bar gets the
		// processId A#B#c.
		File[] subFiles = file.listFiles();
		// get the sub-files
		for (File subFile : subFiles) {
			String name = subFile.getName();
			// for sub-directories
			if (subFile.isDirectory()) {
				if (id.equals("")) {
					findServices(subFile,name);

				} else {
					// for example: ./base1/base/sub-directory
					// id = base1#base#sub-directory
					findServices(subFile,(id + "#" + name));
				}
			} else {
				// only care about bar file
				String ext = DeployUtil.getFileExtension(name);
				// Only files with a "bar" extension, in any letter case, are considered; other
				// files are ignored.
				if ("bar".equalsIgnoreCase(ext)) {
					IDeployer deployer = deployManager.getDeployerForExtension(ext);
					if (deployer != null) {
						String processId = null;
						String str = DeployUtil.getFileNameWithoutExtension(name);
						if (id.equals("")) {
							processId = str;
						} else {
							processId = id + "#" + str;
						}

						// current file to be deployed
						addFileToDeploy(subFile, processId, deployer, 1);
					} else {
						logger.info("Can not find Deployer for file type: " + ext);
						logger.info("Give up deploy file: " + subFile.getName());
					}
				}
			}
		}
	}

	/**
	 * - Check has been the file created a WSInfo? Just check the ProcessID
	 * BPEL-service deployed or not depends the file's fileID, while not to
	 * detect the file content.
	 * 
	 * - If the file's been modified after deploying, it will be update
	 * 
	 * @param file
	 * @param fileID
	 * @param deployer
	 * @param type
	 */
	public  synchronized void addFileToDeploy(File file,
			String fileID, IDeployer deployer, int type) {

		WSInfo info = currentDeployedBars.get(fileID);
		// A known fileID is redeployed only when hot update is on and isModified reports a change;
		// the old info is queued for undeploy and the new one for deploy.
		if (info != null) {
			// file has been deployed, to test if it has been modified since the
			// last deploy:
			if (isHotUpdate && isModified(file, info)) {
				bpelWSToUnDeploy.add(info);
				WSInfo wsInfo = new WSInfo(file, fileID, file.lastModified(), deployer, type);
				bpelWSToDeploy.add(wsInfo);
				
				currentDeployedBars.remove(info.getFileID());
				currentDeployedBars.put(wsInfo.getFileID(),wsInfo);
				
			}
		} else {
			// file has not been deployed
			info = new WSInfo(file, fileID, file.lastModified(), deployer, type);
			currentDeployedBars.put(fileID, info);
			
			bpelWSToDeploy.add(info);
		}
		// Every bar seen in this scan is recorded, changed or not, so checkForUndeployedServices
		// does not treat it as removed.
		barList.add(info.getFileID());
	}
	
	/**
	 * Deal with the undeployed services
	 * compare the differences between the deployed list with the original list
	 * */
	private synchronized void  checkForUndeployedServices() {
		// Deployed IDs not seen in this scan are queued for undeploy; they are collected first and
		// removed after the loop, because removing from the map while iterating its key set would
		// fail.
		Iterator infoItems = currentDeployedBars.keySet().iterator();
		List<String> tobeRemoved = new ArrayList<String>();

		while (infoItems.hasNext()) {
			String fileID = (String) infoItems.next();
			WSInfo infoItem = currentDeployedBars.get(fileID);
			boolean found = false;
			for (int i = 0; i < barList.size(); i++) {
				String s = barList.get(i);
				if (fileID.equals(s)) {
					found = true;
					break;
				}
			}
			if (!found) {
				tobeRemoved.add(fileID);
				bpelWSToUnDeploy.add(infoItem);
			}
		}
		
		for(int i=0; i<tobeRemoved.size(); i++){
			String fileID = tobeRemoved.get(i);
			currentDeployedBars.remove(fileID);
		}
		tobeRemoved.clear();
		// Clearing barList lets the next scan start from an empty list.
		barList.clear();
	}
	
	/**
	 * Deploy bpelws to the working folder and engine
	 */
	public void doDeploy() {
		try{
			if (bpelWSToDeploy.size() > 0) {
				for (WSInfo fileToDeploy:bpelWSToDeploy) {
					long deployStart = System.currentTimeMillis();
					try{
						// create the dir for deploy bpel
						// sample : "/workfile/bpelServices_working/ ....."
						String workingDir = bpelservices_Working_Dir.getAbsolutePath();
						String fileName = fileToDeploy.getFile().getName();
						String fileID = fileToDeploy.getFileID();
						// for deploy bpel
						if (!fileID.equals(DeployUtil.getFileNameWithoutExtension(fileName))) {
							String[] subIds = fileID.split("#");
							for (int j = 0; j < subIds.length - 1; j++) {
								String subId = subIds[j];
								workingDir = workingDir + File.separator + subId;
							}
						}
						workingDir = workingDir + File.separator + fileName;			
						// unzip the fileToDeploy into the workingDir
						FileUtil.inflate(fileToDeploy.getFile(), workingDir);
						
						// save the working location
						fileToDeploy.setServiceWorkingLocation(workingDir);
						IDeployer deployer = fileToDeploy.getDeployer();
						if (deployer != null) {
							deployer.deploy(fileToDeploy);

							long deployEnd = System.currentTimeMillis();
							logger.info("Succeed Deployed BPEL Service " + fileToDeploy.getFileID() + " in " + (deployEnd-deployStart) + " milliseconds");

						}
					} catch (IOException e) {
	                    // An unzip or deploy failure for one file is logged and the loop continues
	                    // with the next file.
	                    logger.info("Error to Unzip bpel File " + fileToDeploy.getFileID() + " for " + e.toString());
					} catch (DeploymentException e1) {
						logger.info("Error to Deploy bpel File " + fileToDeploy.getFileID() + " for " + e1.getMessage());
					}
				}
			}
		}finally{
			// The queue is cleared even after an unexpected exception, so failed entries are not
			// retried on the next scan.
			bpelWSToDeploy.clear();
		}
	}
	
	/**
	 * UnDeploy the files
	 * */
	public void unDeploy() {
		try {
			for (WSInfo wsInfo : bpelWSToUnDeploy) {
				try{
					// locate the working dir of the deployed bpel
					// sample : "/workfile/bpelServices_working/ ....."
					String workingDir = bpelservices_Working_Dir.getAbsolutePath();
					String fileName = wsInfo.getFile().getName();
					String fileID = wsInfo.getFileID();
					// This path is built the same way as in doDeploy, so it locates the directory
					// that doDeploy unpacked into.
					if (!fileID.equals(DeployUtil.getFileNameWithoutExtension(fileName))) {
						String[] subIds = fileID.split("#");
						for (int j = 0; j < subIds.length - 1; j++) {
							String subId = subIds[j];
							workingDir = workingDir + File.separator + subId;
						}
					}
					workingDir = workingDir + File.separator + fileName;

					File oldWsarWorkFile = new File(workingDir);
					if(oldWsarWorkFile.exists())
						FileUtil.deleteRecursive(oldWsarWorkFile);
					IDeployer deployer = wsInfo.getDeployer();
					if (deployer != null) {
						deployer.unDeploy(wsInfo.getFileID());
						logger.info("UnDeployed BPEL Service " + wsInfo.getFileID());
					}
				}catch (Exception e2) {
                    logger.info("Error to UnDeployed BPEL Service " + wsInfo.getFileID() + " for " + e2.toString());
				} 
			}
		}finally{
			// The undeploy queue is always emptied, whether or not each undeploy succeeded.
			bpelWSToUnDeploy.clear();
		}
		
	}
}
