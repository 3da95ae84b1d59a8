package org.beltavex.ixdavia.engine.rt.management;

/**
 * A process type (deployment unit id) and how many instances of it were
 * counted.
 */
public class TypeInfo {

	private String type;

	private int count;

	public TypeInfo(String type, int count) {
		this.type = type;
		this.count = count;
	}

	public String getType() {
		return type;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Mutable so that getHistoryInstanceCount can raise a count in place.
	 */
	public void setCount(int count) {
		this.count = count;
	}
}
