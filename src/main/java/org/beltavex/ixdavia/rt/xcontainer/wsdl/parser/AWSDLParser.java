package org.beltavex.ixdavia.rt.xcontainer.wsdl.parser;

import java.io.File;
import java.io.IOException;

import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;

/**
 * Base of the WSDL parsers: the WSDL file and the service built from it.
 */
public abstract class AWSDLParser implements IWSDLParser {

	protected File wsdlFile;

	protected XcService xcService;

	public AWSDLParser(File wsdlFile) {
		this.wsdlFile = wsdlFile;
	}

	/**
	 * @return the URI of the canonical WSDL file, against which relative imports
	 *         are resolved
	 */
	public String getBaseUri() {
		// The canonical form resolves "." and ".." segments and links. If that fails with an
		// IOException, the absolute path is used unresolved.
		try {
			return wsdlFile.getCanonicalFile().toURI().toString();
		} catch (IOException e) {
			return wsdlFile.getAbsoluteFile().toURI().toString();
		}
	}
}
