/*
 * Answers a resource properties query by evaluating an XPath expression against the resource's
 * properties document. validateSOAPMsg checks the query element, its QueryExpression child, the
 * Dialect attribute and a non-empty expression, and stores the trimmed expression in
 * queryExpressionStr. generateResponseSOAPBody reads that field, so the two must run in that order
 * on the same instance. The expression is given the document's namespace prefixes, and a copy of
 * its first selected node goes into the query response.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.Namespace;
import org.beltavex.ixdavia.rt.xom.Node;
import org.beltavex.ixdavia.rt.xom.xpath.DefaultXPath;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidRequestFormatFault;
import org.beltavex.ixdavia.rt.xresource.faults.QueryEvaluationErrorFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceProperties;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.util.WsrpConstants;

public class QueryResourcePropertiesPortType extends PropertyPortTypeOperation {

    /**
     * Only this dialect URI, the XPath 1.0 recommendation, is accepted, and the check is an exact
     * string match, so any other spelling is rejected.
     */
    private final String DIALECT_XPATH = "http://www.w3.org/TR/1999/REC-xpath-19991116";

    /**
     * Set by validateSOAPMsg and read by generateResponseSOAPBody; it holds the last expression
     * validated on this instance.
     */
    private String queryExpressionStr;

    public QueryResourcePropertiesPortType() {
        super();
    }

    @Override
    protected void validateSOAPMsg(ISOAPEnvelope soapEnv) throws BaseFault {
        Metaset bodyMet = soapEnv.getBody().element(WsrpConstants.QUERY_QNAME);
        if (bodyMet == null) {
            List<String> exList = new ArrayList<String>();
            exList.add("Occured in QueryResourcePropertiesPortType#validateSOAPMsg.");
            exList.add("The body of request message is null.");
            throw new InvalidRequestFormatFault(exList);
        } else {
            Metaset qeMet = bodyMet.element("QueryExpression");
            if (qeMet == null) {
                List<String> exList = new ArrayList<String>();
                exList.add("Occured in QueryResourcePropertiesPortType#validateSOAPMsg.");
                exList.add("The QueryExpression doese not exist.");
                throw new InvalidRequestFormatFault(exList);
            }
            String dialect = qeMet.attributeValue("Dialect");
            // A missing or empty Dialect and any other dialect value produce the same fault
            // message.
            if (dialect == null || dialect.length() == 0) {
                List<String> exList = new ArrayList<String>();
                exList.add("Occured in QueryResourcePropertiesPortType#validateSOAPMsg.");
                exList.add("The Dialect doese not exist or invalid.");
                throw new InvalidRequestFormatFault(exList);
            }
            if (!dialect.equals(DIALECT_XPATH)) {
                List<String> exList = new ArrayList<String>();
                exList.add("Occured in QueryResourcePropertiesPortType#validateSOAPMsg.");
                exList.add("The Dialect doese not exist or invalid.");
                throw new InvalidRequestFormatFault(exList);
            }
            // The text is trimmed before the empty check, so an expression made only of whitespace
            // is rejected.
            queryExpressionStr = qeMet.getTextTrim();
            if (queryExpressionStr == null || queryExpressionStr.length() == 0) {
                List<String> exList = new ArrayList<String>();
                exList.add("Occured in QueryResourcePropertiesPortType#validateSOAPMsg.");
                exList.add("The content of queryExpression is empty.");
                throw new InvalidRequestFormatFault(exList);
            }
        }
    }

    @Override
    protected Metaset generateResponseSOAPBody(ISOAPEnvelope soapEnv) throws BaseFault {
        ResourceContext ctx = new ResourceContext(soapEnv);
        IResource resource = ctx.getResource();
        IResourceProperties irp = resource.getResourceProperties();

        DefaultXPath xpath = new DefaultXPath(queryExpressionStr);

        Map<String, String> map = new HashMap<String, String>();
        // The prefix to URI map is built from the namespaces declared on the document plus the
        // document's own namespace, and a null list is replaced by an empty one. The own namespace
        // is put last, so if a declared namespace shares its prefix, the document's own URI wins
        // in the HashMap.
        List<Namespace> nsList = irp.getdocument().declaredNamespaces();
        nsList = nsList == null ? new ArrayList<Namespace>() : nsList;
        nsList.add(irp.getdocument().getNamespace());
        for (int i = 0; i < nsList.size(); i++) {
            Namespace tempNS = nsList.get(i);
            map.put(tempNS.getPrefix(), tempNS.getURI());
        }
        xpath.setNamespaceURIs(map);
        Node resultNode = null;
        // Any exception thrown while evaluating is turned into QueryEvaluationErrorFault naming
        // the expression.
        try {
            resultNode = xpath.selectSingleNode(irp.getdocument());
        } catch (Exception ex) {
            List<String> exList = new ArrayList<String>();
            exList.add("Occured in QueryResourcePropertiesPortType#validateSOAPMsg.");
            exList.add("The query evaluation " + queryExpressionStr + " is invalid.");
            throw new QueryEvaluationErrorFault(exList);
        }
        MetasetBuilder metBuilder = MetasetBuilder.getInstance();
        Metaset responseMetaset = metBuilder.createElement(WsrpConstants.QUERY_RESPONSE_QNAME);
        if (resultNode != null) {
            // A copy is added so the response does not take the node out of the live properties
            // document. With no match the response is empty, and a non-element result is reported
            // as a QueryEvaluationErrorFault.
            if (!(resultNode instanceof Metaset)) {
                List<String> exList = new ArrayList<String>();
                exList.add("Occured in QueryResourcePropertiesPortType#generateResponseSOAPBody.");
                exList.add("The query evaluation " + queryExpressionStr + " did not select an element.");
                throw new QueryEvaluationErrorFault(exList);
            }
            responseMetaset.add(((Metaset) resultNode).createCopy());
        }
        return responseMetaset;
    }
}
