/*
 * Three ways to the same result, the root Metaset of XML read from a stream, a file path or a
 * string, each declaring MetasetParsingException.
 */
package org.beltavex.ixdavia.rt.metaset;

import java.io.InputStream;

import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Parses XML into its root Metaset.
 */
public interface MetasetParser {

	public Metaset parse(InputStream in) throws MetasetParsingException;

	public Metaset parse(String filePath) throws MetasetParsingException;

	public Metaset parseXMLString(String xmlString) throws MetasetParsingException;
}
