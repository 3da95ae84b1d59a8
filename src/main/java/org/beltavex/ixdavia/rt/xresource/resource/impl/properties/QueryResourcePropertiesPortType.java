/*
 * Answers every QueryResourceProperties request with null, without reading the request or building
 * a reply.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.properties;

import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * QueryResourcePropertiesPortType
 */
public class QueryResourcePropertiesPortType {

  /**
   * Query Resource Properties (QueryExpression)
   */
  
  public Metaset queryResourceProperties(Metaset request){
    return null;
  }
  
}
