/*
 * Static facade over the container's service-management object. It turns deployed-service names,
 * per-operation metadata, the WSDL address and the WSDD text into strings, passes counters and
 * lifecycle calls straight through, and writes base64-encoded archives into the deploy directory.
 * Every method shares one IServiceManagement instance obtained when the class loads. Lists come
 * back as '#'-delimited strings, with '~' separating fields within one operation. Some failures
 * yield the text "null" or an empty string instead of an exception.
 */
package org.beltavex.ws.manage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.metaset.MetasetParsingException;
import org.beltavex.ixdavia.rt.xcontainer.management.IServiceManagement;
import org.beltavex.ixdavia.rt.xcontainer.management.ManagementUtil;
import org.beltavex.ixdavia.rt.xcontainer.management.MethodInfoBean;

import sun.misc.BASE64Decoder;

public class ServiceInfo {
	public static final char NL = 10;
	public static final char CR = 13;
	public static final String DEPLOY_DIR = "org.beltavex.ws.container.deployDir";
	public static final String LS = System.getProperty("line.separator",
			new Character(NL).toString());

	/**
	 * Resolved once during class initialization; every public method delegates to this instance,
	 * so a failure here makes the whole class unusable.
	 */
	private static IServiceManagement serviceManagement = ManagementUtil
			.getInstance().getServiceManagement();

	/**
	 * 获取已部署的服务列表
	 * 
	 * @return
	 */
	public static String getDeployedServices() {
		String serviceList = null;
		Set<QName> serviceNames = serviceManagement.getDeployedServicesName();
		// An empty set returns the literal text "null", not a Java null, so callers must compare
		// against that string.
		if (serviceNames.isEmpty()) {
			return "null";
		} else {
			serviceList = "#";
			Iterator<QName> iterator = serviceNames.iterator();
			while (iterator.hasNext()) {
				QName serviceQName = iterator.next();
				// Any service whose local name is SystemInfo is hidden, whatever its namespace.
				if (serviceQName.getLocalPart().equals("SystemInfo")) {
					continue;
				}
				serviceList = serviceList + serviceQName.toString() + "#";
			}
			return serviceList;
		}
	}

	/**
	 * 获取服务的操作信息
	 * 
	 * @param serviceName
	 * @param namespaceURI
	 * @return
	 */
	public static String getOperation(String serviceName, String namespaceURI) {
		Set<MethodInfoBean> methodInfoBeanSet = serviceManagement.getMethodsInfo(
				serviceName, namespaceURI);

		Iterator<MethodInfoBean> iterator = methodInfoBeanSet.iterator();

		// With no methods, the result is just "#". Each method adds
		// "name~params~exchange~style~returns~faults#".
		String methodInfoList = "#";
		while (iterator.hasNext()) {
			MethodInfoBean methodInfoBean = iterator.next();

			String methodName = methodInfoBean.getMethodName();

			List<String> parameters = methodInfoBean.getParameterTypes();
			String parametersInfo = "";
			// Each parameter type is followed by a space, so types int and int give "int int "
			// with a trailing space.
			for (int i = 0; i < parameters.size(); i++) {
				parametersInfo += parameters.get(i) + " ";
			}

			String exchangeModel = methodInfoBean.getExchangeModel();
			String operationStyle = methodInfoBean.getOperationStyle();

			List<String> returnTypes = methodInfoBean.getReturnTypes();
			String returntypesInfo = "";
			for (int i = 0; i < returnTypes.size(); i++) {
				returntypesInfo += returnTypes.get(i) + " ";
			}

			Set<List<String>> faultTypesSet = methodInfoBean.getFaultTypesSet();
			Iterator<List<String>> faultTypeIterator = faultTypesSet.iterator();
			String faultTypeInfo = "";
			// Fault types from all lists are joined with no separator, so the boundaries between
			// type names are lost in the output.
			while (faultTypeIterator.hasNext()) {
				List<String> faultTypeList = faultTypeIterator.next();
				for (int i = 0; i < faultTypeList.size(); i++) {
					faultTypeInfo += faultTypeList.get(i);
				}
			}
			methodInfoList += methodName + "~" + parametersInfo + "~"
					+ exchangeModel + "~" + operationStyle + "~"
					+ returntypesInfo + "~" + faultTypeInfo + "#";

		}

		return methodInfoList;
	}

	/**
	 * 获取WSDL的地址路径
	 * 
	 * @param serviceName
	 * @param namespaceURI
	 * @return
	 */
	public static String getWsdl(String serviceName, String namespaceURI) {
		String dir = serviceManagement.getWSDLFileAbsolutePath(serviceName,
				namespaceURI);
		String wsdlLocation = null;
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance()
				.newMetasetBuilder();

		Metaset wsdl;
		try {
			wsdl = metBuilder.parse(dir);
			// Selects the address elements under definitions/service/port and takes one element
			// via car(). The location attribute of that element is returned.
			Metaset address = wsdl
					.filter("definitions\\service\\port\\address").car();

			wsdlLocation = address.selectorAttributeValue(".\\", "location");
			return wsdlLocation;
		} catch (MetasetParsingException e) {
			e.printStackTrace();
		}

		// Reached only after a parse exception, which is printed and then reported as the literal
		// text "null".
		return "null";

	}

