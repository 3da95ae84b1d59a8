/*
 * Reads and writes the container's configuration file, either as whole UTF-8 text or as seven
 * '#'-joined settings parsed through a Metaset builder. The file path is asked of the container
 * management service on every call. getConfigInfo builds the string in the order
 * port#debug#deployInterval#dispatcherPriority#protocol#secure#objectPoolSize, and setConfigInfo
 * reads the same order back. Both setters overwrite the file in place and report "success" or
 * "fail".
 */
package org.beltavex.ws.manage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.Attribute;
import org.beltavex.ixdavia.rt.metaset.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.metaset.MetasetParsingException;
import org.beltavex.ixdavia.rt.xcontainer.management.IContainerManagement;
import org.beltavex.ixdavia.rt.xcontainer.management.ManagementUtil;

public class ConfigInfo {
	private static IContainerManagement containerManagement = ManagementUtil
			.getInstance().getContainerManagement();

	/**
	 * 获取配置文件信息
	 * 
	 * @return
	 */
	public static String getConfigFile() {
		try { // 读取文本文件信息
			String dir = containerManagement.getConfigFileAbsolutePath();
			File userConfigFile = new File(dir);

			// Buffered so that the byte-by-byte read loop below does not go to the file for each
			// byte.
			BufferedInputStream input = new BufferedInputStream(
					new FileInputStream(userConfigFile));
			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			int b = -1;
			while ((b = input.read()) != -1) {
				byteOut.write(b);
			}
			input.close();
			// Decoding happens once, after all bytes are collected. The trim also removes any
			// trailing newline.
			String text = new String(byteOut.toByteArray(), "utf-8");
			text = text.trim();
			byteOut.close();
			return text;
		} catch (FileNotFoundException e) {
			return "file is not found";
		} catch (IOException e) {
			return "io error";
		}
	}

	/**
	 * 提交修改过后的配置文件
	 * 
	 * @param text
	 * @return
	 */
	public static String setConfigFile(String text) {
		File configFile = null;
		String dir = containerManagement.getConfigFileAbsolutePath();
		try {
			configFile = new File(dir);
			// FileOutputStream truncates the existing file, so the text replaces all earlier
			// content.
			OutputStream output = new FilterOutputStream(new FileOutputStream(configFile));
			output.write(text.getBytes("utf-8"));
			output.close();
			return "success";

		} catch (FileNotFoundException e) {
			return "fail";
		} catch (IOException e) {
			return "fail";
		}

	}

	private static String deployerUpdateIntervalPath = "xcontainer\\deployment\\wsDeployMonitor\\parameter@name='deployUpdateInterval'";
	
	/**
	 * The debug flag is the value of this element, copied out and written back verbatim, with no
	 * mapping to a logger level.
	 */
	private static String isDebugPath = "xcontainer\\containerEnvironment\\isDebug";
	
	
	private static String objectpoolSizePath = "xcontainer\\containerObjectPool\\objectpools\\objectpool";
	
	private static String httpEnabledPath = "xcontainer\\containerConnectors\\connector\\protocols\\protocol";
	private static String listionPortPath = "xcontainer\\containerConnectors\\connector\\protocols\\protocol\\httpReceiver";

	/**
	 * 获取系统配置信息
	 * 
	 * @return
	 */
	public static String getConfigInfo() {
		String dir = containerManagement.getConfigFileAbsolutePath();
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance()
				.newMetasetBuilder();

		Metaset configuration;
		try {
			configuration = metBuilder.parse(dir);

			String deployerUpdateInterval = configuration.filter(
					deployerUpdateIntervalPath).car().getValue();

			String isDebug = configuration.filter(
					isDebugPath).car().getValue();
			String dispatcherPriority = "10";
			String objectpoolSize = configuration.selectorAttributeValue(
					objectpoolSizePath, "maxsize");

			String httpEnabled = configuration.selectorAttributeValue(
					httpEnabledPath, "enabled");
			String transportProtocol = null;
			// Any enabled value other than exactly "true" gives "smtp". For example "TRUE" or
			// "false" both give "smtp".
			if (httpEnabled.equals("true")) {
				transportProtocol = "http";
			} else {
				transportProtocol = "smtp";
			}
			String listionPort = configuration.selectorAttributeValue(
					listionPortPath, "port");
			String secure = "true";
			// For example, port 8080, isDebug "false", interval 5000, http enabled and pool size
			// 20 give "8080#false#5000#10#http#true#20".
			String configInfo = listionPort + "#" + isDebug + "#"
					+ deployerUpdateInterval + "#" + dispatcherPriority + "#"
					+ transportProtocol + "#" + secure + "#"
					+ objectpoolSize;
			return configInfo;
		} catch (MetasetParsingException e) {
			e.printStackTrace();
		}
		// Reached only after a parse failure has been printed. The caller gets the string "null",
		// not a null reference.
		return "null";

	}

	/**
	 * 修改服务器配置文件信息
	 * 
	 * @return success修改成功,fail修改失败!
	 */
	public static String setConfigInfo(String configInfo) {
		String dir = containerManagement.getConfigFileAbsolutePath();
		// Fewer than seven fields throws ArrayIndexOutOfBoundsException here, before the file is
		// read. A trailing '#' with nothing after it counts as a missing field, because split
		// drops trailing empty strings.
		String[] configInfoList = configInfo.split("#");
		String listionPort = configInfoList[0];
		String isDebug = configInfoList[1];
		String deployeInterval = configInfoList[2];
		String dispatcherPriority = configInfoList[3];
		String transportProtocol = configInfoList[4];
		String messageSecure = configInfoList[5];
		String objectPool = configInfoList[6];
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance()
				.newMetasetBuilder();

		Metaset configuration;
		try {
			configuration = metBuilder.parse(dir);
			Metaset DeployerUpdateInterval = configuration.filter(
					deployerUpdateIntervalPath).car();
			DeployerUpdateInterval.setValue(deployeInterval);
			Metaset IsDebug=configuration.filter(isDebugPath).car();
			// The debug field is stored exactly as given, so getConfigInfo returns the same text.
			IsDebug.setValue(isDebug);
			// Attributes are matched by local name, so only the one named port on the httpReceiver
			// element changes.
			for (Attribute attribute : configuration.filter(listionPortPath).car().getAttributes())
				if (attribute.getLocalPart().equals("port"))
					attribute.setValue(listionPort);
			// Inverse of the derivation in getConfigInfo: only the exact protocol "http" sets
			// enabled to "true".
			for (Attribute attribute : configuration.filter(httpEnabledPath).car().getAttributes())
				if (attribute.getLocalPart().equals("enabled"))
					attribute.setValue("http".equals(transportProtocol) ? "true" : "false");
			// Iterates over the children of the element that car returns for the objectpool path.
			List objectpoolList=configuration.filter(objectpoolSizePath).car().getChildrens();
			for(int i=0;i<objectpoolList.size();i++){
				Metaset objectpool=(Metaset) objectpoolList.get(i);
				
				// Picks maxsize by position. Each pool's second attribute is overwritten, whatever
				// its name, so the attribute order in the file matters.
				Attribute maxsize=(Attribute) objectpool.getAttributes().get(1);
				maxsize.setValue(objectPool);
			}
			
			String configurationInfo = configuration.toXML();
			File configFile = new File(dir);
			OutputStream output = new FilterOutputStream(new FileOutputStream(configFile));
			output.write(configurationInfo.getBytes("utf-8"));
			output.close();
			return "success";

		} catch (MetasetParsingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Every caught failure falls through to here after its stack trace is printed.
		return "fail";
	}

}
