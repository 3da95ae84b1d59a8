/*
 * Exposes the BPEL engine's management data and controls as static methods that return flat
 * strings for a remote caller. The public methods reach the engine through the adapter and
 * container environment held in two static fields, which are fetched once when the class loads.
 * Most list results begin with '#' and end each record with '#', with fields joined by '~'
 * (activity sub-fields by '`'), so an empty list comes back as "#"; the single-record lookups join
 * fields with '#' instead. Ids of deployment units and instances hold '#' inside the engine and
 * are swapped with '/' on some inputs and outputs. Private helpers escape XML text, check that a
 * path stays within a directory, and compare fixed-width time strings for the statistics filters.
 */
package org.beltavex.ixdavia.engine.rt.management;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.beltavex.ixdavia.engine.rt.ActivityInstance;
import org.beltavex.ixdavia.engine.rt.InstanceUnit;
import org.beltavex.ixdavia.engine.rt.PartnerLink;
import org.beltavex.ixdavia.engine.rt.adapter.BPELAdapter;
import org.beltavex.ixdavia.engine.rt.deploy.DeploymentUnit;
import org.beltavex.ixdavia.engine.rt.persistence.ActivityInstanceRecord;
import org.beltavex.ixdavia.engine.rt.persistence.EngineRecord;
import org.beltavex.ixdavia.engine.rt.persistence.ProcessInstanceRecord;
import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;


/**
 * 工作流的一些功能
 */

public class WFInfo{
	
	public static final char NL = '\n';
	public static final char CR = '\r';
	/**
	 * Falls back to "\n" when the system property is absent; normalize writes this separator for a
	 * newline that does not follow a carriage return.
	 */
	public static final String LS = System.getProperty("line.separator", new Character(NL).toString());
	
	/**
	 * Resolved once during class initialization, so every engine-based method shares this one
	 * adapter for the life of the class.
	 */
	private static final BPELAdapter engine = BPELManageUtil.getBpelProcessor();
	/**
	 * Supplies the deploy and working directories as File attributes, used by DeployInstance and
	 * getWFWsdd.
	 */
	private static final IContainerEnvironment containerEnv = BPELManageUtil.getContainerEnvironment();
	
	
	/**
	 * 获取引擎的有关属性
	 */
	public static String getEngineInfo(){
		String name = engine.getName();
		String version = engine.getVersion();
		String description = engine.getDescription();
		String startTime = engine.getStartupTime();
		String databaseType = engine.getDatabase().getType();
		// Each of the five fields is followed by '#', so the result always ends in '#', e.g.
		// "n#v#d#t#db#".
		return name + "#" + version + "#" + description + "#" + startTime + "#" + databaseType + "#";
	}
	
