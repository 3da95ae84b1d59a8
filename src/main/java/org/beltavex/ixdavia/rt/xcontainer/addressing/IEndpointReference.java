package org.beltavex.ixdavia.rt.xcontainer.addressing;

import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * A WS-Addressing endpoint reference: an address with optional reference
 * parameters and metadata.
 */
public interface IEndpointReference {

	public String getAddress();

	public void setAddress(String address);

	public Metaset getReferenceParameters();

	public void setReferenceParameters(Metaset referenceParameters);

	public Metaset getMetadata();

	public void setMetadata(Metaset metadata);

	public Metaset toMetaset();
}
