package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.xom.QName;

public class XcPortType extends XcElement {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Keyed by the operation's local QName name, so overloaded or namespaced operations sharing
	 * that name overwrite each other.
	 */
	private Map<String, XcOperation> xcOperationMap = new HashMap<String, XcOperation>();
	
	private XcBinding xcBinding = null;
	
	public XcPortType() {
		
	}

	public XcPortType(QName qName) {
		
		super(qName);
	}

	public XcOperation getXcOperationByName(String operationName){

		return xcOperationMap.get(operationName);
	}

	public void addXcOperation(XcOperation xcOperation) {
		
        // Replaces any operation already registered under this name; throws NullPointerException
        // if the operation or its QName is null.
        xcOperationMap.put(xcOperation.getQName().getName(), xcOperation);
	}
	
	/**
	 * Remove XcOperation from the list
	 * @param operationName - operationName 
	 * @return true if operation is removed false if not exist in the list.
	 */
	public boolean removeXcOperationByName(String operationName) {
		
		if (xcOperationMap.remove(operationName) == null)
			return false;
		
		return true;
	}

	public List<XcOperation> getAllXcOperations() {
		
		// Returns a snapshot copy in HashMap order, which is unspecified; changing the returned
		// list does not touch the map.
		return new ArrayList<XcOperation>(xcOperationMap.values());
	}

	/**
	 * @return the xcOperationMap
	 */
	public Map<String, XcOperation> getXcOperationMap() {
		// The live map is returned, unlike getAllXcOperations, so writes here go straight into the
		// port type.
		return xcOperationMap;
	}

	/**
	 * @return the xcBinding
	 */
	public XcBinding getXcBinding() {
		return xcBinding;
	}

	/**
	 * @param xcBinding the xcBinding to set
	 */
	public void setXcBinding(XcBinding xcBinding) {
		this.xcBinding = xcBinding;
	}
}