	/**
	 * 获得所有引擎启动历史
	 */
	public static String getEngineHistoryInfo(){
		ArrayList<EngineRecord> engineRecordList = engine.getDatabase().getAllEngineRecords();
		// Starting with "#" means an empty history returns "#"; each record adds
		// "startup~shutdown#".
		String engineHistory = "#"; 
		for(int i=0; i<engineRecordList.size(); i++){
			EngineRecord engineRecord = engineRecordList.get(i);
			engineHistory = engineHistory + engineRecord.getStartupTime() + "~" +
											engineRecord.getShutdownTime() + "#";
		}
		return engineHistory;
	}
	
	
	/**
	 * 获取部署单元id
	 */
	public static String getDeployedInstances(){
		DeploymentUnit[] deploymentUnits = engine.getDeploymentUnitRegistry().getAll();
		String instanceList = "#";
		for (int i = 0; i < deploymentUnits.length; i++) {
			// '#' inside an id is turned into '/' so it cannot be mistaken for the record
			// separator; getActiveInstance and the instance-control methods turn '/' back into
			// '#'.
			String unitId = deploymentUnits[i].getId().replaceAll("#", "/");
			instanceList = instanceList + unitId + "#";
		}
		return instanceList;
	}
		
	
	/**
	 * 获得所有部署单元的部分信息
	 */
	public static String getDeploymentUnitInfo(){
		DeploymentUnit[] deploymentUnitList = engine.getDeploymentUnitRegistry().getAll();
		String deploymentUnitInfo = "#";
		for(int i=0; i<deploymentUnitList.length; i++){
			DeploymentUnit deploymentUnit = deploymentUnitList[i];
			// Unlike getDeployedInstances, the ids here keep any '#', so a reader that splits on
			// '#' would break such a record apart.
			deploymentUnitInfo = deploymentUnitInfo + deploymentUnit.getId() + "~" + 
												  deploymentUnit.getName() + "~" + 
												  deploymentUnit.getVersion() + "~" + 
												  deploymentUnit.getTargetNamespace() + "~" + 
												  deploymentUnit.getDeployTime() + "~" + 
												  deploymentUnit.getState() + 
												  "#";
		}
		return deploymentUnitInfo;
	}
	
	
	/**
	 * 根据部署单元的id得到部署单元信息
	 */
	public static String getDeploymentUnitInfobyId(String id){
		DeploymentUnit deploymentUnit = engine.getDeploymentUnitRegistry().get(id);
		String deploymentUnitInfo = "";
		// Fields are '#'-separated with no leading or trailing '#'; the last field is the current
		// number reported by the unit's instance pool.
		deploymentUnitInfo = deploymentUnitInfo + deploymentUnit.getId() + "#" + deploymentUnit.getName() + "#"
												+ deploymentUnit.getVersion() + "#" + deploymentUnit.getTargetNamespace() + "#"
												+ deploymentUnit.getDeployTime() + "#" + deploymentUnit.getState() + "#"
												+ deploymentUnit.getInstanceUnitPool().getCurrentNumber();
		return deploymentUnitInfo;
	}
	
	
	/**
	 * 根据type部署实例（file为base64编码的.bar文件内容）
	 */
	public static String DeployInstance(String file, String type) {
		File bpelDeployDir = (File)containerEnv.getAttribute("xcontainer.bpelservicesDir.deploy");
		
		// The archive is named after type, e.g. type "orders" becomes "<deploy dir>/orders.bar".
		String dir = bpelDeployDir.getAbsolutePath() + File.separator + type + ".bar";
		try {
			File barFile = new File(dir);
			// Canonical paths are compared, so a type such as "../x" resolves outside the deploy
			// directory, throws here, and is reported as "fail" by the catch below.
			if (!isInsideDir(bpelDeployDir, barFile)) {
				throw new FileNotFoundException(dir);
			}
			// The MIME decoder skips line separators in the Base64 text; malformed Base64 throws
			// IllegalArgumentException, which neither catch handles, so it propagates to the
			// caller.
			byte[] fileByte = java.util.Base64.getMimeDecoder().decode(file);
			// Opening the stream replaces any existing archive with the same name.
			OutputStream fos = new FileOutputStream(barFile);
			fos.write(fileByte);
			fos.close();
			fos = null;
			// "ok" is returned only after the write and close both finished without an exception.
			return "ok";
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "fail";
		} catch (IOException e) {
			e.printStackTrace();
			return "fail";
		}	
	}
	
	
	/**
	 * 卸载实例，尚未实现，始终返回null
	 */
	public static String UnDeployInstance(String type) {
		return null;
	}
	
	
	
