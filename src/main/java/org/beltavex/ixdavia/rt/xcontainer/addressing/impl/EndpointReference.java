/*
 * Holds a WS-Addressing endpoint reference: an address plus optional reference-parameters and
 * metadata elements. It can be filled from an endpoint reference element or built directly.
 * toMetaset writes a wsa:EndpointReference in the 2005/08 addressing namespace.
 */
package org.beltavex.ixdavia.rt.xcontainer.addressing.impl;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xom.Metaset;

@Deprecated
public class EndpointReference implements IEndpointReference {
  private String address;
  private Metaset referenceParameters;
  private Metaset metadata;

  public EndpointReference(Metaset endpointReference) {
    toEndpointReference(endpointReference);
  }

  public EndpointReference(String address) {
    this.address = address;
  }

  public EndpointReference() {}

  /**
   * @param endpointReference
   *          WS-Addressing endpoint reference element to read the fields from
   */
  private void toEndpointReference(Metaset endpointReference) {
    Metaset addr = endpointReference.filter(".\\Address");
    if (addr != null)
      setAddress(addr.car().getText());
    Metaset rfp = endpointReference.filter(".\\ReferenceParameters");
    if (rfp != null)
      setReferenceParameters(rfp.car());
    Metaset med = endpointReference.filter(".\\Metadata");
    if (med != null)
      setMetadata(med.car());
  }

  public String getAddress() {
    return address;
  }

  public Metaset getMetadata() {
    return metadata;
  }

  public Metaset getReferenceParameters() {
    return referenceParameters;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setMetadata(Metaset metadata) {
    this.metadata = metadata;
  }

  public void setReferenceParameters(Metaset referenceParameters) {
    this.referenceParameters = referenceParameters;
  }

  public Metaset toMetaset() {
    MetasetBuilder metBuilder = MetasetBuilder.getInstance();
    Metaset epr =
        metBuilder.newMetaset("http://www.w3.org/2005/08/addressing", "EndpointReference", "wsa");
    if (this.getAddress() != null) {
      Metaset metaset =
          metBuilder.newMetaset("http://www.w3.org/2005/08/addressing", "Address", "wsa");
      metaset.setText(this.getAddress());
      epr.add(metaset);
    }
    // ReferenceParameters and Metadata are added as the stored elements themselves, and only when
    // they hold at least one child element, so an empty one is dropped.
    if ((getReferenceParameters() != null)
        && (getReferenceParameters().elements().size() != 0)) {
      epr.add(this.getReferenceParameters());
    }
    if ((getMetadata() != null) && (getMetadata().elements().size() != 0)) {
      epr.add(this.getMetadata());
    }
    return epr;
  }

  /**
   * Only the address decides equality, so references that differ just in parameters or metadata
   * are equal; objects that are not EndpointReference instances are never equal to this one.
   */
  public boolean equals(Object obj) {
    if (!(obj instanceof EndpointReference))
      return false;
    EndpointReference temp = (EndpointReference) obj;
    return temp.getAddress().equals(this.getAddress());
  }

  /**
   * Hashes the address alone, matching equals.
   */
  public int hashCode() {
    return this.getAddress().hashCode();
  }
}
