/*
 * Extends dom4j's element with the Metaset operations: the typed accessors pass dom4j results
 * through Metaset, QName, Namespace and Attribute, and every path operation starts with filter.
 * filter walks the parsed path from this element and collects the matches into a nameless
 * container. addChildren, removeElements, addAttribute and the attribute lookups then work on that
 * container's children. A container holds children in its content list without taking them over,
 * so each hit stays in its own tree and is changed or detached there.
 */
package org.beltavex.ixdavia.rt.xom.tree;

import java.io.IOException;
import java.io.StringWriter;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.impl.expression.ElementExpression;
import org.beltavex.ixdavia.rt.metaset.impl.expression.ElementExpressionException;
import org.beltavex.ixdavia.rt.metaset.impl.expression.ExpressionUtil;
import org.beltavex.ixdavia.rt.metaset.impl.expression.PathExpression;
import org.beltavex.ixdavia.rt.metaset.impl.expression.PathExpressionException;
import org.beltavex.ixdavia.rt.metaset.impl.expression.QNameExpressionException;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.Namespace;
import org.beltavex.ixdavia.rt.xom.QName;
import org.dom4j.DocumentFactory;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * Element of the Metaset model: dom4j's element with the operations of the
 * first Metaset model.
 */
public class DefaultElement extends org.dom4j.tree.DefaultElement implements Metaset {

	private static final long serialVersionUID = 1L;

	private String encoding = "UTF-8";

	public DefaultElement(QName qName) {
		super(qName);
	}

	/**
	 * The name gets no namespace; an empty name makes a container.
	 */
	public DefaultElement(String name) {
		super(new QName(name));
	}

	/**
	 * dom4j creates this element's new nodes through this factory, so they come from
	 * MetasetBuilder.
	 */
	protected DocumentFactory getDocumentFactory() {
		return MetasetBuilder.getInstance();
	}

	public QName getQName() {
		return QName.of(super.getQName());
	}

	/**
	 * Wraps a plain dom4j QName so that getQName keeps returning the Metaset type.
	 */
	public void setQName(org.dom4j.QName qName) {
		super.setQName(QName.of(qName));
	}

	public Metaset getParent() {
		return (Metaset) super.getParent();
	}

	public Metaset element(String name) {
		return (Metaset) super.element(name);
	}

	public Metaset element(org.dom4j.QName qName) {
		return (Metaset) super.element(qName);
	}

	@SuppressWarnings("unchecked")
	public List<Metaset> elements() {
		// dom4j's list is returned without copying; per dom4j it is backed by this element.
		return super.elements();
	}

	@SuppressWarnings("unchecked")
	public List<Metaset> elements(String name) {
		return super.elements(name);
	}

	@SuppressWarnings("unchecked")
	public List<Metaset> elements(org.dom4j.QName qName) {
		return super.elements(qName);
	}

	public Metaset createCopy() {
		return (Metaset) super.createCopy();
	}

	public Attribute attribute(String name) {
		return (Attribute) super.attribute(name);
	}

	@SuppressWarnings("unchecked")
	public List<Attribute> attributes() {
		return super.attributes();
	}

	public Namespace getNamespace() {
		return Namespace.of(super.getNamespace());
	}

	public Namespace getNamespaceForPrefix(String prefix) {
		return Namespace.of(super.getNamespaceForPrefix(prefix));
	}

	/**
	 * Builds a new list, passing each declared namespace through Namespace.of.
	 */
	public List<Namespace> declaredNamespaces() {
		List<Namespace> result = new ArrayList<Namespace>();
		for (Object namespace : super.declaredNamespaces())
			result.add(Namespace.of((org.dom4j.Namespace) namespace));
		return result;
	}

	/**
	 * toXML, toFormatXML, addChildren and removeChildren treat a nameless element as a bare
	 * sequence of children.
	 */
	private boolean isContainer() {
		return getName().length() == 0;
	}

