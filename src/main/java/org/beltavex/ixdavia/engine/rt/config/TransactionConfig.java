/*
 * Publishes the DeciderAddress element's text as the system property of the same name.
 */
package org.beltavex.ixdavia.engine.rt.config;

import org.beltavex.ixdavia.rt.xom.Metaset;

public class TransactionConfig {
	public static void config(Metaset conf) {
		Metaset m_addr = conf.element("DeciderAddress");
		String add = m_addr.getText();
		System.setProperty("DeciderAddress", add);
	}
}
