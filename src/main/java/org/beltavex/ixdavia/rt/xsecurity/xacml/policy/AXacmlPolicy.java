package org.beltavex.ixdavia.rt.xsecurity.xacml.policy;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.Namespace;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.IEvaluateable;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.Target;

/**
 * A policy that the cache keeps and the decision point evaluates: its id, its
 * target, and the namespace prefixes its values use, starting with those the
 * policy element declares.
 */
public abstract class AXacmlPolicy extends AXacmlElement implements IEvaluateable {

	/**
	 * Stays null until the subclass constructor sets it.
	 */
	protected URI id = null;

	protected Target target = null;

	private final Map<String, String> namespaceMap = new HashMap<String, String>();

	protected AXacmlPolicy(Metaset xmlElement) {
		super(xmlElement);
		// Only namespaces declared on the policy element itself are recorded. A repeated prefix
		// keeps the last URI.
		for (Namespace namespace : xmlElement.declaredNamespaces())
			namespaceMap.put(namespace.getPrefix(), namespace.getURI());
	}

	public URI getId() {
		return id;
	}

	public Target getTarget() {
		return target;
	}

	/**
	 * Returns the live map, so a caller's changes are seen by the policy.
	 */
	public Map<String, String> getNamespaceMap() {
		return namespaceMap;
	}
}
