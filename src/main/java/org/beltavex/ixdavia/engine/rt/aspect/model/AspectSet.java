/*
 * Groups aspects keyed by name with a list of aspect file names and a folder string. Both
 * collections start empty in the constructor, and callers add entries through the live collections
 * the getters return.
 */
package org.beltavex.ixdavia.engine.rt.aspect.model;

import java.util.ArrayList;
import java.util.HashMap;

public class AspectSet {

	private HashMap<String, Aspect> aspects;

	private ArrayList<String> aspectFiles;

	public String aspectFolder;

	public AspectSet() {
		super();
		aspects = new HashMap<String, Aspect>();
		aspectFiles = new ArrayList<String>();
	}

	public String getAspectFolder() {
		return aspectFolder;
	}

	public void setAspectFolder(String aspectFolder) {
		this.aspectFolder = aspectFolder;
	}

	public ArrayList<String> getAspectFiles() {
		return aspectFiles;
	}

	public HashMap<String, Aspect> getAspects() {
		return aspects;
	}

	public void update() {
	}

}
