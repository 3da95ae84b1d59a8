/*
 * Wraps one DOM element of a WSDL extension together with its qualified element type and a
 * required flag; the element type is set separately and is not derived from the DOM element.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import org.beltavex.ixdavia.rt.xom.QName;
import org.w3c.dom.Element;

/**
 * WSDL扩展元素；required为true表示需要该扩展参数，反之不需要
 */
public class ExtenseElement {
    private QName elementType;
    /**
     * Defaults to false until set.
     */
    private boolean required;
    private Element extElement;

    public ExtenseElement() {

    }

    public ExtenseElement(Element extElement) {
        this.extElement = extElement;
    }

    public void setElementType(QName elementType) {
        this.elementType = elementType;
    }

    public QName getElementType() {
        return elementType;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isRequired() {
        return required;
    }

    public Element getExtElement() {
        return extElement;
    }

    public void setExtElement(Element extElement) {
        this.extElement = extElement;
    }
}
