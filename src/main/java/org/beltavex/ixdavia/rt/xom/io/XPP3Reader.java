package org.beltavex.ixdavia.rt.xom.io;

import java.io.IOException;
import java.io.InputStream;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Document;
import org.beltavex.ixdavia.rt.xom.DocumentException;
import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a document of Metasets with the XPP3 pull parser.
 */
public class XPP3Reader extends org.dom4j.io.XPP3Reader {

	private XmlPullParser parser;

	public XPP3Reader() {
		super(MetasetBuilder.getInstance());
	}

	public Document read(InputStream in) throws DocumentException, IOException, XmlPullParserException {
		try {
			// The cast relies on the factory passed to the superclass constructor, which produces
			// this model's Document.
			return (Document) super.read(in);
		} catch (org.dom4j.DocumentException e) {
			// dom4j's exception is wrapped, so callers see only this model's DocumentException.
			throw new DocumentException(e);
		}
	}

	/**
	 * dom4j's reader skips entity references such as "&amp;lt;" in text; this
	 * parser reports their replacement text as text.
	 */
	public XmlPullParser getXPPParser() {
		// Built once and reused for every read by this reader.
		if (parser == null) {
			parser = new MXParser() {
				public int nextToken() throws XmlPullParserException, IOException {
					int type = super.nextToken();
					// An entity reference without replacement text stays ENTITY_REF.
					return type == ENTITY_REF && getText() != null ? TEXT : type;
				}
			};
		}
		return parser;
	}
}
