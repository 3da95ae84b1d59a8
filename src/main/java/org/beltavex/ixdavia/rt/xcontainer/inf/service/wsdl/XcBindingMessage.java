/*
 * Models one message of a binding operation as an XcElement: its use, encoding style and namespace
 * as extension attribute values, links to the owning XcBindingOperation and to the XcMessage, a
 * fault flag and a direction string. All of these are plain get/set fields with no validation.
 * copy makes a deep copy by serializing the object to memory and reading it back.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.beltavex.ixdavia.rt.xom.QName;

public class XcBindingMessage extends XcElement 
{
    private static final long serialVersionUID = 1045703756753021863L;
    
    // 标签值
    // USE          soapb:body,soapb:header,soapb_Fault

    // 扩展属性值
    //  EncordingStyle:"http://schemas.xmlsoap.org/soap/encoding/"
    //        Namespace:"urn:FTPEchoservicehello"
    private String mesUSE;
    private String mesEncordingStyle;
    private String mesNamespace;
    
    private XcBindingOperation xcBindingOperation;
    private XcMessage xcMessage;
    public XcBindingMessage()
    {
        super();
    }
    public XcBindingMessage(QName qName)
    {
        super(qName);
    }
    /**
     * @return mesEncordingStyle
     */
    public String getMesEncordingStyle()
    {
        return mesEncordingStyle;
    }

    /**
     * @param soapb_mesEncordingStyle 要设置的 mesEncordingStyle
     */
    public void setMesEncordingStyle(String soapb_mesEncordingStyle)
    {
        this.mesEncordingStyle = soapb_mesEncordingStyle;
    }

    /**
     * @return mesNamespace
     */
    public String getMesNamespace()
    {
        return mesNamespace;
    }

    /**
     * @param soapb_mesNamespace 要设置的 mesNamespace
     */
    public void setMesNamespace(String soapb_mesNamespace)
    {
        this.mesNamespace = soapb_mesNamespace;
    }

    /**
     * @return mesUSE
     */
    public String getMesUSE()
    {
        return mesUSE;
    }

    /**
     * @param soapb_mesUSE 要设置的 mesUSE
     */
    public void setMesUSE(String soapb_mesUSE)
    {
        this.mesUSE = soapb_mesUSE;
    }
    
    /**
     * 通过序列化生成深拷贝
     */
    public XcBindingMessage copy() throws Exception
    {
      
        
        // Round-trips through Java serialization: each non-null object reachable from this one,
        // including the linked XcBindingOperation and XcMessage, is duplicated, and references
        // shared inside that graph stay shared in the copy. Any reachable object that is not
        // serializable makes writeObject throw NotSerializableException.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bout);
        out.writeObject(this);
        // Closing flushes the stream's buffered block data; reading bout before this point could
        // give incomplete bytes.
        out.close();
        
        ByteArrayInputStream bin = new ByteArrayInputStream(bout.toByteArray());
        ObjectInputStream in = new ObjectInputStream(bin);
        // The stream holds only the one object written above, so this cast matches it.
        XcBindingMessage mes= (XcBindingMessage)in.readObject();
        in.close();
        bin.close();
        
        return mes;
    }
    
    
    public XcMessage getXcMessage()
    {
        return xcMessage;
    }
    public void setXcMessage(XcMessage xcMessage)
    {
        this.xcMessage = xcMessage;
    }
    
    public XcBindingOperation getXcBindingOperation()
    {
        return xcBindingOperation;
    }
    public void setXcBindingOperation(XcBindingOperation xcBindingOperation)
    {
        this.xcBindingOperation = xcBindingOperation;
    }
    
    /**
     * Defaults to false and is read back through isFaultMessage, not through a method named
     * isFault.
     */
    private boolean isFault = false;
    /**
     * 消息方向
     */
    private String direction;
    
    public void setFault(boolean isFault) {
    	this.isFault = isFault;
    }
    
    public boolean isFaultMessage() {
    	return isFault;
    }
    
    public void setDirection(String direction) {
    	this.direction = direction;
    }
    
    public String getDirection() {
    	return direction;
    }
}
