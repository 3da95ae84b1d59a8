package org.beltavex.ixdavia.rt.metaset.impl;

import java.util.ArrayList;
import java.util.Collections;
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
 * Processing pathExpression to find the expression path,
 * and return the matching sub metaset.
 */
class FilterProcessor {
	
	private static FilterProcessor instance=new FilterProcessor();
	public static FilterProcessor getInstance(){
		return FilterProcessor.instance;
	}
	
	/**
	 * Filter the matching node with given path expression string.
	 * <p>  e.g. find expression path /ox/data/tr[@seq='4']/symbol_descr 
	 * from the following XML sample.
	 *   <pre>{@code 
	 *<ox> 
        <data date="Tue, 02 Sep 2008 11:02:09 -0400">
            <tr seq="1">
                <symbol_descr>Google LLC</symbol_descr>
                <target_mean_price>165.07</target_mean_price>
            </tr>
            <tr seq="4">
                <symbol_descr>Microsoft Corporation</symbol_descr>
                <target_mean_price>41</target_mean_price>
            </tr>
        </data>
    </ox> 	
    In this sample, the complete pathExpression is
           <ol>
                        <li> Its 1st ElementExpression is {ElementQName="ox", HashMap_AttributeNames_AttributeValues={}}
                        <li> Its 2nd ElementExpression is {ElementQName="data", HashMap_AttributeNames_AttributeValues={}}
                        <li> Its 3rd ElementExpression is {ElementQName="tr", HashMap_AttributeNames_AttributeValues={{"seq","4"}}}
                        <li> Its 4th ElementExpression is {ElementQName="symbol_descr", HashMap_AttributeNames_AttributeValues={}}
            </ol>
      
      It means if you want to find <b>"Microsoft Corporation"</b> (symbol_descr node Value), 
      you have to visit the XML nodes through each PathExpression of XML nodes, and 
      the order of ElementExpressions is from ElementExpression1 to ElementExpression4.
        }</pre>
	 @see ElementExpression
	 @see PathExpressionException
	 */
	public Metaset filter(String pathExp, Metaset metasetIn) {
		try {
			IPathExpression expression=new PathExpression(pathExp);
			return filter(expression,metasetIn);
		} catch (ElementExpressionException e) {
			System.err.println("Error in pathExpression for "+e.getMessage());
		} catch (PathExpressionException e) {
			System.err.println("Error in pathExpression for "+e.getMessage());
		}
		return null;
	}

	/**
	 * Filter the matching node with given pathExpression
	 * @param pathExp the given pathExpression
	 * @param metaset
	 * @return return the filtered metaset
	 */
	public Metaset filter(IPathExpression pathExp, Metaset metaset) {

		List<Metaset> resultList = new ArrayList<Metaset>();//The result of metaset filtered
		Stack<Metaset> matchStack = new Stack<Metaset>();//The stack of element, which do match with pathExpression
		matchStack.push(metaset);
		Iterator<ElementExpression> iter_pathEle = pathExp.getElementList().iterator();
		
		while (iter_pathEle.hasNext()) {

			Stack<Metaset> nextMatchStack = new Stack<Metaset>();
			ElementExpression pathElemExp = iter_pathEle.next();
			while (!matchStack.empty()) {

				Metaset metTemp = matchStack.pop();
				boolean eleMatchFlag = false;
				if (matchPathElementName(pathElemExp, metTemp)) {
					eleMatchFlag = true;
					eleMatchFlag = matchPathAttributeValue(
							pathElemExp.getAttrList(), metTemp);
					if (!eleMatchFlag) {
						continue;
					}
					//If the next ElementExpression has been not existed, put the matching metaset into result list.
					if (!iter_pathEle.hasNext()) { 
						resultList.add(metTemp);
					} else {
						for (int j = 0; j < metTemp.getChildrens().size(); j++) {
							nextMatchStack.push(metTemp.getChildrens().get(j));
						}
					}
				}
			}
			Collections.reverse(nextMatchStack);
			matchStack = nextMatchStack;
		}

		// Each level's stack is reversed after filling, so the result list is in document order
		return encapsulateByMetaset(resultList, false);
	}

