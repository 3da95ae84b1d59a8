package org.beltavex.ixdavia.rt.metaset.impl.expression;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a path into steps at '\' or '/' outside "{uri}" and quoted values;
 * empty steps are skipped, so a leading or trailing separator is allowed.
 */
public class PathExpression implements IPathExpression {

	/**
	 * getElementList hands out this list itself, so changes made through it alter the path.
	 */
	private List<ElementExpression> elementList = new ArrayList<ElementExpression>();

	public PathExpression(String pathExp) throws PathExpressionException, ElementExpressionException {
		if (pathExp == null)
			throw new PathExpressionException("null path");
		StringBuilder step = new StringBuilder();
		boolean inURI = false;
		boolean quoted = false;
		// Brace and quote states are tracked separately: a '{' inside quotes still starts a URI,
		// and a quote inside a URI still toggles quoting.
		for (char c : pathExp.toCharArray()) {
			// '}' ends the URI whatever came before, so braces do not nest; an unclosed quote or
			// '{' keeps the rest of the path in one step.
			if (c == '{' || c == '}')
				inURI = c == '{';
			else if (c == '\'')
				quoted = !quoted;
			if ((c == '\\' || c == '/') && !inURI && !quoted) {
				addStep(step.toString());
				step.setLength(0);
			} else
				step.append(c);
		}
		// The text after the last separator is a step too.
		addStep(step.toString());
		// A path of only separators or blanks has no steps and is rejected with the path as the
		// message.
		if (elementList.isEmpty())
			throw new PathExpressionException(pathExp);
	}

	private void addStep(String step) throws ElementExpressionException {
		// Blank steps are skipped; a step that ElementExpression rejects aborts the whole path.
		if (step.trim().length() > 0)
			elementList.add(new ElementExpression(step));
	}

	public List<ElementExpression> getElementList() {
		return elementList;
	}
}
