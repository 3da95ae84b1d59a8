package cn.org.beltavex.sdp.db;

import cn.org.IxdaVia.XConvertion;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.apache.axiom.om.OMElement;

public class XJobManageService {
	private JobManageService service = new JobManageService();
	private XConvertion convertion = new XConvertion();
	
	/**
	 * Same adapter as the one in cn.org.IxdaVia: Metaset to OM, delegate to JobManageService,
	 * then OM back to Metaset.
	 */
	public Metaset updateJobState(Metaset data) {
		OMElement element = convertion.convertFromMS2OM(data);
		OMElement response = service.updateJobState(element);
		Metaset resultMetaset = convertion.convertFromOM2MS(response);
		return resultMetaset;
	}
	
	/**
	 * When the service fails to serialize, the null OM reply is handed unchanged to
	 * convertFromOM2MS.
	 */
	public Metaset getJobSet(Metaset data) {
		OMElement element = convertion.convertFromMS2OM(data);
		OMElement response = service.getJobSet(element);
		Metaset resultMetaset = convertion.convertFromOM2MS(response);
		return resultMetaset;
	}
}
