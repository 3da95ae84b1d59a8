/*
 * Root of a topic tree, identified by a target namespace and a name, with a final flag and Metaset
 * rendering.
 */
package org.beltavex.ixdavia.rt.xnotification.topic;

import org.beltavex.ixdavia.rt.xom.Metaset;

public interface ITopicNamespace extends ITopicNode {

	public void setFinal(boolean value);

	public boolean isFinal();

	public void setName(String name);

	public String getName();

	public String getTargetNamespace();

	public Metaset toMetaset();
}