	/**
	 * Compare the target metaset with the element of pathExpression, mainly comparing
	 * the attributes' value of them.
	 * @param pathAttrList
	 * @param met
	 * @return true if match, otherwise return false;
	 */
	private boolean matchPathAttributeValue(List<Attribute> pathAttrList, Metaset met) {

		Iterator<Attribute> iter_attr = pathAttrList.iterator();
		while (iter_attr.hasNext()) {

			Attribute pathAttribute = iter_attr.next();
			boolean attrMatchFlag = false;
			Iterator<Attribute> iter_metaset_attr = met.getAttributes()
					.iterator();
			while (iter_metaset_attr.hasNext()) {

				Attribute attrTemp = iter_metaset_attr.next();
				if (!matchPathAttributeName(pathAttribute, attrTemp)) {
					continue;
				} else {
					boolean noAttrValue = pathAttribute.getValue()
							.equals("");
					boolean allAttrValue = pathAttribute.getValue().equals(
							"*");
					boolean match_Value = pathAttribute.getValue().equals(
							attrTemp.getValue());
					if (noAttrValue || allAttrValue || match_Value) {
						attrMatchFlag = true;
						break;
					}
				}
			}
			if (!attrMatchFlag) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Encapsulate a list of Metaset, and return as a metaset
	 * @param resultList
	 * @param anti_order The order of the result list, true means reverse order, 
	 * false means normal order
	 */
	private Metaset encapsulateByMetaset(List<Metaset> resultList,boolean anti_order) {
		if (resultList.isEmpty()) {
			return null;
		}
		Metaset resultMet = new MetasetImpl();
		if( anti_order ){
			for (int i =  resultList.size()-1 ; i >= 0; i--) {
				resultMet.addChildren(resultList.get(i));
			} 
		}else{
			for (int i = 0; i < resultList.size(); i++) {
				resultMet.addChildren(resultList.get(i));
			}
		}
		
		return resultMet;
	}

	/**
	 * Compare the element name of pathExpression with target metaset name
	 * @param pathElement the ElementExpression be used to compare
	 * @param met target metaset
	 * @return true if the element name of pathElement and "met" are matched, 
	 * else return false.
	 */
	private boolean matchPathElementName(ElementExpression pathElement, Metaset met) {

		String elementLocalName = pathElement.getElementQName().getLocalPart().trim();
		String elementNamespace = "";
		if( !pathElement.getElementQName().getPrefix().equals("")){
			elementNamespace=pathElement.getElementQName().getPrefix().trim();
		}else{
			elementNamespace=pathElement.getElementQName().getNamespaceURI().trim();
		}
		
		//The '.' and '*' names match any element.
		if (elementLocalName.equals(".") || elementLocalName.equals("*")) {  
			return true;
		}else if (!elementLocalName.equals(met.getQName().getLocalPart())) {
			return false;
		}else{
			if( elementNamespace.equals("") ){
				return true;
			}else if (!pathElement.getElementQName().getPrefix().equals("") 
					&& elementNamespace.equals(met.getQName().getPrefix())) {
				return true;
			}else if (!pathElement.getElementQName().getNamespaceURI().equals("")
					&& elementNamespace.equals(met.getQName().getNamespaceURI())) {	
				return true;
			}
		}	
		return false;
	}

	/**
	 * Compare the attribute name of pathExpression with target metaset name
	 * @param pathAttr attribute of pathExpression
	 * @param attr attribute of filtered metaset
	 * @return true if the local part name of pathElement and "met" are matched, 
	 * else return false.
	 */
	private boolean matchPathAttributeName(Attribute pathAttr, Attribute attr) {

		String pathAttrLocalName = pathAttr.getQName().getLocalPart();
		String pathAttrNameSpace = "";
		if( !pathAttr.getQName().getPrefix().equals("")){
			pathAttrNameSpace=pathAttr.getQName().getPrefix();
		}else{
			pathAttrNameSpace=pathAttr.getQName().getNamespaceURI();
		}
		
		//The '*' name matches any attribute.
		if( pathAttrLocalName.equals("*")){
			return true;
		}else if( pathAttrLocalName.equals(attr.getQName().getLocalPart())){
			if( pathAttrNameSpace.equals("")){
				return true;
			}else if (!pathAttr.getQName().getPrefix().equals("") 
					&& pathAttrNameSpace.equals(attr.getQName().getPrefix())) {
				return true;
			}else if (!pathAttr.getQName().getNamespaceURI().equals("")
					&& pathAttrNameSpace.equals(attr.getQName().getNamespaceURI())) {	
				return true;
			}
		}
		return false;
	}
}
