/*
 * Evaluates a BPEL expression as XPath 1.0 and returns the raw result. Every bpws:getVariableData
 * call is first replaced by its variable's value from the instance's variable container. Every
 * bpa:getThisJPActivity call is then replaced by a named string part of getThisJPActivity(). The
 * rewritten string is evaluated with XPathAPI against a new empty DOM document, and insert, shared
 * with BooleanExpression, splices each value in.
 */
package org.beltavex.ixdavia.engine.rt.bpel.expression;

import commonj.sdo.DataObject;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.beltavex.ixdavia.engine.rt.InstanceUnit;
import org.apache.xpath.XPathAPI;
import org.apache.xpath.objects.XNumber;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;

public class GeneralExpression {
	
	public static Object getExpressionValue(String expression,
											InstanceUnit instanceUnit)
											throws Exception{
		
		int pos = expression.indexOf("bpws:getVariableData");
		while (pos != -1) {
			
			expression = replace(expression, "bpws:getVariableData", 
								  instanceUnit);
							
			pos = expression.indexOf("bpws:getVariableData");
		}
		// This loop runs only after all variable calls are gone, and each pass rewrites the first
		// remaining aspect call.
		pos = expression.indexOf("bpa:getThisJPActivity");
		while (pos != -1) {
			
			expression = replace_aspect(expression, "bpa:getThisJPActivity", 
								  instanceUnit);
							
			pos = expression.indexOf("bpa:getThisJPActivity");
		}
		Document doc = newDocument();
		XObject xobject = XPathAPI.eval(doc,expression);
		// Returns the raw XPath result object, not a coerced boolean; a number as XPath's string
		// value: 3, not 3.0.
		return xobject instanceof XNumber ? xobject.str() : xobject.object();
		
	}
	
	/**
	 * Head is the text before the first call, and tail is the text after the first (char)41 from
	 * there. Up to three (char)39-delimited arguments then give the variable, the part and the
	 * query path.
	 */
	private static String replace(String originalStr, String replaceStr,
								  InstanceUnit instanceUnit) {
		
		int pos = originalStr.indexOf(replaceStr);
		String save=null;
		if (pos != -1) {
			
			String varName = null;
			String partName = null;
			String pathName = null;
			String value = null;

			String head = originalStr.substring(0, pos);
			originalStr = originalStr.substring(pos);
			pos = originalStr.indexOf((char)41);
			String tail = originalStr.substring(pos + 1);
			originalStr = originalStr.substring(0, pos);

			pos = originalStr.indexOf((char)39);
			originalStr = originalStr.substring(pos + 1); 
			pos = originalStr.indexOf((char)39); 
			varName = originalStr.substring(0, pos);
			originalStr = originalStr.substring(pos + 1);

			pos = originalStr.indexOf((char)39); 
			if (pos != -1) {
				originalStr = originalStr.substring(pos + 1); 
				pos = originalStr.indexOf((char)39); 
				partName = originalStr.substring(0, pos);
				originalStr = originalStr.substring(pos + 1);
				
				pos = originalStr.indexOf((char)39); 
				if (pos != -1) {
					originalStr = originalStr.substring(pos + 1);
					pos = originalStr.indexOf((char)39); 
					pathName = originalStr.substring(0, pos);
					originalStr = originalStr.substring(pos + 1);
				}				
			}
			
			Object var = instanceUnit.getVariableContainer().getVariable(varName);
            // A variable read without a part may be any object. With a part, the variable is cast
            // to DataObject and the path is appended straight to the part name.
            if (partName == null) {
            	value = var.toString();
            	
            } else {
            	if (pathName == null) {
            		value = ((DataObject)var).get(partName).toString();
            	} else {
            		
            	    value = ((DataObject)var).get(partName + pathName).toString(); 
            
            	}
            	
            }
            
			// The value is inserted unquoted into the expression text, unless the call stands quoted.
			save = insert(head, value, tail);
			
		} else {
			
			save = originalStr;
		}

		return save;
	}
	
	/**
	 * A call that stands quoted ('call') gives one string literal of its value, whatever quotes
	 * the value holds.
	 */
	static String insert(String head, String value, String tail) {
		// These cases apply when head ends and tail starts with a single quote. Value abc keeps
		// those quotes and gives 'abc', value a'b becomes "a'b", and value a'b"c becomes
		// concat('a', "'", 'b"c'). Without both surrounding quotes, the value is spliced in bare.
		if (!head.endsWith("'") || !tail.startsWith("'") || value.indexOf('\'') == -1)
			return head + value + tail;
		String literal = value.indexOf('"') == -1 ? "\"" + value + "\""
				: "concat('" + value.replace("'", "', \"'\", '") + "')";
		return head.substring(0, head.length() - 1) + literal + tail.substring(1);
	}

	/**
	 * Handles the one-argument form: the text between the first pair of (char)39 delimiters goes
	 * to getStrPart, and any further arguments before the (char)41 are ignored.
	 */
	private static String replace_aspect(String originalStr, String replaceStr,
										 InstanceUnit instanceUnit) {

		int pos = originalStr.indexOf(replaceStr);
		String save=null;
		if (pos != -1) {
			
			String parameter = null;
			String value = null;

			String head = originalStr.substring(0, pos);
			originalStr = originalStr.substring(pos);
			pos = originalStr.indexOf((char)41);
			String tail = originalStr.substring(pos + 1);
			originalStr = originalStr.substring(0, pos);

			pos = originalStr.indexOf((char)39); 
			originalStr = originalStr.substring(pos + 1);
			pos = originalStr.indexOf((char)39); 
			parameter = originalStr.substring(0, pos);
			
			value = instanceUnit.getThisJPActivity().getStrPart(parameter);
			
			save = insert(head, value, tail);
		} else {
			save = originalStr;

		}

		return save;
	}

	/**
	 * Each evaluation builds a fresh namespace-aware factory and builder, with validation off for
	 * the empty context document.
	 */
	private static DocumentBuilder newBuilder(boolean validation)
			throws Exception {
		DocumentBuilderFactory domFactory = DocumentBuilderFactory
				.newInstance();
		domFactory.setValidating(validation);
		domFactory.setNamespaceAware(true);
		DocumentBuilder domBuilder = domFactory.newDocumentBuilder();

		return domBuilder;
	}

	private static Document newDocument() throws Exception {

		DocumentBuilder domBuilder = newBuilder(false);
		Document document = domBuilder.newDocument();
		return document;
	}

}
