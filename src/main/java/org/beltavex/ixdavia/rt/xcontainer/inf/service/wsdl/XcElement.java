package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.beltavex.ixdavia.rt.xom.QName;

/**
 * The base class for all Web Services entities
 */
 public abstract class XcElement extends AWSDLElement {

	private static final long serialVersionUID = 1L;

	/** An optional map for all webservices parameters */
    private Map<String, Object> parameterMap;    

    /** The Web Service element QName */
    protected QName qName;
    
    /** Basic Constructorr */
    public XcElement() {	
    	// Chains to the QName constructor, so qName starts null.
    	this(null);     
    }

    /**
     * @param qname  The element QName
     */
    public XcElement(QName qname) {   	  
       this.qName = qname;   
    }

    /**
     * Gets the parameter from the map
     *
     * @param paraName  The parameter name
     * @return The named parameter
     */
    public Object getParameter (String paraName) {
    
        if (parameterMap == null) {
        	return null;
        }
        return parameterMap.get(paraName);
    }

    /**
     * Retrieves the list of parameter names.
     *
     * @return Iterator of parameter names
     */
    public Iterator<String> getParameterNames() {

        if (parameterMap == null) {
        	// Returns an empty iterator instead of null when no parameter was ever added.
        	return Collections.<String>emptyList().iterator();
        }
        return parameterMap.keySet().iterator();
    }

    /**
     * Removes a parameter
     *
     * @param paraName  The name of a parameter
     */
    public void removeParameter (String paraName) {
    
        if (parameterMap == null) {
        	return;
        }
        parameterMap.remove(paraName);
    }


    /**
     * Adds the parameter into Map
     *
     * @param paraName  The parameter name
     * @param parameterValue The parameter value
     */
    public void addParameter (String paraName, Object parameterValue) {

        if (parameterMap == null) {
        	// The first add creates the map; putting an existing name replaces its value, and null
        	// names and values are accepted by HashMap.
        	parameterMap = new HashMap<String, Object>();
        }

        parameterMap.put(paraName, parameterValue);
    }
    
    public QName getQName() {
		return qName;
	}

	public void setQName(QName qName) {
		this.qName = qName;
	}
}