	/**
	 * 调用实例，尚未实现，始终返回null
	 */
	public static String invokeInstance(String type, String invokeInfo) {
		return null;
	}
	
	
	/**
	 * 得到bpel流程文件（根据id）
	 */
	public static String getBpel(String id){
		DeploymentUnit deploymentUnit = engine.getDeploymentUnitRegistry().get(id);
		// The path comes from the deployment unit; the whole file is read into memory.
		String dir = deploymentUnit.getBPELPath();
		
		String fileContent = "";
		try {
			File wsdlFile = new File(dir);
			DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(wsdlFile)));
			ByteArrayOutputStream outputstrem = new ByteArrayOutputStream();
			int nNumber = 0;
			byte[] buffer = new byte[4096];
			// Reads 4096-byte chunks until read returns -1 at end of file.
			while ((nNumber = input.read(buffer)) != -1) {
				outputstrem.write(buffer, 0, nNumber);
			}
			input.close();
			// Bytes are decoded with the platform default charset.
			fileContent = new String(outputstrem.toByteArray());
			outputstrem.close();
		} catch (FileNotFoundException e) {
			System.err.print(id + "的bpel文件未找到");
		} catch (IOException e) {
			System.err.println("文件读出出错");  
		}
		// On any failure fileContent is still "", so the caller receives an empty string instead
		// of an exception.
		return fileContent.trim();  
	}
	
	
	
	/**
	 * 得到wsdl文件（根据id）
	 */
	public static String getWSDL(String id){
		DeploymentUnit deploymentUnit = engine.getDeploymentUnitRegistry().get(id);
		// Same read as getBpel, but for the unit's WSDL path; a missing or unreadable file yields
		// "".
		String dir = deploymentUnit.getWSDLPath();
		
		String fileContent = "";
		try {
			File wsdlFile = new File(dir);
			DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(wsdlFile)));
			ByteArrayOutputStream outputstrem = new ByteArrayOutputStream();
			int nNumber = 0;
			byte[] buffer = new byte[4096];
			while ((nNumber = input.read(buffer)) != -1) {
				outputstrem.write(buffer, 0, nNumber);
			}
			input.close();
			fileContent = new String(outputstrem.toByteArray());
			outputstrem.close();
		} catch (FileNotFoundException e) {
			System.err.print(id + "的WSDL文件未找到");
		} catch (IOException e) {
			System.err.println("文件读出出错");  
		}
		return fileContent.trim();  
	}
	
	
	/**
	 * 得到PDD文件（根据id）
	 */
	public static String getPDD(String id){
		DeploymentUnit deploymentUnit = engine.getDeploymentUnitRegistry().get(id);
		// Same read as getBpel, but for the unit's PDD path; a missing or unreadable file yields
		// "".
		String dir = deploymentUnit.getPDDPath();
		
		String fileContent = "";
		try {
			File wsdlFile = new File(dir);
			DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(wsdlFile)));
			ByteArrayOutputStream outputstrem = new ByteArrayOutputStream();
			int nNumber = 0;
			byte[] buffer = new byte[4096];
			while ((nNumber = input.read(buffer)) != -1) {
				outputstrem.write(buffer, 0, nNumber);
			}
			input.close();
			fileContent = new String(outputstrem.toByteArray());
			outputstrem.close();
		} catch (FileNotFoundException e) {
			System.err.print(id + "的PDD文件未找到");
		} catch (IOException e) {
			System.err.println("文件读出出错");  
		}
		return fileContent.trim();  
	}

	
	/**
	 * 得到wsdd(service.xml)的内容，并转义为XML文本（根据type）
	 */
	public static String getWFWsdd(String type){
		File bpelWorkDir = (File)containerEnv.getAttribute("xcontainer.bpelservicesDir.working");
		// Here "<type>.bar" is a directory under the working directory, and the descriptor sits at
		// META-INF/service.xml inside it.
		String dir = bpelWorkDir.getAbsolutePath() + File.separator + type + ".bar" + File.separator 
						+ "META-INF" + File.separator + "service.xml";
		String fileContent = "";
		try {
			File wsdlFile = new File(dir);
			// Keeps a type containing ".." from reading a file outside the working directory; such
			// a path is handled like a missing file.
			if (!isInsideDir(bpelWorkDir, wsdlFile)) {
				throw new FileNotFoundException(dir);
			}
			DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(wsdlFile)));
			ByteArrayOutputStream outputstrem = new ByteArrayOutputStream();
			int nNumber = 0;
			byte[] buffer = new byte[4096];
			while ((nNumber = input.read(buffer)) != -1) {
				outputstrem.write(buffer, 0, nNumber);
			}
			input.close();
			fileContent = new String(outputstrem.toByteArray());
		} catch (FileNotFoundException e) {
			System.err.print(type + "的wsdd文件未找到");
		} catch (IOException e) {
			System.err.println("文件读出出错");  
		}
		
		// Escaped so the descriptor can be carried as text inside XML; a failed read returns "".
		return normalize(fileContent.trim());
	}
	
	
	
	
	
	/**
	 * 获取部署单元的合作伙伴链接
	 */
	public static String getPartnerLinks(String id){
		PartnerLink[] partnerLinkList = engine.getDeploymentUnitRegistry().get(id).getPartnerLinks();
		String partnerLinksInfo = "#";
		for(int i=0; i<partnerLinkList.length; i++){
			PartnerLink partnerLink = partnerLinkList[i];
			// Each partner link gives six '~'-joined fields: name, my role, partner role, link
			// type, my endpoint and partner endpoint.
			partnerLinksInfo = partnerLinksInfo + partnerLink.getName() + "~" + 
												  partnerLink.getMyRole() + "~" +
												  partnerLink.getPartnerRole() + "~" + 
												  partnerLink.getPartnerLinkType() + "~" + 
												  partnerLink.getMyEndpoint() + "~" + 
												  partnerLink.getPartnerEndpoint() +
												  "#";
		}
		return partnerLinksInfo;
	}
	
	
	
	/**
	 * 根据部署单元id获取该部署单元下所有流程实例的部分信息
	 */
	public static String getInstanceUnits(String id){
		// One record per live instance in this unit's pool; the second field repeats the owning
		// unit's id.
		InstanceUnit[] instanceUnitList = engine.getDeploymentUnitRegistry().get(id).getInstanceUnitPool().getAll();
		String InstanceUnitsInfo = "#";
		for(int i=0; i<instanceUnitList.length; i++){
			InstanceUnit instanceUnit = instanceUnitList[i];
			
			InstanceUnitsInfo = InstanceUnitsInfo + instanceUnit.getId() + "~" + 
													instanceUnit.getDeploymentUnit().getId() + "~" +
													instanceUnit.getStartTime() + "~" +
													instanceUnit.getEndTime() + "~" +
													instanceUnit.getState() + "#"; 
		}
		return	InstanceUnitsInfo;			
	}
	
	
	
	
	/**
	 * 获取所有部署单元下所有流程实例的部分信息
	 */
	public static String getAllInstanceUnits(){
		DeploymentUnit[] deploymentUnitList = engine.getDeploymentUnitRegistry().getAll();
		String InstanceUnitsInfo = "#";
		for(int i=0; i<deploymentUnitList.length; i++){
			// Records are grouped by unit order in the registry, then pool order; with no units or
			// no instances the result is "#".
			InstanceUnit[] instanceUnitList = deploymentUnitList[i].getInstanceUnitPool().getAll();
			for(int j=0; j<instanceUnitList.length; j++){
				InstanceUnit instanceUnit = instanceUnitList[j];
				
				InstanceUnitsInfo = InstanceUnitsInfo + instanceUnit.getId() + "~" + 
						                                instanceUnit.getDeploymentUnit().getId() + "~" +
						                                instanceUnit.getStartTime() + "~" +
						                                instanceUnit.getEndTime() + "~" +
						                                instanceUnit.getState() + "#"; 
			}
		}
		return	InstanceUnitsInfo;			
	}

	
	
	
	/**
	 * 根据流程实例id得到流程实例信息
	 */
	public static String getInstanceUnitsbyId(String id){
		DeploymentUnit[] deploymentUnitList = engine.getDeploymentUnitRegistry().getAll();
		String InstanceUnitsInfo = "";
		for(int i=0; i<deploymentUnitList.length; i++){
			// Every unit's pool is asked for the id; the first non-null match is formatted and the
			// loop stops, and if none matches the result is "" (no leading '#').
			InstanceUnit instanceUnit = deploymentUnitList[i].getInstanceUnitPool().get(id);
			if(instanceUnit != null){
				InstanceUnitsInfo = InstanceUnitsInfo + instanceUnit.getId() + "#" + 
		                					            instanceUnit.getDeploymentUnit().getId() + "#" +
		                					            instanceUnit.getStartTime() + "#" +
		                					            instanceUnit.getEndTime() + "#" +
		                					            instanceUnit.getState(); 
				break;
			}
			
		}
		return	InstanceUnitsInfo;			
	}
	
	
	
	
	/**
	 * 获取一个部署单元所有历史流程实例的部分信息（根据流程名称）
	 */
	public static String getHistoryInstanceUnits(String id){
		// The argument is passed to the database as the process type filter.
		ArrayList<ProcessInstanceRecord> processInstanceRecordAL = engine.getDatabase().getProcessInstanceRecordsByType(id);
		String historyInstanceUnitsInfo = "#";
		for(int i = 0; i < processInstanceRecordAL.size(); i++) {
			ProcessInstanceRecord processInstanceRecord = processInstanceRecordAL.get(i);
			historyInstanceUnitsInfo = historyInstanceUnitsInfo + processInstanceRecord.getId() + "~" +
																  processInstanceRecord.getType() + "~" +
																  processInstanceRecord.getStartTime() + "~" +
																  processInstanceRecord.getEndTime() + "~" +
																  processInstanceRecord.getState() + "#"; 
		}
		return	historyInstanceUnitsInfo;
	}
	
	
	
	
	/**
	 * 按流程类型统计所有历史流程实例的个数
	 */
	public static String getHistoryInstanceCount(){
		ArrayList<ProcessInstanceRecord> processInstanceRecordAL = engine.getDatabase().getAllProcessInstanceRecords();
		ArrayList<TypeInfo> result = new ArrayList<TypeInfo>();
		for(int i = 0; i < processInstanceRecordAL.size(); i++) {
			ProcessInstanceRecord processInstanceRecord = processInstanceRecordAL.get(i);
			String type = processInstanceRecord.getType();
			// Counts per type in order of first appearance, e.g. record types A, B, A give
			// "#A~2#B~1#".
			if(search(result, type) == null) {
				result.add(new TypeInfo(type, 1));
			}
			else {
				// The TypeInfo found here is the same object stored in result, so setting its
				// count updates the list in place.
				TypeInfo typeInfo = search(result, type);
				int count = typeInfo.getCount();
				count++;
				typeInfo.setCount(count);
			}
		}
		String instanceCount = "#";
		for(int i = 0; i < result.size(); i++) {
			TypeInfo typeInfo = result.get(i);
			instanceCount = instanceCount + typeInfo.getType() + "~" + typeInfo.getCount() + "#";
		}
		return instanceCount;
	}

	
	
	/**
	 * Linear scan returning the first entry whose type equals the given one, or null when none
	 * does.
	 */
	private static TypeInfo search(ArrayList<TypeInfo> al, String type){
		for(int i = 0; i < al.size(); i++){
			if(al.get(i).getType().equals(type)) {
				return al.get(i);
			}
		}
		return null;
	}
	
	
	/**
	 * 获得正在运行的流程实例（根据流程类型name）
	 */
	public static String getActiveInstance(String type){
		// Callers pass the unit id in '/' form; e.g. "a/b" becomes the registry key "a#b", and the
		// output converts it back.
		String t1 = type.replaceAll("/", "#");
		InstanceUnit[] wfRuntimeContexts = engine.getDeploymentUnitRegistry().get(t1).getInstanceUnitPool().getAll();
		String InstanceList = "#";
		for(int i=0; i<wfRuntimeContexts.length; i++){
			InstanceUnit wrc = wfRuntimeContexts[i];
			
			// Instances whose id is null are left out of the result.
			if(wrc.getId() != null){
				InstanceList += t1.replaceAll("#", "/") + "~";
				InstanceList += wrc.getId().replaceAll("#", "/") + "~";
				InstanceList += wrc.getStartTime() + "~";
				
				// Any state outside 1 to 5, e.g. 0, is reported as INITIATED.
				String state = "INITIATED";
				int instanceState = wrc.getState();
				if(instanceState == 1) {
					state = "RUNNING";
				}
				else if(instanceState == 2) {
					state = "ACTIVE";
				}
				else if(instanceState == 3) {
					state = "SUSPENDED";
				}
				else if(instanceState == 4) {
					state = "COMPLETED";
				}
				else if(instanceState == 5) {
					state = "TERMINATED";
				}
				InstanceList += state + "~";
				
				// Each activity adds six '`'-terminated sub-fields: name (the type when the name
				// is null), type, start, end, state text, then an empty one.
				for(int j = 0; j < wrc.getActivityInstances().size(); j++){
					ActivityInstance war = wrc.getActivityInstances().get(j);
					String activityName = war.getName();
					if(activityName == null) {
						activityName = war.getType();
					}
					InstanceList = InstanceList + activityName + "`";
					InstanceList = InstanceList + war.getType() + "`";
					InstanceList = InstanceList + war.getStartTime() + "`";
					if(null == "") {
						InstanceList = InstanceList + war.getEndTime() + "`";
					}
					else {
						InstanceList = InstanceList + war.getEndTime() + "`";
					}
					int stateInt = war.getState();
					// Any activity state outside 0 to 3 is reported as COMPLETED.
					String stateStr = "COMPLETED";
					if(stateInt == 0) {
						stateStr = "INACTIVE";
					}
					else if(stateInt == 1) {
						stateStr = "ACTIVE";
					}
					else if(stateInt == 2) {
						stateStr = "SUSPENDED";
					}
					else if(stateInt == 3) {
						stateStr = "COMPLETED";
					}
					InstanceList = InstanceList + stateStr + "`";
					if(null == "") {
						InstanceList = InstanceList + "" + "`";
					}
					else {
						InstanceList = InstanceList + "" + "`";
					}
				}
				// A record thus ends "~#", e.g. "a/b~a/b:1~t0~RUNNING~n`seq`t0`t1`ACTIVE``~#".
				InstanceList = InstanceList + "~";
				InstanceList = InstanceList + "#";
				}
		}
		return InstanceList;
	}
	
	
	
	/**
	 * 根据实例id获得节点信息
	 */
	public static String getActivity(String instanceID){
		// The id is expected as "<unit id>:<rest>", e.g. "a/b:7" becomes "a#b:7" with unit key
		// "a#b"; without ':' indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		String inId = instanceID.replaceAll("/", "#");
		int k = inId.indexOf(":");
        String t1 = inId.substring(0, k);
        // Both the registry key and the pool lookup use the '#' form.
        InstanceUnit instanceUnit = engine.getDeploymentUnitRegistry().get(t1).getInstanceUnitPool().get(inId);
        ArrayList<ActivityInstance> al = instanceUnit.getActivityInstances();
        String activityInfo = "#";
        for(int i = 0; i < al.size(); i++){
        	ActivityInstance activityInstance = al.get(i);
        	// Unlike getActiveInstance, a null name is not replaced by the type and is printed as
        	// "null".
        	activityInfo = activityInfo + activityInstance.getType() + "~" +
        								  activityInstance.getName() + "~" + 
        								  activityInstance.getStartTime() + "~" +
        								  activityInstance.getEndTime() + "~";
        	int stateInt = activityInstance.getState();
			String stateStr = "COMPLETED";
			// Same mapping as in getActiveInstance: 0 INACTIVE, 1 ACTIVE, 2 SUSPENDED, and
			// anything else COMPLETED.
			if(stateInt == 0) {
				stateStr = "INACTIVE";
			}
			else if(stateInt == 1) {
				stateStr = "ACTIVE";
			}
			else if(stateInt == 2) {
				stateStr = "SUSPENDED";
			}
			else if(stateInt == 3) {
				stateStr = "COMPLETED";
			}
        	activityInfo = activityInfo + stateStr + "#";
        }
		return activityInfo;
	}
	
	
	
	
	
	/**
	 * 根据实例id获得被终结节点信息(历史流程实例id)
	 */
	public static String getHistoryActivity(String instanceID) {
		// The id is passed to the database unchanged, with no '/' to '#' conversion.
		ArrayList<ActivityInstanceRecord> al = engine.getDatabase().getActivityInstanceRecordsByProcessInstanceId(instanceID);
        String activityInfo = "#";
        for(int i = 0; i < al.size(); i++){
        	ActivityInstanceRecord activityInstanceRecord = al.get(i);
        	// Fields are type, id, start, end and the raw numeric state, without mapping to names.
        	activityInfo = activityInfo + activityInstanceRecord.getType() + "~" +
        							activityInstanceRecord.getId() + "~" + 
        							activityInstanceRecord.getStartTime() + "~" +
        							activityInstanceRecord.getEndTime() + "~" +
        							activityInstanceRecord.getState() + "#";
        }
		return activityInfo;
	}
	
	
	/**
	 * 流程激活到暂停(根据部署单元id)
	 */
	public static String ActivetoSuspend(String type){
		DeploymentUnit deploymentUnit = engine.getDeploymentUnitRegistry().get(type);
		int state = deploymentUnit.getState();
		// Only a unit in state 0 is suspended; the answer is the text "true" or "false", not a
		// boolean.
		if(state == 0){
			deploymentUnit.suspended();
			return "true";
		}
		else {
			return "false";
		}
	}
	
	
	/**
	 * 流程暂停到激活(根据部署单元id)
	 */
	public static String SuspendtoActive(String type){
		DeploymentUnit deploymentUnit = engine.getDeploymentUnitRegistry().get(type);
		int state = deploymentUnit.getState();
		// Only a unit in state 1 is reactivated; any other state leaves it unchanged and returns
		// "false".
		if(state == 1){
			deploymentUnit.activize();
			return "true";
		}
		else {
			return "false";
		}
	}
	
	
	
	/**
	 * 实例运行到暂停(根据实例id)
	 */
	public static String RunningtoSuspend(String instanceID){
		// Parses the instance id the same way as getActivity, so the same ':' requirement applies.
		String inId = instanceID.replaceAll("/", "#");
		int k = inId.indexOf(":");
		String t1 = inId.substring(0, k);
		InstanceUnit instanceUnit = engine.getDeploymentUnitRegistry().get(t1).getInstanceUnitPool().get(inId);
		int state = instanceUnit.getState();
		// State 1 is the value getActiveInstance reports as RUNNING; other states are left
		// untouched.
		if(state == 1){
			instanceUnit.suspend();
			return "true";
		}
		else {
			return "false";
		}
	}
	
	
	
	/**
	 * 实例运行到终结(根据实例id)
	 */
	public static String RunningtoTerminate(String instanceID){
		String inId = instanceID.replaceAll("/", "#");
		int k = inId.indexOf(":");
		String t1 = inId.substring(0, k);
		InstanceUnit instanceUnit = engine.getDeploymentUnitRegistry().get(t1).getInstanceUnitPool().get(inId);
		int state = instanceUnit.getState();
		// Terminates only from state 1; a suspended instance goes through SuspendtoTerminate
		// instead.
		if(state == 1){
			instanceUnit.terminate();
			return "true";
		}
		else {
			return "false";
		}
	}
	
	
	
	/**
	 * 实例暂停到运行(根据实例id)
	 */
	public static String SuspendtoRunning(String instanceID){
		String inId = instanceID.replaceAll("/", "#");
		int k = inId.indexOf(":");
		String t1 = inId.substring(0, k);
		InstanceUnit instanceUnit = engine.getDeploymentUnitRegistry().get(t1).getInstanceUnitPool().get(inId);
		int state = instanceUnit.getState();
		// State 3 is the value reported as SUSPENDED; only then is resume called.
		if(state == 3){
			instanceUnit.resume();
			return "true";
		}
		else {
			return "false";
		}
	}
	
	
	
	
	/**
	 * 实例暂停到终结(根据实例id)
	 */
	public static String SuspendtoTerminate(String instanceID){
		String inId = instanceID.replaceAll("/", "#");
		int k = inId.indexOf(":");
		String t1 = inId.substring(0, k);
		InstanceUnit instanceUnit = engine.getDeploymentUnitRegistry().get(t1).getInstanceUnitPool().get(inId);
		int state = instanceUnit.getState();
		// Terminates only from state 3, mirroring RunningtoTerminate for running instances.
		if(state == 3){
			instanceUnit.terminate();
			return "true";
		}
		else {
			return "false";
		}
	}

	
	
	
	/**
	 * 流程历史实例按时间段、流程名称和状态进行简单统计
	 */
	public static String ProcessStatistic(String beginTime, String endTime, String type, String status) {
		ArrayList<ProcessInstanceRecord> processInstanceRecordAL = engine.getDatabase().getProcessInstanceRecordsByType(type);
		// 4 为已完成状态；status为"FinishTime"时只统计已完成的实例，否则只统计未完成的实例
		int state = 0;
		// status must be non-null, since equals is called on it; any value other than "FinishTime"
		// selects the unfinished records.
		if(status.equals("FinishTime")){
			state = 4;
		}
		ArrayList<ProcessInstanceRecord> statisticAL = new ArrayList<ProcessInstanceRecord>();
		for(int i = 0; i < processInstanceRecordAL.size(); i++) {
			ProcessInstanceRecord processInstanceRecord = processInstanceRecordAL.get(i);
			if(state == 4) {
				// A record is kept when its start is not earlier than beginTime and its end is not
				// later than endTime, both compared by compareTime on the first 19 characters.
				if(processInstanceRecord.getState() == 4 && compareTime(processInstanceRecord.getStartTime(), beginTime) && compareTime(endTime, processInstanceRecord.getEndTime())) {
					statisticAL.add(processInstanceRecord);
				}
			}
			else{
				if(processInstanceRecord.getState() != 4 && compareTime(processInstanceRecord.getStartTime(), beginTime) && compareTime(endTime, processInstanceRecord.getEndTime())) {
					statisticAL.add(processInstanceRecord);
				}
			}
		}
		String processStatisticInfo = "#";
		for(int i = 0; i < statisticAL.size(); i++) {
			ProcessInstanceRecord processInstanceRecord = statisticAL.get(i);
			processStatisticInfo = processStatisticInfo + processInstanceRecord.getId() + "~" +
					                                      processInstanceRecord.getType() + "~" + 
					                                      processInstanceRecord.getStartTime() + "~" +
					                                      processInstanceRecord.getEndTime() + "~" +
					                                      processInstanceRecord.getState() + "#";
		}
		return processStatisticInfo;
	}
	
	
	
	/**
	 * 按时间段和状态对所有流程历史实例简单统计
	 */
	public static String TypeStatistic(String beginTime, String endTime, String status) {
		// Same filter and output format as ProcessStatistic, applied to records of every type.
		ArrayList<ProcessInstanceRecord> processInstanceRecordAL = engine.getDatabase().getAllProcessInstanceRecords();
		int state = 0;
		if(status.equals("FinishTime")){
			state = 4;
		}
		ArrayList<ProcessInstanceRecord> statisticAL = new ArrayList<ProcessInstanceRecord>();
		for(int i = 0; i < processInstanceRecordAL.size(); i++) {
			ProcessInstanceRecord processInstanceRecord = processInstanceRecordAL.get(i);
			if(state == 4) {
				if(processInstanceRecord.getState() == 4 && compareTime(processInstanceRecord.getStartTime(), beginTime) && compareTime(endTime, processInstanceRecord.getEndTime())) {
					statisticAL.add(processInstanceRecord);
				}
			}
			else{
				if(processInstanceRecord.getState() != 4 && compareTime(processInstanceRecord.getStartTime(), beginTime) && compareTime(endTime, processInstanceRecord.getEndTime())) {
					statisticAL.add(processInstanceRecord);
				}
			}
		}
		String processStatisticInfo = "#";
		for(int i = 0; i < statisticAL.size(); i++) {
			ProcessInstanceRecord processInstanceRecord = statisticAL.get(i);
			processStatisticInfo = processStatisticInfo + processInstanceRecord.getId() + "~" +
						                                  processInstanceRecord.getType() + "~" + 
						                                  processInstanceRecord.getStartTime() + "~" +
						                                  processInstanceRecord.getEndTime() + "~" +
						                                  processInstanceRecord.getState() + "#";
		}
		return processStatisticInfo;
	}
	
	
	/**
	 * 转义XML特殊字符，并统一换行符
	 */
	private static String normalize(String s) {
		StringBuffer str = new StringBuffer();
		// A null input gives a length of 0 and so returns "".
		int len = (s != null) ? s.length() : 0;
		for (int i = 0; i < len; i++) {
			char ch = s.charAt(i);
			switch (ch) {
			// "a\nb" becomes "a" + LS + "b", while in "a\r\nb" the '\r' is copied by default and
			// the '\n' follows it as-is, so an existing CRLF is kept rather than doubled.
			case NL:
				if (i > 0) {
					// When i > 0, str is never empty, because every earlier character appended at
					// least one character.
					char lastChar = str.charAt(str.length() - 1);
					if (lastChar != CR) {
						str.append(LS);
					}
					else {
						str.append(NL);
					}
				}
				else {
					str.append(LS);
				}
				break;
			// Only <, >, & and the double quote are escaped; all other characters are copied
			// unchanged.
			case '<':
				str.append("&lt;");
				break;
			case '>':
				str.append("&gt;");
				break;
			case '&':
				str.append("&amp;");
				break;
			case '"':
				str.append("&quot;");
				break;
			default:
				str.append(ch);
			}
		}
		return (str.toString());
	}
	
	
	/**
	 * 判断target是否位于base目录之内
	 */
	private static boolean isInsideDir(File base, File target) throws IOException {
		// Canonical paths resolve "." and ".." segments and symbolic links before the prefix test.
		String basePath = base.getCanonicalPath();
		// The trailing separator keeps a sibling sharing the prefix, such as "deploy2" next to
		// "deploy", from counting as inside.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		// Because basePath ends with a separator, a target equal to the base directory itself
		// returns false.
		return target.getCanonicalPath().startsWith(basePath);
	}
	
	
	/**
	 * 比较前19个字符表示的时间，firstTime不早于secondTime时返回true
	 */
	private static boolean compareTime(String firstTime, String secondTime){
		// Both strings need at least 19 characters or charAt throws
		// StringIndexOutOfBoundsException; characters are compared by code, so the order is right
		// only for fixed-width time text with the most significant part first.
		for(int i = 0; i < 19; i++){
			if(firstTime.charAt(i) > secondTime.charAt(i)){
				return true;
			}
			else if(firstTime.charAt(i) < secondTime.charAt(i)) {
				return false;
			}
		}
		// Equal first 19 characters count as not earlier, so the bounds in the statistics filters
		// are inclusive.
		return true;
	}
	
}
