/*
 * Abstract base for WSDL 1.1 parsers that records the WSDL file's canonical URI as the base
 * document URI; it stays null if resolving the path fails.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl.parser;

import java.io.File;
import java.io.IOException;

public abstract class AWSDL11Parser extends AWSDLParser{
	
	protected String wsdlBaseDocumentURI= null;
	public AWSDL11Parser(File wsdlFile){
		 super(wsdlFile);
		 try {				
			wsdlBaseDocumentURI = wsdlFile.getCanonicalFile().toURI().toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
	};
}
