/*
 * Exposes one shared MetasetParser, taken from the factory when the class is initialised.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.util;

import org.beltavex.ixdavia.rt.metaset.MetasetParser;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;

public class GlobalMetasetBuilder {
    public static MetasetParser builder = MetasetParserFactory
            .getMetasetParser();
}
