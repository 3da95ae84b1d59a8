/*
 * Contract for writing a message context's reply into its transport context; the content type held
 * by a formatter is the key MessageFormatterFactory files it under.
 */
package org.beltavex.ixdavia.rt.xcontainer.message.formatter;

import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;

public interface IMessageFormatter {

    /** 
     * 获取该 IMessageFormatter 的 contentType
     */
    public String getContentType();

    public void setContentType(String contentType);

    /**
     * 格式化messageContext的 要往回传的xml为相应的格式写入到 transportContext里面
     * 
     * @throws SOAPFormatException
     */
    public IATFTransportContext formatTransportContext(IMessageContext messageContext)
            throws SOAPFormatException;

}
