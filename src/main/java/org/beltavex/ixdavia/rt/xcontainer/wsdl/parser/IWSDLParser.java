package org.beltavex.ixdavia.rt.xcontainer.wsdl.parser;

import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.WSDLParseException;

/**
 * One parser instance turns one WSDL file into an XcService.
 */
public interface IWSDLParser {
	
	/**
	 * parse the wsdl
	 * @return the newly produced service built from the wsdl
	 * @throws WSDLParseException 
	 */
	public XcService parseWSDL() throws WSDLParseException;
	
	
}
