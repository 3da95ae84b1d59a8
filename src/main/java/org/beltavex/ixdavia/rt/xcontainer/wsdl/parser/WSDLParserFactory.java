package org.beltavex.ixdavia.rt.xcontainer.wsdl.parser;

import java.io.File;

/**
 * the service parser factory
 *
 */
public class WSDLParserFactory {

	/** the predefined parser for parsing the WSDL11 using the WSDL4J */
	public static final String WSDL11PARSER_OF_WSDL4J = "PARSER_OF_WSDL4J_WSDL11";
	
	/** the predefined parser for parsing the WSDL20 using the woden */
	public static final String WSDL20PARSER_OF_WODEN = "PARSER_OF_WODEN_WSDL20";
	
			
	/**
	 * The name must match one of the two constants exactly; a null name throws
	 * NullPointerException.
	 */
	public static IWSDLParser CreatWSDLParser(String paeserName, File wsdlFile) {
		if (paeserName.equals(WSDL11PARSER_OF_WSDL4J)) {
  			return new WSDL11ParserUSEWSDL4J(wsdlFile);
  		}else if (paeserName.equals(WSDL20PARSER_OF_WODEN)){
  			return new WSDL20ParserUSEWODEN(wsdlFile);
  		}
  		else{
  			// Any other parser name yields null, so callers must check before parsing.
  			return null;
  		}   			
	}

}
