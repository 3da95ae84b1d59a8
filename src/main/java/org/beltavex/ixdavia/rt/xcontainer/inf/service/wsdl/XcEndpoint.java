/*
 * Describes one service endpoint: its address, the path taken from that address, links to its
 * service and binding, and an ordered list of policy processors. setEndpointURL fills in both the
 * URL and the path, and the String constructor calls it so the path is derived there too.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.framework.policy.IPolicyProcessor;
import org.beltavex.ixdavia.rt.xom.QName;

public class XcEndpoint extends XcElement {

	private  static final long serialVersionUID = -7848680697726346668L;
	
	/**
	 * Stays null until the first addPolicyProcessor call, so getPolicyProcessor returns null
	 * before then. Processors keep the order in which they were added.
	 */
	private List<IPolicyProcessor> policyProcessorChain;
	
	private XcService xcService;
	
	private XcBinding xcBinding;
	
	private String endpointURL;
	
	private String endpointURLPath;
	

    public boolean addPolicyProcessor(IPolicyProcessor policyProcessor) {
		if (policyProcessorChain == null)
			policyProcessorChain = new ArrayList<IPolicyProcessor>();

		return policyProcessorChain.add(policyProcessor);
	}

	public boolean removePolicyProcessor(IPolicyProcessor policyProcessor) {
		// Removing before any add returns false and does not create the list.
		if (policyProcessorChain == null)
			return false;

		return policyProcessorChain.remove(policyProcessor);
	}

	public List<IPolicyProcessor> getPolicyProcessor() {
		return policyProcessorChain;
	}

	/** Default constructor. */
	public XcEndpoint() {
		
	}

	/**
	 * Constructor.
	 * 
	 * @param serviceURIAll
	 *            The endpoint URL of the service.
	 */
	public XcEndpoint(String serviceURIAll) {
		
		// Going through the setter means a null or empty argument leaves both the URL and the path
		// null.
		this.setEndpointURL(serviceURIAll);
	}

	/**
	 * Constructor.
	 * 
	 * @param qname
	 *            The QName of the endpoint.
	 */
	public XcEndpoint(QName qname) {
		
        super(qname);
	}

	public XcBinding getXcBinding() {
		
		return xcBinding;
	}

	public void setXcBinding(XcBinding xcBinding) {
		
		this.xcBinding = xcBinding;
	}

	public String getEndpointURLPath() {
		
		return endpointURLPath;
	}

	public String getEndpointURL() {
		return endpointURL;
	}

	public void setEndpointURL(String endpointURL) {

		// A null or empty value is ignored, so the previous URL and path are kept.
		if (endpointURL == null || "".equals(endpointURL))
			return;
		
		this.endpointURL = endpointURL;
		
		try {
			
			 // For a URL ending in :8080/ws/Echo?wsdl, getPath gives /ws/Echo. If parsing fails,
			 // the URL is still stored but the path keeps its earlier value, and nothing is
			 // thrown.
			 URL url = new URL(endpointURL);
			 
			 endpointURLPath = url.getPath();
			 
			} catch (Exception e) {
				
				e.printStackTrace();
			}
	
	} 

	/**
	 * @return the xcService
	 */
	public XcService getXcService() {
		return xcService;
	}

	/**
	 * @param xcService the xcService to set
	 */
	public void setXcService(XcService xcService) {
		this.xcService = xcService;
	}
}
