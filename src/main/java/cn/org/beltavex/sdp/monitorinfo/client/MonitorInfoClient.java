/*
 * Calls the monitor-info web service at busAddress plus "/XMonitorInfoService" through Axis2,
 * making one blocking request per method. updateInfo sends its SQL as an RPC argument and ignores
 * the reply. queryInfo and getCol build a payload in the "monitor" namespace and collect the text
 * of the reply's nodeId or col elements. rawMethod sends the bus address, SQL and job id and turns
 * each returned parameter element into a Parameter bean. The public calls are synchronized, so one
 * instance handles one request at a time. Caught failures are printed and return null, or nothing
 * in the case of updateInfo.
 */
package cn.org.beltavex.sdp.monitorinfo.client;

import cn.org.beltavex.sdp.bpmnengine.common.Parameter;
import cn.org.beltavex.sdp.monitorinfo.service.Util;

import java.io.File;
import java.net.InetAddress;
import java.util.LinkedList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMText;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.databinding.utils.BeanUtil;
import org.apache.axis2.engine.DefaultObjectSupplier;
import org.apache.axis2.rpc.client.RPCServiceClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonitorInfoClient {

	private Logger logger;
	
	//加载日志特性文件
	private void initlogger()
	{
		// Of the calls shown, only queryInfo writes to this logger.
		logger=LoggerFactory.getLogger(MonitorInfoClient.class);
	}
	
	public MonitorInfoClient()
	{
		initlogger();
	}
	
	
	/**
	 * 更新节点状态
	 * @param busAddress：总线地址
	 * @param sql：更新语句
	 */
	public synchronized void updateInfo(String busAddress,String sql)
	{
		try {
			RPCServiceClient sender = null;
			sender = new RPCServiceClient();
			if (sender == null) {
				throw new NullPointerException();
			}
			String webServiceURL;
			String operationName;
			String targetNameSpace;
			webServiceURL = busAddress + "/XMonitorInfoService";
			EndpointReference targetEPR = new EndpointReference(webServiceURL);
			
			Options options = sender.getOptions();
			options.setTo(targetEPR);
			operationName="updateInfo";
			// The SOAP action "urn:updateInfo" and the QName built below, from the service
			// namespace and the operation name, together pick the remote operation.
			options.setAction("urn:"+operationName);
			targetNameSpace = "http://service.monitorinfo.sdp.beltavex.org.cn";
			
			QName opName = new QName(targetNameSpace, operationName);
			Object[] list=new Object[1];
			list[0]=sql;
			// The SQL string is the only RPC argument. The reply is discarded, and any failure is
			// caught and printed below, so the caller cannot tell whether the update took effect.
			sender.invokeBlocking(opName, list);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ;
	}
	
	public synchronized List<String> queryInfo(String busAddress,String monitorAddress,String sql)
	{
		List<String> nodeList=new LinkedList<String>();
		try
		{
			OMFactory omFactory = OMAbstractFactory.getOMFactory();
			OMNamespace omNs=omFactory.createOMNamespace("http://service.monitorinfo.sdp.beltavex.org.cn", "monitor");
			// The payload takes the form queryInfo > sql, monitorAddress, with each element in the
			// "monitor" namespace and its text set from the arguments.
			OMElement inputOME=omFactory.createOMElement("queryInfo", omNs);
			OMElement sqlOME=omFactory.createOMElement("sql", omNs);
			OMText sqlText = omFactory.createOMText(sql);
			sqlOME.addChild(sqlText);
			
			inputOME.addChild(sqlOME);
			
			OMElement mAddOME=omFactory.createOMElement("monitorAddress", omNs);
			OMText mAddText = omFactory.createOMText(monitorAddress);
			mAddOME.addChild(mAddText);
			
			inputOME.addChild(mAddOME);
			logger.info("Client Construct SOAP:"+inputOME);
			
			EndpointReference targetEPR = new EndpointReference(busAddress + "/XMonitorInfoService");
			Options options = new Options();
			options.setTo(targetEPR);
			ServiceClient sender = new ServiceClient();
			sender.setOptions(options);
			options.setAction("urn:queryInfo");
			OMElement response=sender.sendReceive(inputOME);
			logger.info("Client Received:"+response);
			// Starts at the first nodeId found in the reply and walks its following siblings,
			// adding each one's text. For example, two nodeIds with texts 3 and 7 give [3, 7].
			OMElement nodeIds=Util.getFirstChildElementWithName(response, "nodeId");
			while(nodeIds!=null)
			{
				nodeList.add(nodeIds.getText());
				// Every following sibling has to be an element. Its name is not checked, and a
				// non-element sibling fails the cast, which makes the method return null.
				nodeIds=(OMElement)nodeIds.getNextOMSibling();
			}
			return nodeList;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Null means the call or the parsing failed. An empty list means the reply held no nodeId
		// elements.
		return null;
	}
	
	public synchronized List<String> getCol(String busAddress,String sql)
	{
		List<String> resultSet=new LinkedList<String>();
		
		try
		{
			OMFactory omFactory = OMAbstractFactory.getOMFactory();
			OMNamespace omNs = omFactory.createOMNamespace(
					"http://service.monitorinfo.sdp.beltavex.org.cn", "monitor");
			// The payload is a root "sqls" element with one "sql" child holding the query text.
			OMElement sqlData = omFactory.createOMElement("sqls", omNs);
			
			OMElement sqlD=omFactory.createOMElement("sql", omNs);			
			OMText sqlText=omFactory.createOMText(sql);
			sqlD.addChild(sqlText);
			
			sqlData.addChild(sqlD);

			EndpointReference targetEPR = new EndpointReference(busAddress + "/XMonitorInfoService");
			Options options = new Options();
			options.setTo(targetEPR);

			ServiceClient sender = new ServiceClient();
			sender.setOptions(options);
			options.setAction("urn:getCol");

			OMElement response = sender.sendReceive(sqlData);
			// Reads the column values the same way queryInfo reads node ids: it starts at the
			// first col element and collects the text of each following sibling.
			OMElement colOME=Util.getFirstChildElementWithName(response, "col");
			while(colOME!=null)
			{
				resultSet.add(colOME.getText());
				colOME=(OMElement)colOME.getNextOMSibling();
			}

			return resultSet;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 
	 * @param busAddress
	 * @param sql
	 * @param jobId
	 * @return the parameters from the response, or null on a fault
	 */
	public synchronized List<Parameter> rawMethod(String busAddress, String sql, String jobId) {
		try {
			OMFactory fac = OMAbstractFactory.getOMFactory();
			// This namespace and prefix differ from the other calls, and every element in the
			// rawMethod payload uses them.
			OMNamespace omNs = fac.createOMNamespace("http://rawservice.sdp.beltavex.org.cn", "rawMethod");
			EndpointReference targetEPR = new EndpointReference(busAddress+"/XMonitorInfoService");
			Options option = new Options();
			option.setTo(targetEPR);
			option.setAction("urn:rawMethod");
			RPCServiceClient sc = new RPCServiceClient();
			sc.setOptions(option);
			OMElement inputData = this.buildInputElement(busAddress, sql, jobId, fac, omNs);
			OMElement returnData = sc.sendReceive(inputData);
			// A reply without a parameters element yields an empty list, not null.
			List<Parameter> parameters = this.detachParamlistElement(returnData);
			return parameters;
		} catch (AxisFault af) {
			af.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns rawMethod > busAddress, sql, jobId, all in the given namespace. The children are
	 * added after they are built, which fixes their order in the payload.
	 */
	private OMElement buildInputElement(String busAddress, String sql, String jobId, OMFactory fac, OMNamespace omNs) {
		OMElement method = fac.createOMElement("rawMethod", omNs);
		// busAddress element
		OMElement busAddressElement = fac.createOMElement("busAddress", omNs);
		busAddressElement.setText(busAddress);
		
		// sql element
		OMElement sqlElement = fac.createOMElement("sql", omNs);
		sqlElement.setText(sql);
		
		// jobId element
		OMElement jobIdElement = fac.createOMElement("jobId", omNs);
		jobIdElement.setText(jobId);
		
		method.addChild(busAddressElement);
		method.addChild(sqlElement);
		method.addChild(jobIdElement);
		
		return method;
	}
	/**
	 * Returns the beans that could be read and skips any parameter that fails to convert. The list
	 * is empty when the parameters element is missing.
	 */
	private List<Parameter> detachParamlistElement(OMElement returnData) {
		OMElement paramListElement = Util.getFirstChildElementWithName(returnData, "parameters");
		List<Parameter> paramList = new LinkedList<Parameter>();
		if(paramListElement != null)
		{
			System.out.println("Entering parameter list element detaching");
			OMElement omElement = Util.getFirstChildElementWithName(paramListElement, "parameter");
			while(omElement != null)
			{
				try {
					// Uses Axis2 databinding to fill a Parameter bean from the parameter element's
					// content.
					Parameter parameter = (Parameter)BeanUtil.processObject(omElement, Parameter.class, null, true, new DefaultObjectSupplier(), null);
					paramList.add(parameter);
				} catch (AxisFault af) {
					af.printStackTrace();
				}
				// The loop moves to the next sibling outside the try, so a parameter that fails to
				// convert is skipped rather than retried forever.
				omElement = (OMElement) omElement.getNextOMSibling();
			}
			return paramList;
		}
		else
		{
			System.out.println("ParamData is null");
			return paramList;
		}
	}
	
	/**
	 * Demo run: it queries the nodes with status 0 for one job and passes this host's IP as the
	 * monitor address. The bus address comes from the first argument or defaults to a local one,
	 * and the result is discarded.
	 */
	public static void main(String[] args)
	{
		try {
			InetAddress addr = InetAddress.getLocalHost();
			String ip=addr.getHostAddress();
			String sql="select distinct nodeId from monitorinfo where nodeStatus='0' and jobId='111'";
			new MonitorInfoClient().queryInfo(args.length > 0 ? args[0] : "http://localhost:8091", ip, sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
