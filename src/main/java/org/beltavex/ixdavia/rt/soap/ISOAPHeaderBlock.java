package org.beltavex.ixdavia.rt.soap;

import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * A child element of a SOAP Header.
 */
public interface ISOAPHeaderBlock extends Metaset {
}
