package org.beltavex.ixdavia.rt.metaset.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.beltavex.ixdavia.rt.metaset.Attribute;
import org.beltavex.ixdavia.rt.metaset.Metaset;
import org.beltavex.ixdavia.rt.metaset.impl.expression.ElementExpression;
import org.beltavex.ixdavia.rt.metaset.impl.expression.ElementExpressionException;
import org.beltavex.ixdavia.rt.metaset.impl.expression.IPathExpression;
import org.beltavex.ixdavia.rt.metaset.impl.expression.PathExpression;
import org.beltavex.ixdavia.rt.metaset.impl.expression.PathExpressionException;

/**
 * Evaluates path expressions over a Metaset tree; stateless, so the single shared instance can be
 * reused.
 */
public class FilterProcessor {
	
	private static FilterProcessor instance = new FilterProcessor();
	
	public static FilterProcessor getInstance(){
		return instance;
	}
	
	
	/**
	 * Filters metasetIn with a path expression (a subset of XPath).
	 * 
	 * @param pathExp the path expression
	 * @param metasetIn the Metaset to filter
	 * @return a Metaset holding the matches as children, or null if none
	 *         match or the expression is invalid
	 */
	public Metaset filter(String pathExp, Metaset metasetIn) {
		try {
			// Returns null when parsing fails as well as when nothing matches, so callers cannot
			// tell the two apart.
			IPathExpression expression = new PathExpression(pathExp);
			return filter(expression, metasetIn);
		} catch (ElementExpressionException e) {
			System.err.println("Error in pathExpression for "
					+ e.getMessage());
			return null;
		} catch (PathExpressionException e) {
			System.err.println("Error in pathExpression for "
					+ e.getMessage());
			return null;
		}
	}

	public Metaset filter(IPathExpression pathExp, Metaset metasetIn) {
		List<Metaset> resultList = new ArrayList<Metaset>();
		Stack<Metaset> matchStack = new Stack<Metaset>();
		// The first path element is matched against the input node itself, not against its
		// children.
		matchStack.push(metasetIn);
		for (Iterator<ElementExpression> iter_pathEle = pathExp.getElementList()
				.iterator(); iter_pathEle.hasNext();) {
			Stack<Metaset> nextMatchStack = new Stack<Metaset>();
			ElementExpression pathElemExp = (ElementExpression) iter_pathEle
					.next();
			// Each step pops every candidate at the current depth and collects the children of the
			// matches for the next step.
			while (!matchStack.empty()) {
				Metaset metTemp = (Metaset) matchStack.pop();
				boolean eleMatchFlag = false;
				// match element-name
				if (matchPathElementName(pathElemExp, metTemp)) {
					eleMatchFlag = true;
					// match attribute-name and attribute-value
					eleMatchFlag = matchPathAttributeValue(pathElemExp
							.getAttrList(), metTemp);
					// attribute-value not match, continue;
					if (eleMatchFlag == false) {
						// A node whose name matches but whose attributes fail is dropped, together
						// with its whole subtree.
						continue;
					} else {
						// Only nodes that match the last path element are results; nodes matching
						// an earlier element contribute only their children.
						if (!iter_pathEle.hasNext()) {
							resultList.add(metTemp);
							continue;
						}
						// push descendant node and match
						for (int j = 0; j < metTemp.getChildrens().size(); j++) {
							nextMatchStack.push((Metaset) metTemp
									.getChildrens().get(j));
						}
					}
				} else {
					continue;
				}
			}
			matchStack = nextMatchStack;
		}

		// each stack level reverses the order, so an even number of path
		// elements leaves the results reversed
		if ((pathExp.getElementList().size() & 1) == 0) {
			return encapsulateByMetaset(resultList, true);
		} else {
			return encapsulateByMetaset(resultList, false);
		}

	}

