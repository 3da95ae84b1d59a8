package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.IMatchable;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;

/**
 * 这个类是主要的判断policy的时候主要的范围。
 * <p/>
 * usually there are 4 @ xacml { Subjects Resources Actions Environments
 * 
 */
public class Target extends ConjunctiveMatch {

	/** Subjects. */
	private Subjects subjects = null;

	/** Resources. */
	private Resources resources = null;

	/** Actions. */
	private Actions actions = null;

	/** Environments. */
	private Environments environments = null;
	
	public static final String SUBJECTS = "Subjects"; 
	public static final String RESOURCES = "Resources";
	public static final String ACTIONS = "Actions";
	public static final String ENVS = "Environments";

	/**
	 * 初始化
	 * 
	 * @param subjects
	 *            Subjects
	 * @param resources
	 *            Resources
	 * @param actions
	 *            Actions
	 * @param environments
	 *            Environments
	 */
	public Target(final Subjects subjects, final Resources resources,
			final Actions actions, final Environments environments) {
		// Each of the four sections is optional; a null section is neither parented nor placed in
		// matches.
		super();
		this.subjects = subjects;
		if (subjects != null)
			subjects.setParent(this);
		this.resources = resources;
		if (resources != null)
			resources.setParent(this);
		this.actions = actions;
		if (actions != null)
			actions.setParent(this);
		this.environments = environments;
		if (environments != null)
			environments.setParent(this);
		// Only present sections are joined conjunctively, in the order subjects, resources,
		// actions, environments; with all four null matches is empty.
		rebuildMatches();
	}

	public Target(final Metaset xmlElement) throws PolicySyntaxErrorException,
			DataTypeMappingException {
		super(xmlElement);
		// Each section may appear at most once; zero occurrences leaves the field null, one or
		// more goes to checkNumber with a limit of 1.
		Metaset[] subs = UtilMetaset.extractChildrenByName(xmlElement, SUBJECTS);
		if (subs != null && subs.length != 0) {
			UtilMetaset.checkNumber(subs, 1, SUBJECTS);
			subjects = new Subjects(subs[0]);
			subjects.setParent(this);
		}
		Metaset[] resz = UtilMetaset.extractChildrenByName(xmlElement, RESOURCES);
		if (resz != null && resz.length != 0) {
			UtilMetaset.checkNumber(resz, 1, RESOURCES);
			resources = new Resources(resz[0]);
			resources.setParent(this);
		}
		Metaset[] acts = UtilMetaset.extractChildrenByName(xmlElement, ACTIONS);
		if (acts != null && acts.length != 0) {
			UtilMetaset.checkNumber(acts, 1, ACTIONS);
			actions = new Actions(acts[0]);
			actions.setParent(this);
		}
		Metaset[] envs = UtilMetaset.extractChildrenByName(xmlElement, ENVS);
		if (envs != null && envs.length != 0) {
			UtilMetaset.checkNumber(envs, 1, ENVS);
			environments = new Environments(envs[0]);
			environments.setParent(this);
		}
		// The matches array is built after parsing from the sections found, so an absent section
		// adds no condition.
		rebuildMatches();
	}

	/**
	 * Getter
	 * 
	 * @return Actions
	 */
	public Actions getActions() {
		return actions;
	}

	/**
	 * Setter
	 * 
	 * @param actions
	 *            Actions
	 */
	public void setActions(final Actions actions) {
		// The field and parent change here and matches is rebuilt, so the new section takes part
		// in matching. A null argument throws NullPointerException.
		this.actions = actions;
		this.actions.setParent(this);
		rebuildMatches();
	}

	/**
	 * Getter
	 * 
	 * @return Environments
	 */
	public Environments getEnvironments() {
		return environments;
	}

	/**
	 * Setter
	 * 
	 * @param environments
	 *            Environments
	 */
	public void setEnvironments(final Environments environments) {
		// As with the other setters, matches is rebuilt and null throws.
		this.environments = environments;
		this.environments.setParent(this);
		rebuildMatches();
	}

	/**
	 * Getter
	 * 
	 * @return Resources
	 */
	public Resources getResources() {
		return resources;
	}

	/**
	 * Setter
	 * 
	 * @param resources
	 *            Resources
	 */
	public void setResources(final Resources resources) {
		// matches is rebuilt, so matching uses the new section.
		this.resources = resources;
		this.resources.setParent(this);
		rebuildMatches();
	}

	/**
	 * Getter
	 * 
	 * @return Subjects
	 */
	public Subjects getSubjects() {
		return subjects;
	}

	/**
	 * Setter
	 * 
	 * @param subjects
	 *            subjects
	 */
	public void setSubjects(final Subjects subjects) {
		// matches is rebuilt here, and a null argument throws.
		this.subjects = subjects;
		this.subjects.setParent(this);
		rebuildMatches();
	}

	private void rebuildMatches() {
		List<IMatchable> list = new ArrayList<IMatchable>();
		if (subjects != null)
			list.add(subjects);
		if (resources != null)
			list.add(resources);
		if (actions != null)
			list.add(actions);
		if (environments != null)
			list.add(environments);
		matches = list.toArray(new IMatchable[0]);
	}
}
