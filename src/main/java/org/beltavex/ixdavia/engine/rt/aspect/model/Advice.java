/*
 * Holds one advice: a type string, the activity it carries, and two name-keyed maps, one of
 * partner links and one of variables. The constructor creates both maps and nothing replaces them,
 * so they are never null. Callers fill them through the live maps the getters return, and each
 * single-name lookup returns null for a name that is absent.
 */
package org.beltavex.ixdavia.engine.rt.aspect.model;

import java.util.HashMap;

import org.beltavex.ixdavia.bpel11.TActivity;
import org.beltavex.ixdavia.bpel11.TPartnerLink;
import org.beltavex.ixdavia.bpel11.TVariable;

public class Advice {

	private String type;

	private TActivity activity;

	private HashMap<String, TPartnerLink> partnerLinks;

	private HashMap<String, TVariable> variables;

	public Advice() {
		super();
		partnerLinks = new HashMap<String, TPartnerLink>();
		variables = new HashMap<String, TVariable>();
	}

	public TActivity getActivity() {
		return activity;
	}

	public void setActivity(TActivity activity) {
		this.activity = activity;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public HashMap<String, TPartnerLink> getPartnerLinks() {
		return partnerLinks;
	}
	
	public TPartnerLink getPartnerLink(String name) {
		return partnerLinks.get(name);
	}
	
	public HashMap<String, TVariable> getVariables() {
		return variables;
	}
	
	public TVariable getVariable(String name) {
		return variables.get(name);
	}

}
