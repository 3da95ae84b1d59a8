/*
 * Describes an imported document by its import type, location and namespace, each a plain string.
 */
package org.beltavex.ixdavia.bpel20;

public interface TImport extends TExtensibleElements {
	public String getImportType();
	public void setImportType(String value);

	public String getLocation();
	public void setLocation(String value);

	public String getNamespace();
	public void setNamespace(String value);
} // TImport
