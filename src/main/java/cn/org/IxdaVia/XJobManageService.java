/*
 * Adapts the database job service to Metaset messages. Each method converts the incoming Metaset
 * to an Axiom element with XConvertion, passes it to the shared JobManageService instance, and
 * converts the reply element back into a Metaset.
 */
package cn.org.IxdaVia;

import cn.org.beltavex.sdp.db.JobManageService;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.apache.axiom.om.OMElement;

public class XJobManageService {
	private JobManageService service = new JobManageService();
	private XConvertion convertion = new XConvertion();
	
	public Metaset updateJobState(Metaset data) {
		OMElement element = convertion.convertFromMS2OM(data);
		OMElement response = service.updateJobState(element);
		Metaset resultMetaset = convertion.convertFromOM2MS(response);
		return resultMetaset;
	}
	
	public Metaset getJobSet(Metaset data) {
		OMElement element = convertion.convertFromMS2OM(data);
		OMElement response = service.getJobSet(element);
		Metaset resultMetaset = convertion.convertFromOM2MS(response);
		return resultMetaset;
	}
}
