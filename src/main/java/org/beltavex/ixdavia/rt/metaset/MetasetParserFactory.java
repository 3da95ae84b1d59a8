package org.beltavex.ixdavia.rt.metaset;

/**
 * Gives the {@link MetasetParser}; the parser keeps no state, so each call
 * gives a new one.
 */
public class MetasetParserFactory {

	public static MetasetParser getMetasetParser() {
		return new MetasetXPPParser();
	}

	/**
	 * Same as getMetasetParser(). Both return a new MetasetXPPParser.
	 */
	public static MetasetParser newMetasetParser() {
		return new MetasetXPPParser();
	}
}
