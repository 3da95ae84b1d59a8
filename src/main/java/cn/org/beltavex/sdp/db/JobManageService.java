/*
 * Serves job-state requests given as Axiom elements and backs them with JobStateDB. updateJobState
 * reads the job id, state and csName children, stores them, and answers with a "true"/"false" text
 * element. getJobSet reads a state, queries the matching jobs, serializes the list into a Metaset
 * and converts it back to an element. Both methods locate children through
 * getFirstChildElementWithName and share one JobStateDB, created in the constructor after the
 * logger.
 */
package cn.org.beltavex.sdp.db;

import cn.org.IxdaVia.XConvertion;
import cn.org.beltavex.sdp.db.bean.JobInfo;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xcontainer.rpc.SerializationException;
import org.beltavex.ixdavia.rt.xcontainer.util.JavaObjectSerializeUtil;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMNode;
import org.apache.axiom.om.OMText;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobManageService {

	private JobStateDB jStateDB;
	
	private Logger logger;
	
	public JobManageService() {
		// The logger is set up before JobStateDB is created, so the working directory is printed
		// first.
		this.initlogger();
		this.jStateDB = new JobStateDB();
	}
	
	private void initlogger() {
		// An empty relative path resolves to the current working directory, which is where
		// relative config files are looked up.
		System.out.println("log4j.properties path: "
				+ new File("").getAbsolutePath());
		this.logger = LoggerFactory.getLogger(JobManageService.class);
	}
	
	/**
	 * @param: 包括3个参数 csName, jobid, state
	 * */
	public OMElement updateJobState(OMElement data) {
		logger.info("Start to updateJobState");
		// Each of the three children must be present with a text node as its first child; a
		// missing element yields null and the cast or dereference below throws.
		OMElement idOmElement = getFirstChildElementWithName(data, "jobid");
		OMText jobidText = (OMText)idOmElement.getFirstOMChild();
		
		OMElement stateOmElement = getFirstChildElementWithName(data, "state");
		OMText stateText = (OMText)stateOmElement.getFirstOMChild();
		
		OMElement csNameOME = getFirstChildElementWithName(data, "csName");
		OMText csNameText = (OMText)csNameOME.getFirstOMChild();
		// JobStateDB.insert updates the state when the job id already exists and inserts all three
		// values otherwise; false means no row changed or the database call failed.
		boolean result =  jStateDB.insert(jobidText.getText(), stateText.getText(), csNameText.getText());
		
		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMNamespace omNs = fac.createOMNamespace(
				"http://db.bpmnengine.sdp.beltavex.org.cn", "db");
		OMElement response = fac.createOMElement("response", omNs);
		// The reply carries only the boolean as text, for example "true" after one row was
		// inserted or updated.
		response.setText((new Boolean(result)).toString());
		return response;
	}
	
	/**
	 * @param: 包括1个参数, state
	 * */
	public OMElement getJobSet(OMElement data) {
		
		OMElement stateOmElement = getFirstChildElementWithName(data, "state");
		System.out.println(stateOmElement);
		OMText stateText = (OMText)stateOmElement.getFirstOMChild();
		String state = stateText.getText();
		System.out.println(stateText);
		System.out.println(state);
		// The list holds one JobInfo per row whose state equals the given text; it is empty when
		// none match.
		List<JobInfo> list = this.jStateDB.query(state);
		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMNamespace omNs = fac.createOMNamespace(
				"http://db.bpmnengine.sdp.beltavex.org.cn", "db");
		OMElement response = null;
		try {
			Metaset metaset = MetasetBuilder.getInstance().newMetaset("http://db.bpmnengine.sdp.beltavex.org.cn", "db");
			// The list is serialized as a single parameter, and the first resulting Metaset is
			// nested inside a new Metaset in the service namespace before conversion.
			Metaset objMetaset = JavaObjectSerializeUtil.serializeParameter(list, null, 0, false, null)[0];
			XConvertion convertion = new XConvertion();
			metaset.add(objMetaset);
			response = convertion.convertFromMS2OM(metaset);
		} catch (SerializationException e) {
			// On a serialization failure the trace is printed and the method returns null instead
			// of a response element.
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Exercises both operations locally: the loop runs once, so it stores job "0" as "running" on
	 * "cs1", then asks for all "running" jobs.
	 */
	public static void main(String[] args) {
		JobManageService dbService = new JobManageService();
		
		//update test
		String state = "running";
		String csName = "cs1";
		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMNamespace omNs = fac.createOMNamespace(
				"http://db.bpmnengine.sdp.beltavex.org.cn", "db");
		for (int i = 0; i < 1; i++) {
			String jobid = String.valueOf(i);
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
			
			dbService.updateJobState(oElement);
		}
		
		//getJobSet test
		OMElement stateElement = fac.createOMElement("state", omNs);
		OMText stateData = fac.createOMText(state);
		stateElement.addChild(stateData);
		
		OMElement oElement = fac.createOMElement("getJobSet", omNs);
		oElement.addChild(stateElement);
		
		System.out.println("oElement:" + oElement);
		dbService.getJobSet(oElement);
	}
	/**
	 * Scans only element children and matches the local name case-insensitively, ignoring
	 * namespaces; returns the first match or null.
	 */
	private static OMElement getFirstChildElementWithName(OMElement element,
			String localPart) {
		Iterator it = element.getChildElements();
		while (it.hasNext()) {
			OMNode omNode = (OMNode) it.next();
			if (omNode.getType() == OMNode.ELEMENT_NODE) {
				OMElement omElement = (OMElement) omNode;
				if (omElement.getLocalName().equalsIgnoreCase(localPart))
					return omElement;
			}
		}
		return null;
	}
}