	public Metaset filter(String path) {
		List<Metaset> hits = new ArrayList<Metaset>();
		try {
			// Starts with this element alone, so the first step is tested against this element,
			// not its children. Example: for "order/item" on an <order> with two <item> children,
			// step 1 keeps the order, its elements become the candidates, and step 2 keeps both
			// items.
			List<Metaset> current = new ArrayList<Metaset>();
			current.add(this);
			List<ElementExpression> steps = new PathExpression(path).getElementList();
			for (int i = 0; i < steps.size(); i++) {
				List<Metaset> next = new ArrayList<Metaset>();
				for (Metaset met : current) {
					if (!matches(steps.get(i), met))
						continue;
					// A hit on the last step is a result; a hit on an earlier step adds all its
					// child elements as candidates for the next step, while an element that fails
					// drops out with its subtree.
					if (i == steps.size() - 1)
						hits.add(met);
					else
						next.addAll(met.elements());
				}
				current = next;
			}
		} catch (PathExpressionException e) {
			// A malformed path is printed to standard error and leaves hits empty, so the result
			// is null, as when nothing matches.
			System.err.println("Error in pathExpression for " + e.getMessage());
		} catch (ElementExpressionException e) {
			System.err.println("Error in pathExpression for " + e.getMessage());
		}
		// Null rather than an empty container, so callers check for null before iterating.
		if (hits.isEmpty())
			return null;
		// The container is nameless, so addChildren below only lists each hit, without copying it
		// or changing its parent.
		Metaset result = MetasetBuilder.getInstance().newMetaset();
		for (Metaset hit : hits)
			result.addChildren(hit);
		return result;
	}

	private static boolean matches(ElementExpression step, Metaset met) {
		javax.xml.namespace.QName stepName = step.getElementQName();
		// A step named "." skips the name test; any other name is compared with the element's
		// name, first turned into a javax QName.
		if (!stepName.getLocalPart().equals(".")
				&& !ExpressionUtil.matchAttributeQName(stepName, MetasetUtil.xQNameTojQName(met.getQName())))
			return false;
		// Every attribute test must be met by some attribute with a matching name; a test value of
		// "" or "*" accepts any value of that attribute.
		for (org.beltavex.ixdavia.rt.metaset.Attribute test : step.getAttrList()) {
			String value = test.getValue();
			boolean found = false;
			for (Attribute attr : met.attributes()) {
				if (ExpressionUtil.matchAttributeQName(test.getQName(), MetasetUtil.xQNameTojQName(attr.getQName()))
						&& (value.equals("") || value.equals("*") || value.equals(attr.getValue()))) {
					found = true;
					break;
				}
			}
			if (!found)
				return false;
		}
		return true;
	}

	public Metaset filter(String path, String attrName, String attrValue) {
		// Appends one attribute test to the last step, e.g. ("a/b", "id", "7") gives "a/b@id='7'".
		return filter(path + "@" + attrName + "='" + attrValue + "'");
	}

	public Metaset car() {
		// elements() lists only child elements, so text and other nodes are skipped.
		List<Metaset> children = elements();
		return children.isEmpty() ? null : children.get(0);
	}

	public Metaset getFirstElement() {
		return car();
	}

	public String toXML() {
		// A container prints only its children, one after another, with no enclosing tag.
		if (!isContainer())
			return asXML();
		StringBuilder result = new StringBuilder();
		for (Metaset child : elements())
			result.append(child.toXML());
		return result.toString();
	}