	/**
	 * 获取服务的Wsdd部署文件信息
	 * 
	 * @param serviceName
	 * @param namespaceURI
	 * @return
	 */
	public static String getWsdd(String serviceName, String namespaceURI) {
		String wsdddir = serviceManagement.getWSDDFileAbsolutePath(serviceName,
				namespaceURI);
		String fileContent = "";
		try {
			File wsddFile = new File(wsdddir);

			DataInputStream input = new DataInputStream(new BufferedInputStream(
					new FileInputStream(wsddFile)));

			// 结果 byte 数组
			ByteArrayOutputStream outputstrem = new ByteArrayOutputStream();

			// 4K的数据缓冲
			int nNumber = 0;
			byte[] buffer = new byte[4096];

			// 读取文件内容
			while ((nNumber = input.read(buffer)) != -1) {
				outputstrem.write(buffer, 0, nNumber);
			}
			input.close();
			// Bytes are decoded with the platform default charset. Leading and trailing whitespace
			// is removed on return. A missing file or a read error leaves the result as "".
			fileContent = new String(outputstrem.toByteArray());
		} catch (FileNotFoundException e) {
			System.err.print(serviceName + "的wsdd文件未找到");
		} catch (IOException e) {
			System.err.println("文件读出出错");
		}
		return fileContent.trim();

	}

	/**
	 * 获得部署的服务数
	 * 
	 * @return 部署的服务数
	 */
	public static int getDeployedServiceNum() {
		return serviceManagement.getDeployedServiceNum();
	}

	/**
	 * 获得运行的服务数
	 * 
	 * @return 运行的服务数
	 */
	public static int getRunningServiceNum() {
		return serviceManagement.getRunningServiceNum();
	}

	/**
	 * 获得处理过的服务数
	 * 
	 * @return 处理过的服务数
	 */
	public static int getProcessedServiceNum() {
		return serviceManagement.getProcessedServiceNum();
	}

	/**
	 * 获得调用出错的服务数
	 * 
	 * @return 调用出错的服务数
	 */
	public static int getErrorInvokeNum() {
		return serviceManagement.getErrorInvokeNum();
	}

	/**
	 * 部署服务
	 * 
	 * @param serviceWSAR
	 * @param serviceName
	 * @return
	 */
	public static boolean deployService(String serviceWSAR, String serviceName) {
		String deployDir = System.getProperty(DEPLOY_DIR) + File.separator;
		String dir = deployDir + serviceName + ".wsar";
		// 将base64文本转为文件
		BASE64Decoder base64De = new BASE64Decoder();
		try {
			// The containment check runs before any decoding or writing. A serviceName such as
			// "../x" resolves outside deployDir, so the method returns false and no file is
			// created.
			if (!isInsideDirectory(new File(deployDir), new File(dir))) {
				return false;
			}
			byte[] fileByte = base64De.decodeBuffer(serviceWSAR);
			// FileOutputStream replaces any existing archive with the same name in the deploy
			// directory.
			OutputStream fos = new FileOutputStream(dir);
			fos.write(fileByte);
			fos.close();
			fos = null;
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Both paths are made canonical, which resolves "..", "." and symbolic links, before the
	 * prefix comparison, so only the real location counts.
	 */
	private static boolean isInsideDirectory(File base, File file)
			throws IOException {
		String basePath = base.getCanonicalPath();
		// Without a trailing separator, a base of "/deploy" would also accept "/deploy2/x.wsar",
		// because that path starts with the text "/deploy".
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * 卸载服务
	 * 
	 * @param serviceName
	 * @return
	 */
	public static boolean undeployService(String serviceName, String namespaceURI) {
		// Undeploying needs both the local name and the namespace, whereas stop, start and status
		// calls pass only the service name to the management object.
		return serviceManagement.undeployService(serviceName, namespaceURI);
	}

	/**
	 * 停止服务
	 * 
	 * @param serviceName
	 * @return
	 */
	public static boolean stopService(String serviceName) {
		return serviceManagement.stopService(serviceName);
	}

	/**
	 * 启动服务
	 * 
	 * @param serviceName
	 * @return
	 */
	public static boolean startService(String serviceName) {
		return serviceManagement.startService(serviceName);
	}

	/**
	 * 获取服务的状态
	 * 
	 * @param serviceName
	 * @return
	 */
	public static String getServiceStatus(String serviceName) {

		return serviceManagement.getServiceStatus(serviceName);

	}

}
