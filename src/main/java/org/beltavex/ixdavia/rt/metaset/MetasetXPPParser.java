/*
 * Parses XML into a Metaset by reading it with XPP3Reader into a Document and returning that
 * document's root element. File paths and strings are opened as streams and routed through the
 * stream-based parse, so all three entry points share one reading path. The reader's checked
 * failures are rethrown as MetasetParsingException.
 */
package org.beltavex.ixdavia.rt.metaset;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xom.Document;
import org.beltavex.ixdavia.rt.xom.DocumentException;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.io.XPP3Reader;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * This class parses XML document into a MetaSet.
 */

public class MetasetXPPParser implements MetasetParser {

    public MetasetXPPParser() {
    }

    
    public Metaset parse(InputStream in) throws MetasetParsingException {
        try{
		XPP3Reader parser = new XPP3Reader();
		Document doc = parser.read(in);
		return doc.getRootElement();
        }
        catch(DocumentException e){
        	throw new MetasetParsingException(e);
        }
        catch(IOException ioe){
        	throw new MetasetParsingException(ioe);
        }
        catch(XmlPullParserException xee){
        	throw new MetasetParsingException(xee);
        }
    }


	public Metaset parse(String filePath) throws MetasetParsingException {
		File file = new File(filePath);
		try{
			// The stream opened here is closed by this method; a missing file is reported as
			// MetasetParsingException, not FileNotFoundException.
			FileInputStream in = new FileInputStream(file);
			try{
				return parse(in);
			}
			finally{
				try{
					// A failure while closing is swallowed, so it cannot replace the parse result
					// or the exception already thrown.
					in.close();
				}
				catch(IOException ignored){
				}
			}
		}
		catch(FileNotFoundException fne){
			throw new MetasetParsingException(fne);
		}

	}


	public Metaset parseXMLString(String xmlString) throws MetasetParsingException {
		// getBytes() encodes with the platform default charset, and a null string throws
		// NullPointerException here.
		InputStream in = new ByteArrayInputStream(xmlString.getBytes());
		return parse(in);
	}
}