	/*
	 * match attributes which in path and in Metaset
	 */
	private boolean matchPathAttributeValue(List<Attribute> pathAttrList, Metaset met) {
		for (Iterator<Attribute> iterator = pathAttrList
				.iterator(); iterator.hasNext();) {
			Attribute pathAttribute = (Attribute) iterator.next();
			boolean attrMatchFlag = false;
			for (Iterator<Attribute> iter_attr = met.getAttributes().iterator(); iter_attr.hasNext();) {
				Attribute attrTemp = (Attribute) iter_attr.next();
				if (matchPathAttributeName(pathAttribute,	attrTemp)) {
					// An empty or "*" value in the path only requires the attribute to exist.
					if (pathAttribute.getValue().equals("")
							|| pathAttribute.getValue().equals("*")) {
						attrMatchFlag = true;// attribute match
						break;
					}
					if (pathAttribute.getValue()
							.equals(attrTemp.getValue())) {
						attrMatchFlag = true;
						break;
					}
				}
			}
			// Every attribute listed in the path must be present; an empty list always matches.
			if (attrMatchFlag == false) {
				return false;
			}
		}
		return true;// all attribute match
	}

	/*
	 * Wraps the results as children of a new Metaset, in reverse order if
	 * anti_order is true; returns null for no results.
	 */
	private Metaset encapsulateByMetaset(List<Metaset> resultList, boolean anti_order) {
		// No matches give null rather than an empty Metaset, so callers must check for null.
		if (resultList.isEmpty()) {
			return null;
		}
		Metaset resultMet = new MetasetImpl(); // temporary result
		// metaset, will get childs from result list
		if(anti_order){
			for (int i = resultList.size() - 1; i >= 0; i--) {
				resultMet.addChildren((Metaset) resultList.get(i));
			}
			return resultMet;
		} else {
			for (int i = 0; i < resultList.size(); i++) {
				resultMet.addChildren((Metaset) resultList.get(i));
			}
			return resultMet;
		}
	}

	/*
	 * return true, if the element name and namespace (prefix or URI) of met
	 * match the path element; otherwise false.
	 */
	private boolean matchPathElementName(ElementExpression pathElement, Metaset met) {
		// A path prefix is compared with the node's prefix; only when the path has no prefix is
		// its URI compared with the node's URI.
		String elementLocalName = pathElement.getElementQName().getLocalPart().trim();
		String elementNamespace = "";
		if(!pathElement.getElementQName().getPrefix().equals("")){
			elementNamespace = pathElement.getElementQName().getPrefix().trim();
		} else {//default namespace
			elementNamespace = pathElement.getElementQName().getNamespaceURI().trim();
		}
		// "." and "*" match any node, whatever its namespace.
		if (elementLocalName.equals(".") || elementLocalName.equals("*")){ 
			return true;
		} else if (elementLocalName.equals(met.getQName().getLocalPart())){
			// A path element with no namespace matches a node of that local name in any namespace.
			if(elementNamespace.equals("")){
				return true;//no namespace allowed
			} else if(!pathElement.getElementQName().getPrefix().equals("") &&
					elementNamespace.equals(met.getQName().getPrefix())){
				return true;//prefix match
			} else if(!pathElement.getElementQName().getNamespaceURI().equals("") &&
					elementNamespace.equals(met.getQName().getNamespaceURI())){
				return true;//namespaceURI match
			} else {
				return false;//namespace not match
			}
		} else return false;//elementName not match
	}

	/*
	 * return true, if the attribute name and namespace (prefix or URI) of attr
	 * match the path attribute; otherwise false.
	 */
	private boolean matchPathAttributeName(Attribute pathAttr, Attribute attr) {
		//get attribute name and namespace from pathAttr
		String pathAttrLocalName = pathAttr.getQName().getLocalPart();
		String pathAttrNameSpace = "";
		if(!pathAttr.getQName().getPrefix().equals("")){
			pathAttrNameSpace = pathAttr.getQName().getPrefix();
		} else {//default namespace
			pathAttrNameSpace = pathAttr.getQName().getNamespaceURI();
		}
		// "*" matches any attribute name, whatever its namespace.
		if (pathAttrLocalName.equals("*")){ 
			return true;
		} else if (pathAttrLocalName.equals(attr.getQName().getLocalPart())){
			if(pathAttrNameSpace.equals("")){
				return true;//no namespace allowed
			} else if(!pathAttr.getQName().getPrefix().equals("") &&
					pathAttrNameSpace.equals(attr.getQName().getPrefix())){
				return true;//prefix match
			} else if(!pathAttr.getQName().getNamespaceURI().equals("") &&
					pathAttrNameSpace.equals(attr.getQName().getNamespaceURI())){
				return true;//namespaceURI match
			} else {
				return false;//namespace not match
			}
		} else return false;//attribute name not match
	}

}
