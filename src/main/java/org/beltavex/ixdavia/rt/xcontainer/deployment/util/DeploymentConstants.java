/*
 * Shared string constants for deployment: property keys with an xcontainer prefix for deploy,
 * working and class-loader settings, default relative directory names, and the names and paths of
 * descriptors inside deployed content.
 */
package org.beltavex.ixdavia.rt.xcontainer.deployment.util;

public interface DeploymentConstants {
	String DIR_DEPLOY="xcontainer.deployDir";
	String DIR_WORKING="xcontainer.workingDir";
	
	/**
	 * Each deploy-directory key below has a working-directory counterpart with the same middle
	 * part, ending in .working instead of .deploy.
	 */
	String DIR_DEPLOY_WSSERVICES="xcontainer.wsservicesDir.deploy";
	String DIR_DEPLOY_BPELSERVICES="xcontainer.bpelservicesDir.deploy";
	String DIR_DEPLOY_MODULES="xcontainer.modulesDir.deploy";
	String DIR_DEPLOY_ASPECTS="xcontainer.aspectDir.deploy";

	String DIR_WORKING_WSSERVICES="xcontainer.wsservicesDir.working";
	String DIR_WORKING_BPELSERVICES="xcontainer.bpelservicesDir.working";
	String DIR_WORKING_MODULES="xcontainer.modulesDir.working";
	String DIR_WORKING_ASPECTS="xcontainer.aspectDir.working";
	
	String CLASSLOADER_SYSTEM_DEPLOY="xcontainer.classloader.system.deploy";
	String CLASSLOADER_WSSERVICE_COMMON="xcontainer.classloader.wsservice.common";
	String CLASSLOADER_MODULE_COMMON="xcontainer.classloader.module.common";
	
	String Config_Deploy_Directory="deploy";
	String Config_Work_Directory="work";
	String Config_Deploy_WSService_Path="wsservices";
	String Config_Deploy_Modules_Path="modules";
	String Config_Deploy_BPELService_Path="bpelservices";
	String Config_Deploy_Aspect_Path="aspect";
	
	String META_INF="META-INF";
	String SERVICE_XML="service.xml";
	/**
	 * Unlike SERVICE_XML, this value already includes the META-INF folder, so it is a path from
	 * the archive root rather than a bare file name.
	 */
	String MODULE_XML="META-INF/module.xml";
	
	String SERVICE_PATH="services";
	String SERVICE_DIR_PATH="ServicesDirectory";
	String MODULE_PATH="modules";
	String MODULE_DRI_PATH="ModulesDirectory";
	
}
