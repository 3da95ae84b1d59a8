/*
 * Models a WSDL binding as an XcElement: the port type it binds, style and transport held as
 * extension attribute values, its operations keyed by name, and a list of fault messages.
 * Operations are keyed by the name taken from each operation's QName, so lookup and removal take
 * that name rather than a QName. The map and the list are handed out directly, so callers can
 * change them.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.xom.QName;

public class XcBinding extends XcElement 
{
    private static final long serialVersionUID = 1L;
    /**
     * Because this is a HashMap, iteration order over getXcBindingOperationMap is unspecified, and
     * adding an operation whose name is already present replaces the earlier one.
     */
    private Map<String, XcBindingOperation> xcBindingOperationMap = new HashMap<String, XcBindingOperation>();
    private XcPortType xcPortType;
    // 扩展属性值
    private String soapb_Style;
    private String soapb_Transport;

    public XcBinding()
    {
        super();
    }
    public XcBinding(QName qName)
    {
        super(qName);
    }
    
    public XcPortType getXcPortType()
    {
        return xcPortType;
    }

    public void setXcPortType(XcPortType xcPortType)
    {
        this.xcPortType = xcPortType;
    }
    
    /**
     * @return soapb_Style
     */
    public String getSoapb_Style()
    {
        return soapb_Style;
    }

    /**
     * @param soapb_Style 要设置的 soapb_Style
     */
    public void setSoapb_Style(String soapb_Style)
    {
        this.soapb_Style = soapb_Style;
    }

    /**
     * @return soapb_Transport
     */
    public String getSoapb_Transport()
    {
        return soapb_Transport;
    }

    /**
     * @param soapb_Transport 要设置的 soapb_Transport
     */
    public void setSoapb_Transport(String soapb_Transport)
    {
        this.soapb_Transport = soapb_Transport;
    }
    
    public XcBindingOperation getXcBindingOperation(String operationName)
    {
    	return xcBindingOperationMap.get(operationName);
    }
    
    public void addXcBindingOperation(XcBindingOperation operation)
    {
    	// Throws NullPointerException if the operation or its QName is null.
    	xcBindingOperationMap.put(operation.getQName().getName(), operation);
    }
    
    public boolean  removeXcBindingOperation(String operationName)
    {
    	// Returns true only when an entry was actually removed; an unknown name gives false.
    	if( xcBindingOperationMap.remove(operationName) == null)
    		return false;
    	return true;
    }
    public Map<String, XcBindingOperation> getXcBindingOperationMap()
    {
		return xcBindingOperationMap;
	}
    
	/**
	 * faultMessages
	 */
	private List<XcBindingMessage> faultMessages = new ArrayList<XcBindingMessage>();

	/**
	 * 添加faultMessage
	 * 
	 * @param xcBindingFault
	 */
	public void addFaultMessage(XcBindingMessage xcBindingFault) 
	{
		// Duplicates are kept; the list is not checked for repeats.
		faultMessages.add(xcBindingFault);
	}

	/**
	 * 获取faultMessages
	 */
	public List<XcBindingMessage> getFaultMessages() 
	{
		return faultMessages;
	}

	/**
	 * 根据Name获取对应的Fault，当前总是返回null
	 * 
	 * @param name
	 */
	public XcBindingMessage getFaultMessage(String name) 
	{
		return null;
	}
    
}
