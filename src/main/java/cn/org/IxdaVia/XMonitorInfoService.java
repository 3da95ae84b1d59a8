/*
 * Wraps MonitorInfoService so that callers exchange Metaset objects instead of OMElements. Each
 * query-style method converts its input with XConvertion, calls the service operation of the same
 * name and converts the reply back. updateInfo passes its SQL straight through. A null reply from
 * the service becomes a null Metaset.
 */
package cn.org.IxdaVia;

import cn.org.beltavex.sdp.monitorinfo.service.MonitorInfoService;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.apache.axiom.om.OMElement;

public class XMonitorInfoService {
	private MonitorInfoService service=new MonitorInfoService();
	/**
	 * One converter is shared by every call. The shown XConvertion has no fields, so sharing it
	 * carries no state between calls.
	 */
	private XConvertion convertion=new XConvertion();

	public boolean updateInfo(String sql){
		return this.service.updateInfo(sql);
	}
	
	public Metaset queryInfo(Metaset data){
		OMElement element=convertion.convertFromMS2OM(data);
		element=this.service.queryInfo(element);
		Metaset resultMetaset=convertion.convertFromOM2MS(element);
		return resultMetaset;
	}
	
	public Metaset getCol(Metaset data){
		OMElement element=convertion.convertFromMS2OM(data);
		element=this.service.getCol(element);
		Metaset resultMetaset=convertion.convertFromOM2MS(element);
		return resultMetaset;
	}
	
	public Metaset rawMethod(Metaset data) {
		OMElement element=convertion.convertFromMS2OM(data);
		element=this.service.rawMethod(element);
		Metaset resultMetaset=convertion.convertFromOM2MS(element);
		return resultMetaset;
	}
}
