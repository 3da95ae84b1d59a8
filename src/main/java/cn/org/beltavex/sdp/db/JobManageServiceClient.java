/*
 * Calls the remote job service over SOAP through Axis2. Each public method builds the same element
 * shapes that JobManageService reads, sends them with sendReceive to the configured URL under a
 * fixed action, and decodes the reply. updateJobState turns the reply text into a boolean.
 * getJobSet converts the reply to a Metaset and deserializes it into a list of JobInfo. Errors are
 * printed and mapped to false or null instead of being thrown.
 */
package cn.org.beltavex.sdp.db;

import cn.org.IxdaVia.XConvertion;
import cn.org.beltavex.sdp.db.bean.JobInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.util.JavaObjectDeserializeUtil;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMText;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

public class JobManageServiceClient {
	private EndpointReference targetEPR;
	private String url;

	public static void main(String[] args) {
		// Uses the first command-line argument as the service URL, or a built-in default when none
		// is given.
		String url = args.length > 0 ? args[0] : "http://localhost:8091/XJobManageService";
		JobManageServiceClient dbClient = new JobManageServiceClient(url);
		System.out.println("-------------------");
		List<JobInfo> resultSet = dbClient.getJobSet("end");
		System.out.println(resultSet.size());
		// Assumes at least one job is in state "end"; an empty result makes get(0) throw.
		System.out.println(resultSet.get(0).getJobId());
	}
	
	public JobManageServiceClient(String url) {
		this.url = url;
	}
	
	/**
	 * Sends jobid, csName and state as child elements of an updateJobState element; the server
	 * finds them by name, so their order does not matter.
	 */
	public boolean updateJobState(String jobid, String csName, String state) {
		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMNamespace omNs = fac.createOMNamespace(
				"http://db.bpmnengine.sdp.beltavex.org.cn", "db");
		
		OMElement jobidElement = fac.createOMElement("jobid", omNs);
		OMText textData = fac.createOMText(jobid);
		jobidElement.addChild(textData);
		
		OMElement csNameElement = fac.createOMElement("csName", omNs);
		csNameElement.addChild(fac.createOMText(csName));
		
		OMElement stateElement = fac.createOMElement("state", omNs);
		OMText stateData = fac.createOMText(state);
		stateElement.addChild(stateData);
		
		OMElement oElement = fac.createOMElement("updateJobState", omNs);
		oElement.addChild(jobidElement);
		oElement.addChild(csNameElement);
		oElement.addChild(stateElement);
		
		boolean isSuccess = false;
		try {
			// A new endpoint and ServiceClient are built on every call, so the URL is read afresh
			// each time.
			this.targetEPR = new EndpointReference(this.url);
			Options options = new Options();
			options.setTo(targetEPR);
			options.setAction("urn:updateJobState");
			// Chunked transfer encoding is switched off for this request.
			options.setProperty(org.apache.axis2.kernel.http.HTTPConstants.CHUNKED, Boolean.FALSE);
			ServiceClient sender = new ServiceClient();
			sender.setOptions(options);
			
			System.out.println("data: " + oElement);
			OMElement response = sender.sendReceive(oElement);
			// Boolean.parseBoolean yields true only for the text "true" in any case, so any other
			// reply, or an exception, gives false.
			isSuccess = Boolean.parseBoolean(response.getText());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	
	/**
	 * Returns the jobs in the given state as JobInfo objects, or null if the call or decoding
	 * fails.
	 */
	public List<JobInfo> getJobSet(String state) {
		List<JobInfo> list = new LinkedList<JobInfo>();
		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMNamespace omNs = fac.createOMNamespace(
				"http://db.bpmnengine.sdp.beltavex.org.cn", "db");
		
		OMElement stateElement = fac.createOMElement("state", omNs);
		OMText stateData = fac.createOMText(state);
		stateElement.addChild(stateData);
		
		OMElement oElement = fac.createOMElement("getJobSet", omNs);
		oElement.addChild(stateElement);
		
		try {
			this.targetEPR = new EndpointReference(this.url);
			Options options = new Options();
			options.setTo(targetEPR);
			options.setAction("urn:getJobSet");
			ServiceClient sender = new ServiceClient();
			sender.setOptions(options);  
			
			options.setProperty(org.apache.axis2.kernel.http.HTTPConstants.CHUNKED, Boolean.FALSE);
			OMElement response = sender.sendReceive(oElement); 
			
			XConvertion convertion = new XConvertion();
			// The reply element is converted to a Metaset before decoding, and its XML is printed
			// for inspection.
			Metaset responseMetaset = convertion.convertFromOM2MS(response);
			System.out.println(responseMetaset.asXML());
			if (response == null) {
				return null;
			}
			ArrayList<JobInfo> resultArrayList = new ArrayList<JobInfo>();
			Object[] paramters = new Object[]{resultArrayList};
			Type[] types = new Type[]{JobInfo.class};
			// Builds the generic type ArrayList<JobInfo> at runtime so the deserializer knows
			// which element class to create.
			Type type = ParameterizedTypeImpl.make(ArrayList.class, types, List.class);
			Type[] Types = new Type[]{type};
			// One type is passed, so the first result is the decoded list.
			Object[] results = JavaObjectDeserializeUtil.deserializeJavaObject(responseMetaset, Types);
			resultArrayList = (ArrayList<JobInfo>)results[0];
			return resultArrayList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
