package org.beltavex.ixdavia.rt.xcontainer.framework.config;

public interface IConfigElement {

	

	/**
	 * Shared zero-length result; being empty, it is safe to hand out to every caller.
	 */
	public static final IConfigElement[] NONE = new IConfigElement[0];
	
	public abstract String getName();
	/**
	 * Get the attribute with the specified name.
	 * @param attributeName
	 */
	public abstract String getAttribute(String attributeName);
	/**
	 * get the inline string value of the config elem, if any
	 * @return the inline string of the config elem, or null if it doesn't exist
	 */
	public abstract String getValue();
	/**
	 * Get all IConfigElement children.
	 * @return IConfigElement[] children elements
	 */
	public abstract IConfigElement[] getChildren();
	/**
	 * Get all IConfigElement children with the given tagName.
	 * @param childName
	 * @return IConfigElement[] children elements
	 */
	public abstract IConfigElement[] getChildrenWithName(String childName);
	/**
	 * Get first child with the specified name.
	 * @param childName
	 * @return IConfigElement first children element
	 */
	public abstract IConfigElement getFirstChildWithName(String childName);

}
