/*
 * Runs FileFilter.add on the element that filter("*\\*").car() picks from an incoming message. It
 * returns the boolean outcome as an addResponse element holding an addReturn child typed
 * xsi:type="xsd:boolean".
 */
package org.beltavex.exchange;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;

public class FileFilterMapping {
	
	/**
	 * 返回消息保存到过滤文件夹情况
	 */
	public Metaset add(Metaset message) {
		Metaset xml = message.filter("*\\*").car();
		FileFilter fileFilter = new FileFilter();
		boolean result = fileFilter.add(xml);

		// 生成响应的XML格式返回
		Metaset response = null;
		try {
			response = MetasetBuilderFactory.newInstance().newMetasetBuilder().newMetaset("addResponse");
			Metaset ret = MetasetBuilderFactory.newInstance().newMetasetBuilder().newMetaset("addReturn");
			Attribute type = MetasetBuilderFactory.newInstance().newMetasetBuilder().newAttribute(
					new QName("http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"), "xsd:boolean");
			ret.addAttribute(type);
			// The value is "true" or "false". Building the response catches its own failures and
			// returns null instead.
			ret.setValue(Boolean.toString(result));
			response.addChildren(ret);
		} catch (Exception e) {
			return null;
		}

		return response;
	}

}
