/*
 * Accepts a new resource properties document only when it has the same shape as the stored one.
 * validateSOAPMsg requires a PutResourcePropertyDocument body element with at least one child.
 * generateResponseSOAPBody compares the stored document with that first child through isEqual,
 * which walks both trees with haveMatchingChildren and haveMatchingAttributes and, on a full
 * match, copies changed text into the stored tree with copyLeafTexts. Any difference in names,
 * child counts, node types or attributes raises InvalidRequestFormatFault, so only text values can
 * change; the resource is then stored through ResourceTransactionManager and an empty put response
 * element is returned.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xom.util.MetasetHelper;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidRequestFormatFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceTransactionManager;
import org.beltavex.ixdavia.rt.xresource.util.WsrpConstants;

public class PutResourcePropertyDocumentPortType extends PropertyPortTypeOperation {

	/**
	 * One shared helper instance supplies the node type codes that the child comparison and the
	 * text copy branch on.
	 */
	private MetasetHelper metHelper = MetasetHelper.getInstance();

	public PutResourcePropertyDocumentPortType() {
		super();
	}

	@Override
	protected void validateSOAPMsg(ISOAPEnvelope soapEnv) throws BaseFault {
		// A missing element and an element without children are both rejected here, before
		// generateResponseSOAPBody reads the first child.
		Metaset bodyContentMet = soapEnv.getBody().element(
				"PutResourcePropertyDocument");
		if (bodyContentMet == null) {
			List<String> exList = new ArrayList<String>();
			exList
					.add("Occured in PutResourcePropertyDocumentPortType#validateSOAPMsg.");
			exList.add("The body of request message is null.");
			throw new InvalidRequestFormatFault(exList);
		} else {
			List<Metaset> putDocList = bodyContentMet.elements();
			if (putDocList == null || putDocList.size() == 0) {
				List<String> exList = new ArrayList<String>();
				exList.add("Occured in PutResourcePropertyDocumentPortType#validateSOAPMsg.");
				exList.add("The properties in request message is null.");
				throw new InvalidRequestFormatFault(exList);
			}
		}
	}

	@Override
	protected Metaset generateResponseSOAPBody(ISOAPEnvelope soapEnv)
			throws BaseFault {
		ResourceContext ctx = new ResourceContext(soapEnv);
		IResource resource = ctx.getResource();
		IResourceHome home = ctx.getResourceHome();
		Metaset rpDoc = resource.getResourceProperties().getdocument(); // The
																		// old
																		// document.
		List<Metaset> putDocList = soapEnv.getBody().getFirstElement()
				.elements();
		// When isEqual returns true it has already written the new text values into rpDoc in
		// place; a false result leaves rpDoc untouched.
		boolean flag = isEqual(rpDoc, putDocList.get(0)); // putDocList only
															// have one
															// member.
		// Determine whether the old document and new document equals.
		if (flag == false) {
			List<String> exList = new ArrayList<String>();
			exList
					.add("Occured in PutResourcePropertyDocumentPortType#generateResponseSOAPBody.");
			exList
					.add("Faults triggered while old document is being replaced by new document. ");
			throw new InvalidRequestFormatFault(exList);
		}
		// Replace old resource properties document with the new one.
		ResourceTransactionManager.getInstance().doUpdate(home, resource);

		MetasetBuilder metBuilder = MetasetBuilder.getInstance();
		Metaset responseMetaset = metBuilder
				.createElement(WsrpConstants.PUT_RESPONSE_QNAME);
		return responseMetaset;
	}

	/**
	 * Two nulls, or the same object, count as equal; one null does not. Leaf text is copied
	 * only after children and attributes of the whole tree match.
	 */
	public boolean isEqual(Metaset e1, Metaset e2) {
		if (e1 == e2) {
			return true;
		}

		if (e1 == null || e2 == null) {
			return false;
		}

		QName qname1 = e1.getQName();
		QName qname2 = e2.getQName();

		// The roots are held to the same rules as nested elements: equal names here, then matching
		// children and attributes below.
		if (!qname1.equals(qname2)) {
			return false;
		}

		if (!haveMatchingChildren(e1, e2) || !haveMatchingAttributes(e1, e2)) {
			return false;
		}
		// Copying comes last so that a mismatch found anywhere in the tree leaves the stored
		// document unchanged.
		copyLeafTexts(e1, e2);
		return true;
	}

	/**
	 * Children are compared position by position, so the same children in a different order do not
	 * match. Example: children (a, b) against (a, b, c) fail on the counts 2 and 3 before any name
	 * is read.
	 */
	private boolean haveMatchingChildren(Metaset e1, Metaset e2) {
		List<Metaset> children1 = e1.elements();
		List<Metaset> children2 = e2.elements();
		int length1 = children1.size();
		int length2 = children2.size();
		if (length1 != length2) {
			return false;
		}
		for (int n = 0; n < length1; n++) {
			Metaset next1 = children1.get(n);
			Metaset next2 = children2.get(n);
			QName qname1 = next1.getQName();
			QName qname2 = next2.getQName();
			if (!qname1.equals(qname2)) {
				return false;
			}
			int type1 = metHelper.getTypeOfMetaset(next1);
			int type2 = metHelper.getTypeOfMetaset(next2);
			if (type1 != type2) {
				return false;
			}
			// Type codes come from MetasetHelper; TEXT_NODE children have their text taken over once
			// the whole document matches, ELEMENT_NODE children are compared recursively, and other types
			// are matched by name and type only.
			if (type1 == MetasetHelper.ELEMENT_NODE) {
				if (!haveMatchingChildren(next1, next2) || !haveMatchingAttributes(next1, next2)) {
					return false;
				}
			}
		}
		return true;
	}

	private void copyLeafTexts(Metaset e1, Metaset e2) {
		if (e1 == e2) {
			return;
		}
		// children2 is indexed with the same n as children1, which holds only because isEqual
		// calls this after haveMatchingChildren has confirmed equal counts at every level.
		List<Metaset> children1 = e1.elements();
		List<Metaset> children2 = e2.elements();
		for (int n = 0; n < children1.size(); n++) {
			Metaset next1 = children1.get(n);
			Metaset next2 = children2.get(n);
			int type1 = metHelper.getTypeOfMetaset(next1);
			if (type1 == MetasetHelper.TEXT_NODE) {
				// Differing text is taken over from the new document.
				String text1 = next1.getTextTrim();
				String text2 = next2.getTextTrim();
				// Trimmed text is compared, so a value that differs only in surrounding whitespace
				// is kept as stored; otherwise the stored node takes the new trimmed text.
				if (!text1.equals(text2)) {
					System.out.println("text1: " + text1);
					next1.setText(text2);
				}
			} else if (type1 == MetasetHelper.ELEMENT_NODE) {
				copyLeafTexts(next1, next2);
			}
		}
	}

	/**
	 * Equal counts are required first; then each attribute of e1 must find one in e2 through
	 * getNamedItem with an equal, non-null value. Names match ignoring case but values must be
	 * exact, so Id="a" matches id="a" but not id="A".
	 */
	private boolean haveMatchingAttributes(Metaset e1, Metaset e2) {
		List<Attribute> attr1 = e1.attributes();
		List<Attribute> attr2 = e2.attributes();
		int length1 = attr1.size();
		int length2 = attr2.size();

		if (length1 != length2) {
			return false;
		}

		for (int n = 0; n < length1; n++) {
			Attribute attr = attr1.get(n);
			String name = attr.getName();
			String value = attr.getValue();
			Attribute match = getNamedItem(attr2, name);
			if (match == null) {
				return false;
			}
			String matchValue = match.getValue();
			if (matchValue == null) {
				return false;
			}

			if (!matchValue.equals(value)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Linear search returning the first attribute whose name equals the given one ignoring case,
	 * or null when none does, including on an empty list.
	 */
	private Attribute getNamedItem(List<Attribute> attrList, String name) {
		Iterator<Attribute> iter = attrList.iterator();
		while (iter.hasNext()) {
			Attribute attr = iter.next();
			if (name.equalsIgnoreCase(attr.getName())) {
				return attr;
			}
		}
		return null;
	}
}
