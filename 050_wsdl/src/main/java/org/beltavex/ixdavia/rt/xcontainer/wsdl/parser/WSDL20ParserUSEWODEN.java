package org.beltavex.ixdavia.rt.xcontainer.wsdl.parser;

import java.io.File;

import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.WSDLParseException;

/**
 * Parser of WSDL 2.0 files. Services described in WSDL 2.0 are not read yet:
 * parsing ends in a WSDLParseException, and the deployer reports the service as
 * not deployed.
 */
public class WSDL20ParserUSEWODEN extends AWSDL20Parser {

	public WSDL20ParserUSEWODEN(File wsdlFile) {
		super(wsdlFile);
	}

	public XcService parseWSDL() throws WSDLParseException {
		throw new WSDLParseException("WSDL 2.0 is not read yet: " + wsdlFile);
	}
}
