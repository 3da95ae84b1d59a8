/*
 * Contract for storing and reading extension attribute values on a WSDL component, keyed by
 * qualified name.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import java.util.Map;

import org.beltavex.ixdavia.rt.xom.QName;

public interface IAttributeExtensible
{
    void setExtensionAttribute(QName qName,String value);

    String getExtensionAttribute(QName qName);

    Map<QName,String> getExtensionAttributes();

}
