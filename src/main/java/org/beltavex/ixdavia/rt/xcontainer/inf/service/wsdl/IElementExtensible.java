package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import java.util.List;

import org.beltavex.ixdavia.rt.xom.QName;

/**
 * WSDL component that can carry extension elements, which can be looked up by their element type.
 */
public interface IElementExtensible {
	
	/**
	 * 添加节点
	 * @param elt
	 */
	boolean addExtensibilityElement(ExtenseElement elt);

	
	/**
	 * 移除节点
	 * @param elt
	 */
	ExtenseElement removeExtensibilityElement(ExtenseElement elt);
	
	/**
	 * 获取节点
	 */
	List<ExtenseElement> getExtensibilityElements();
	
	/**
	 * 获得指定节点
	 * @param elementType
	 */
	List<ExtenseElement> getExtensibilityElementsByName(QName elementType);
}