	public String toFormatXML() {
		if (isContainer()) {
			StringBuilder result = new StringBuilder();
			for (Metaset child : elements())
				result.append(child.toFormatXML());
			return result.toString();
		}
		try {
			StringWriter out = new StringWriter();
			XMLWriter writer = new XMLWriter(out, OutputFormat.createPrettyPrint());
			writer.write(this);
			writer.flush();
			return out.toString();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public String toDocument() {
		// The result is a Java String; turning it into bytes of the named encoding is left to the
		// caller.
		return "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>" + toXML();
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public boolean addChildren(Metaset child) {
		if (child == null)
			return false;
		// A container adds to its content list directly, bypassing add, so the child keeps its own
		// parent.
		if (isContainer()) {
			contentList().add(child);
			return true;
		}
		// A child that already sits in a tree or document is copied, so the original stays where
		// it is and later changes to the added child do not reach it.
		if (child.getParent() != null || child.getDocument() != null)
			child = child.createCopy();
		add(child);
		return true;
	}

	/**
	 * The first hit takes the child itself; every later hit gets a copy, because by then the child
	 * has a parent.
	 */
	public boolean addChildren(String path, Metaset child) {
		Metaset hits = filter(path);
		if (child == null || hits == null)
			return false;
		for (Metaset hit : hits.elements())
			hit.addChildren(child);
		return true;
	}

	public boolean removeChildren(Metaset child) {
		if (child == null)
			return false;
		if (isContainer())
			return contentList().remove(child);
		// A container only drops the child from its list and leaves it in its own tree; a normal
		// element removes it through dom4j.
		return remove(child);
	}

	/**
	 * An element that already belongs to another tree is added as a copy, as
	 * addChildren does, where dom4j would refuse it.
	 */
	public void add(org.dom4j.Element element) {
		// Testing the document as well also copies a document's root element, which has a document
		// but no parent element.
		if (element.getParent() != null || element.getDocument() != null)
			element = element.createCopy();
		super.add(element);
	}

	/** An absent (null) attribute is not held, so removing it removes nothing. */
	public boolean remove(org.dom4j.Attribute attribute) {
		return attribute != null && super.remove(attribute);
	}

	/**
	 * The hits only sit in the container, so detach takes each one out of its own tree.
	 */
	public boolean removeElements(String path) {
		Metaset hits = filter(path);
		if (hits == null)
			return false;
		for (Metaset hit : hits.elements())
			hit.detach();
		return true;
	}

	public boolean addAttribute(Attribute attribute) {
		if (attribute == null)
			return false;
		// The lookup uses the full QName, so the same local name in another namespace counts as a
		// different attribute.
		Attribute old = (Attribute) attribute(attribute.getQName());
		if (old != null) {
			if (old.getValue().equals(attribute.getValue()))
				return false;
			// The old attribute is removed so the new one takes its place.
			remove(old);
		}
		// An attribute owned by another element is cloned, because dom4j refuses to add an
		// attribute that already has a parent.
		if (attribute.getParent() != null)
			attribute = (Attribute) attribute.clone();
		add(attribute);
		return true;
	}

	/**
	 * The first hit takes the attribute itself and each later hit a clone, since by then the
	 * original has a parent; hits whose attribute already has an equal value keep it.
	 */
	public boolean addAttribute(String path, Attribute attribute) {
		Metaset hits = filter(path);
		if (attribute == null || hits == null)
			return false;
		for (Metaset hit : hits.elements()) {
			hit.addAttribute(attribute);
		}
		return true;
	}

	public boolean removeAttributeByPath(String path, String attrName) {
		try {
			// The name is parsed before filtering, so a malformed name prints its stack trace and
			// returns false even when no element matches.
			javax.xml.namespace.QName name = ExpressionUtil.parseQNameString(attrName);
			Metaset hits = filter(path);
			if (hits == null)
				return false;
			for (Metaset hit : hits.elements()) {
				Attribute attr = findAttribute(hit, name);
				if (attr != null)
					hit.remove(attr);
			}
			// True once the path matched, whether or not any hit had the attribute.
			return true;
		} catch (QNameExpressionException e) {
			e.printStackTrace();
			return false;
		}
	}

	public String selectorAttributeValue(String path, String attrName) {
		try {
			javax.xml.namespace.QName name = ExpressionUtil.parseQNameString(attrName);
			Metaset hits = filter(path);
			if (hits == null)
				return null;
			// Looks only at the first hit of the path; null when no element matches, the name is
			// malformed or that hit lacks the attribute.
			Attribute attr = findAttribute(hits.car(), name);
			return attr == null ? null : attr.getValue();
		} catch (QNameExpressionException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the first attribute whose name matches by the same rule as the path's attribute
	 * tests, or null.
	 */
	private static Attribute findAttribute(Metaset met, javax.xml.namespace.QName name) {
		for (Attribute attr : met.attributes()) {
			if (ExpressionUtil.matchAttributeQName(name, MetasetUtil.xQNameTojQName(attr.getQName())))
				return attr;
		}
		return null;
	}

	/**
	 * A live view of the child elements: a child removed from this element
	 * leaves the list at once, so callers may remove while they index through it.
	 */
	public List<Metaset> getChildrens() {
		// Each call asks elements() again, so size and indexes follow a removal at once; add and
		// set are not overridden, so AbstractList refuses them.
		return new AbstractList<Metaset>() {
			public Metaset get(int index) {
				return elements().get(index);
			}

			public int size() {
				return elements().size();
			}

			// Goes through removeChildren, so on a container the child only leaves the list and
			// stays in its own tree.
			public Metaset remove(int index) {
				Metaset child = get(index);
				removeChildren(child);
				return child;
			}
		};
	}

	public List<Attribute> getAttributes() {
		return attributes();
	}

	public String getValue() {
		// Per dom4j, this is the element's own text, not the text of its descendants.
		return getText();
	}

	public void setValue(String value) {
		setText(value);
	}

	public String getLocalPart() {
		// The name without its prefix; empty for a container.
		return getName();
	}
}
