/*
 * Offers the four MonitorInfoService operations to callers that exchange Metaset values. Each
 * query method converts the incoming Metaset to an OMElement, delegates to one shared
 * MonitorInfoService and converts the returned element back. updateInfo passes its SQL string
 * straight through.
 */
package cn.org.beltavex.sdp.monitorinfo.service;

import cn.org.IxdaVia.XConvertion;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.apache.axiom.om.OMElement;

public class XMonitorInfoService {
	/**
	 * One instance serves every call, so its synchronized methods serialize all requests made
	 * through this wrapper.
	 */
	private MonitorInfoService service = new MonitorInfoService();
	private XConvertion convertion = new XConvertion();
	
	public boolean updateInfo(String sql){
		return service.updateInfo(sql);
	}
	public Metaset queryInfo(Metaset data){
		OMElement element = convertion.convertFromMS2OM(data);
		OMElement response = service.queryInfo(element);
		Metaset resultMetaset = convertion.convertFromOM2MS(response);
		return resultMetaset;
	}
	public Metaset getCol(Metaset data){
		OMElement element = convertion.convertFromMS2OM(data);
		OMElement response = service.getCol(element);
		Metaset resultMetaset = convertion.convertFromOM2MS(response);
		return resultMetaset;
	}
	public Metaset rawMethod(Metaset data){
		OMElement element = convertion.convertFromMS2OM(data);
		OMElement response = service.rawMethod(element);
		Metaset resultMetaset = convertion.convertFromOM2MS(response);
		return resultMetaset;
	}
}
