/*
 * Abstract base for WSDL 2.0 parsers, handing the file to AWSDLParser.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl.parser;

import java.io.File;

public abstract class AWSDL20Parser extends AWSDLParser{

	public AWSDL20Parser(File wsdlFile){
		 super(wsdlFile);
	};
}
