package org.beltavex.ixdavia.rt.metaset.impl.expression;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.Attribute;
import org.beltavex.ixdavia.rt.metaset.impl.AttributeImpl;

public class ExpressionUtil {

	/**
	 * Accepts prefix:name, {uri}name, a bare name, "*" or "."; a bare or prefixed name needs at
	 * least two characters.
	 */
	private final static Pattern QNamePattern=Pattern.compile("((([^\\s\\{\\}]+:)|(\\{[^\\s\\{\\}\\\\]+\\}))?[^\\s:][^\\s:\\{\\}=]+)|\\*|\\.");
	
	/**
	 * Same name forms as the QName pattern, without ".", optionally followed by ='value' or ='*';
	 * the value may not contain quotes.
	 */
	private final static Pattern attrPattern=Pattern.compile("(((([^\\s\\{\\}]+:)|(\\{[^\\s\\{\\}\\\\]+\\}))?[^\\s:][^\\s:\\{\\}=]+)|\\*)(=\\'(([^\\'\\\"]+)|\\*)\\')?");
	
	//a Util method parsing QName String
	public static QName parseQNameString(String qnStr) throws QNameExpressionException
	{
		String qnStrT=qnStr.trim();//trim the qnStr
		
		Matcher qNameMatcher=QNamePattern.matcher(qnStrT);
		
		if(!qNameMatcher.matches())
		{
			throw new QNameExpressionException("Error when match the QName Pattern. For "+qnStrT);
		}
		//	N.B. 
		//	<< don't confuse the ns_end index and the ns_start index. both are necessary.
		
		int ns_Start=qnStrT.indexOf("{");
		int ns_end=qnStrT.indexOf("}");
		
		boolean hasNamespaceStart=(ns_Start!=-1);
		boolean hasNamespaceEnd=(ns_end!=-1);
		
		boolean hasPrefixSeperator=(qnStrT.indexOf(":")!=-1);
		
		//to match case : " {namespace}book " or " {namespace}*"
		
		if(hasNamespaceStart&&hasNamespaceEnd){
			//do not match case: empty namespace " {}name" or no local part " {namespace} "
			if(ns_Start==ns_end-1 || qnStrT.length()==ns_end+1)
				throw new QNameExpressionException("Error QName for "+qnStrT);
			String nsURI=qnStrT.substring(ns_Start+1, ns_end);
			String localpart=qnStrT.substring(ns_end+1);
			
			// A Clark-style name gets an empty prefix, e.g. "{urn:x}book" gives URI "urn:x", local
			// part "book".
			return new QName(nsURI,localpart,"");
		}
				
		
		// A colon inside braces was handled above, so only colons outside any namespace reach
		// here.
		if((!hasNamespaceStart&&!hasNamespaceEnd)&&hasPrefixSeperator){
			//match case: ns:name; do not match case: ns:; ns::name
			StringTokenizer st=new StringTokenizer(qnStrT,":");
			// Tokenizing drops empty pieces, so "ns::name" counts as two tokens and passes this
			// check; "a:b:c" gives three and fails.
			if(st.countTokens()!=2)
				throw new QNameExpressionException("Error QName for "+qnStrT);
			String prefix=st.nextToken();
			String localpart=st.nextToken();
			return new QName("",localpart,prefix);
		}
		
		return new QName(qnStrT);

	}
	
	//parses an attribute expression of the form name or name='value'
	public static Attribute parseAttributeString(String attrString) 
		throws ElementExpressionException
	{
		
		String attrStringT=attrString.trim();
		
		Matcher attrMatcher=attrPattern.matcher(attrStringT);
		
		if(!attrMatcher.matches())
		{
			throw new ElementExpressionException("Error when match the Attribute Pattern. For "+attrStringT);
		}
		
		// The first '=' splits name and value; "a='x'" gives name "a" and quoted value "'x'".
		int pos=attrStringT.indexOf("=");
		
		if(pos!=-1){
			//wellform check denotes: the case "book=" is not a wellform attribute String;
			if(pos!=attrStringT.length()-1)
			{
				String temp_Name=attrStringT.substring(0, pos);
				String temp_attrValue=attrStringT.substring(pos+1);
				
				QName qn=parseQNameString(temp_Name);
				
				int pos_Value_Seperator_Start=temp_attrValue.indexOf("'");
				int pos_Value_Seperator_End=temp_attrValue.lastIndexOf("'");
				
				//the value must be enclosed by quotes at both ends
				if(pos_Value_Seperator_Start!=0||pos_Value_Seperator_End!=temp_attrValue.length()-1)
					throw new ElementExpressionException("Error Attribute Value String for "+temp_attrValue);	
				
				// Strips the outer quotes, so "'x'" becomes "x".
				String attrValue=temp_attrValue.substring(pos_Value_Seperator_Start+1, pos_Value_Seperator_End);
				return new AttributeImpl(qn, attrValue);
			}else
			{
				throw new ElementExpressionException("Error Attribute for "+attrStringT);		
			}
		}else
		{	
			//do not match case: book'
			if(attrStringT.indexOf("'")!=-1)
				throw new ElementExpressionException("Error Attribute name for "+attrStringT);	
		}
		
		//a sole Name without seperator and attrValue.
		
		QName qn=parseQNameString(attrStringT);
		// A name with no value gets an empty string as its value.
		return new AttributeImpl(qn, "");

	}
	
	//matchAttributeQName method.
	public static boolean matchAttributeQName(QName attrStrQName,QName attrMatchedQName)
	{
		boolean hasPrefix=!(attrStrQName.getPrefix().equals(""));
		boolean hasNamespaceURI=!(attrStrQName.getNamespaceURI().equals(""));
		
		//checking the wildcard
		if(attrStrQName.getLocalPart().equals("*")){
			return true;
		}
		
		//non wildcard,and the localpart is same
		if(attrStrQName.getLocalPart().equals(attrMatchedQName.getLocalPart())){
			//and without prefix and namespace
			if((!hasPrefix&&!hasNamespaceURI)){
				return true;
				//and with prefix and without namespace
			}else if(hasPrefix&&!hasNamespaceURI&&
					attrStrQName.getPrefix().equals(attrMatchedQName.getPrefix())){
					return true;
			}else if(hasNamespaceURI&&!hasPrefix&&
					attrStrQName.getNamespaceURI().equals(attrMatchedQName.getNamespaceURI())){
					return true;
			}else if(hasPrefix&&hasNamespaceURI&&
				attrStrQName.getPrefix().equals(attrMatchedQName.getPrefix())&&
					attrStrQName.getNamespaceURI().equals(attrMatchedQName.getNamespaceURI())){
					return true;
			}
		}

		return false;
	}
	


}
