package org.beltavex.ixdavia.rt.metaset.impl;

import org.beltavex.ixdavia.rt.metaset.BuilderConfigurationError;
import org.beltavex.ixdavia.rt.metaset.ConfigurationError;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;

/**
 * Implementation of {@link MetasetBuilderFactory}.
 * 
 * Gives the one {@link MetasetBuilder}; the namespace settings of this
 * factory do not apply to it.
 */
public class MetasetBuilderFactoryImpl extends MetasetBuilderFactory {

	@Override
	public MetasetBuilder newMetasetBuilder() {
		try {
			// Every call, from every factory instance, returns the same shared builder. A
			// ConfigurationError is rethrown as a BuilderConfigurationError with the same cause
			// and message.
			return MetasetBuilder.getInstance();
		} catch (ConfigurationError e) {
			throw new BuilderConfigurationError(e.getException(), e.getMessage());
		}
	}
}
