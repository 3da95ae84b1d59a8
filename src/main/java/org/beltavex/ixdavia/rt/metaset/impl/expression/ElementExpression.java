/*
 * Parses an element expression split on "@" into an element QName and a list of attribute tests,
 * all during construction; for "ns:book@lang='en'" the first token gives the name and each later
 * token goes to ExpressionUtil.parseAttributeString.
 */
package org.beltavex.ixdavia.rt.metaset.impl.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.Attribute;

public class ElementExpression {
	
	private QName elementQName=null;
	
	private List<Attribute> attrList=new ArrayList<Attribute>(0);
	
	public ElementExpression(String eleExp) throws ElementExpressionException
	{
		parseElementExp(eleExp);
	}
	
	private void parseElementExp(String eleExp)	throws ElementExpressionException
	{
		eleExp=eleExp.trim();
		
		StringTokenizer st=new StringTokenizer(eleExp,"@");
		
		// Empty or all-"@" input leaves the QName null and the list empty; StringTokenizer skips a
		// leading "@", so "@id" is read as element name id.
		if(st.hasMoreTokens())
		{
			String elementStr=st.nextToken();
			
			QName qname=ExpressionUtil.parseQNameString(elementStr);
			setElementQName(qname);
		}
			
		while(st.hasMoreTokens())
		{
			attrList.add(ExpressionUtil.parseAttributeString(st.nextToken()));
		}
		
	}
	
	public List<Attribute> getAttrList() {
		return attrList;
	}

	public void setAttrList(List<Attribute> attrList) {
		this.attrList = attrList;
	}

	public QName getElementQName() {
		return elementQName;
	}

	
	public void setElementQName(QName elementQName) {
		this.elementQName = elementQName;
	}
	
}
