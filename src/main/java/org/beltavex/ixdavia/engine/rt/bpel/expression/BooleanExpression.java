/*
 * Evaluates a condition as XPath 1.0 and reduces the result to a boolean. Each
 * bpws:getVariableData call is first rewritten into the text of the variable it names, read from
 * the instance's variable container. The rewritten string is then evaluated with XPathAPI against
 * a new empty DOM document.
 */
package org.beltavex.ixdavia.engine.rt.bpel.expression;

import commonj.sdo.DataObject;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.beltavex.ixdavia.engine.rt.InstanceUnit;
import org.apache.xpath.XPathAPI;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;

public class BooleanExpression {

	public static boolean getExpressionValue(String expression,
			InstanceUnit instanceUnit) throws Exception {

		// Each pass rewrites only the first remaining call, so the loop scans again until no call
		// is left.
		int pos = expression.indexOf("bpws:getVariableData");
		while (pos != -1) {

			expression = replace(expression, "bpws:getVariableData",
					instanceUnit);

			pos = expression.indexOf("bpws:getVariableData");
		}
		Document doc = newDocument();
		// The empty document serves only as the context node, so location paths select nothing and
		// values come from substituted text, literals and functions. bool() applies XPath's rules,
		// so zero or an empty string gives false.
		XObject xobject = XPathAPI.eval(doc, expression);
		return xobject.bool();

	}

	/**
	 * Rewrites the first occurrence of replaceStr. The text before it becomes head, and the text
	 * after the first (char)41 counted from the call start becomes tail.
	 */
	private static String replace(String originalStr, String replaceStr,
			InstanceUnit instanceUnit) {

		int pos = originalStr.indexOf(replaceStr);
		String save = null;
		if (pos != -1) {

			String varName = null;
			String partName = null;
			String pathName = null;
			String value = null;

			String head = originalStr.substring(0, pos);
			originalStr = originalStr.substring(pos);
			pos = originalStr.indexOf((char) 41);
			String tail = originalStr.substring(pos + 1);
			originalStr = originalStr.substring(0, pos);

			// Arguments are read between successive (char)39 delimiters: the first pair gives the
			// variable name, an optional second pair the part, and an optional third the query
			// path.
			pos = originalStr.indexOf((char) 39);
			originalStr = originalStr.substring(pos + 1);
			pos = originalStr.indexOf((char) 39);
			varName = originalStr.substring(0, pos);
			originalStr = originalStr.substring(pos + 1);

			pos = originalStr.indexOf((char) 39);
			if (pos != -1) {
				originalStr = originalStr.substring(pos + 1);
				pos = originalStr.indexOf((char) 39);
				partName = originalStr.substring(0, pos);
				originalStr = originalStr.substring(pos + 1);

				pos = originalStr.indexOf((char) 39);
				if (pos != -1) {
					originalStr = originalStr.substring(pos + 1);
					pos = originalStr.indexOf((char) 39);
					pathName = originalStr.substring(0, pos);
					originalStr = originalStr.substring(pos + 1);
				}
			}

			// Without a part, the whole variable is turned into text. With a part, the variable
			// must be a DataObject, and the path is appended directly to the part name, so part p
			// with path /q reads get("p/q").
			Object var = instanceUnit.getVariableContainer()
					.getVariable(varName);
			if (partName == null) {
				value = var.toString();

			} else {
				if (pathName == null) {
					value = ((DataObject) var).get(partName).toString();
				} else {

					value = ((DataObject) var).get(partName + pathName)
							.toString();
				}

			}

			// The value is inserted without quotes, unless the call stands quoted. A non-numeric
			// string is otherwise read as XPath syntax, not as a literal.
			save = GeneralExpression.insert(head, value, tail);

		} else {

			save = originalStr;
		}

		return save;
	}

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
