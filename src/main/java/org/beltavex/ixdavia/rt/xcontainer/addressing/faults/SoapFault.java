/*
 * Represents a SOAP fault as a checked exception that can be read from a fault element and written
 * back to one. The element constructor fills in the code, optional subcode, reason, node, role and
 * first detail child. The message and cause constructors set only the reason and keep the receiver
 * default code. toMetaset rebuilds the element from the getters, so values changed through the
 * setters appear in its output. getMessage returns the reason, so the exception text follows
 * setReason rather than the text passed to the superclass.
 */
package org.beltavex.ixdavia.rt.xcontainer.addressing.faults;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xcontainer.addressing.SoapConstants;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xom.util.MetasetHelper;

public class SoapFault extends Exception {

  private static final long serialVersionUID = -8612773172898054578L;
  /**
   * Attributes
   */
  private QName _code = SoapConstants.RECEIVER_QNAME;
  private QName _subCode = null;
  private String _reason = null;
  private String _nodeURI = null;
  private String _roleURI = null;
  /**
   * Holds a single element: the first child of Detail, not the Detail wrapper itself.
   */
  private Metaset _detail = null;
  private MetasetHelper metHelper = MetasetHelper.getInstance();

  /**
   * Constructors
   */
  public SoapFault(Metaset xml) {
    Metaset codeXML = xml.element(SoapConstants.CODE_QNAME);
    // The code and subcode come from the text of their Value child, which the helper turns into a
    // QName.
    _code = metHelper.getQNameFromChildElemText(codeXML, SoapConstants.VALUE_QNAME);
    Metaset subCodeXML = codeXML.element(SoapConstants.SUBCODE_QNAME);
    if (subCodeXML != null) {
      _subCode = metHelper.getQNameFromChildElemText(subCodeXML, SoapConstants.VALUE_QNAME);
    }
    Metaset reasonXML = xml.element(SoapConstants.REASON_QNAME);
    _reason = reasonXML.elementText(SoapConstants.TEXT_QNAME);
    _nodeURI = xml.elementText(SoapConstants.NODE_QNAME);
    _roleURI = xml.elementText(SoapConstants.ROLE_QNAME);
    Metaset detailXML = xml.element(SoapConstants.DETAIL_QNAME);
    // An empty Detail element leaves the detail null, so toMetaset writes no Detail for it.
    if (detailXML != null && !detailXML.elements().isEmpty()) {
      _detail = ((Metaset) detailXML.elements().get(0));
    }
  }

  public SoapFault(String message) {
    super(message);
    _reason = message;
  }

  public SoapFault(String message, Throwable cause) {
    super(message, cause);
    _reason = message;
  }

  public SoapFault(Throwable cause) {
    super(cause);
    // The reason takes the cause's own message, which may be null for a cause created without one.
    _reason = cause.getMessage();
  }

  /**
   * Getter & Setter
   */
  public QName getCode() {
    return _code;
  }

  public void setCode(QName code) {
    _code = code;
  }

  public Metaset getDetail() {
    return _detail;
  }

  public void setDetail(Metaset detail) {
    _detail = detail;
  }

  /**
   * Overrides the Throwable message so it reports the current reason.
   */
  public String getMessage() {
    return getReason();
  }

  public String getNodeURI() {
    return _nodeURI;
  }

  public void setNodeURI(String nodeURI) {
    _nodeURI = nodeURI;
  }

  public String getReason() {
    return _reason;
  }

  public void setReason(String reason) {
    _reason = reason;
  }

  public String getRoleURI() {
    return _roleURI;
  }

  public void setRoleURI(String roleURI) {
    _roleURI = roleURI;
  }

  public QName getSubCode() {
    return _subCode;
  }

  public void setSubCode(QName subCode) {
    _subCode = subCode;
  }

  public Metaset toMetaset() {
    MetasetBuilder metBuilder = MetasetBuilder.getInstance();
    Metaset faultXML = metBuilder.createElement(SoapConstants.FAULT_QNAME);
    Metaset codeXML = metBuilder.createElement(SoapConstants.CODE_QNAME);
    faultXML.add(codeXML);
    // Reuses a Value child if the new Code element already has one, otherwise creates it, then
    // writes the code into it as text.
    Metaset codeMetaset = codeXML.element(SoapConstants.VALUE_QNAME);
    codeMetaset = codeMetaset == null ? metBuilder.createElement(SoapConstants.VALUE_QNAME)
        : codeMetaset;
    codeMetaset.setText(metHelper.convertQNameToString(getCode()));
    codeXML.add(codeMetaset);
    QName subCode = getSubCode();
    if (subCode != null) {
      Metaset subCodeXML = metBuilder.createElement(SoapConstants.SUBCODE_QNAME);
      codeXML.add(subCodeXML);
      Metaset subCodeMet = metBuilder.createElement(SoapConstants.VALUE_QNAME);
      subCodeMet.setText(metHelper.convertQNameToString(subCode));
      subCodeXML.add(subCodeMet);
    }
    // Reason with its Text child is always written. Node, Role and Detail below are added only
    // when set, giving the child order Code, Reason, Node, Role, Detail.
    Metaset reasonXML = metBuilder.createElement(SoapConstants.REASON_QNAME);
    faultXML.add(reasonXML);
    Metaset reasonMet = metBuilder.createElement(SoapConstants.TEXT_QNAME);
    reasonMet.setText(getReason());
    reasonXML.add(reasonMet);
    String nodeURI = getNodeURI();
    if (nodeURI != null) {
      Metaset nodeMet = metBuilder.createElement(SoapConstants.NODE_QNAME);
      nodeMet.setText(nodeURI);
      faultXML.add(nodeMet);
    }
    String roleURI = getRoleURI();
    if (roleURI != null) {
      Metaset roleMet = metBuilder.createElement(SoapConstants.ROLE_QNAME);
      roleMet.setText(roleURI);
      faultXML.add(roleMet);
    }
    Metaset detail = getDetail();
    if (detail != null) {
      Metaset detailMet = metBuilder.createElement(SoapConstants.DETAIL_QNAME);
      // The detail goes in as a child element, which the XML constructor reads back.
      detailMet.add(detail);
      faultXML.add(detailMet);
    }
    return faultXML;
  }
}
