package org.beltavex.ixdavia.rt.metaset.impl;

import org.beltavex.ixdavia.rt.metaset.BuilderConfigurationError;
import org.beltavex.ixdavia.rt.metaset.ConfigurationError;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;

/**
 * Implementation of {@link MetasetBuilderFactory}.
 * 
 * Creates {@link MetasetBuilder} instances configured with the namespace
 * settings of this factory.
 */
public class MetasetBuilderFactoryImpl extends MetasetBuilderFactory {

	@Override
	public MetasetBuilder newMetasetBuilder() {
		try {
			MetasetBuilderImpl metBuilder =  new MetasetBuilderImpl();
			metBuilder.setSupportNamespace(this.isSupportNamespace);
			metBuilder.setIncludeNSPrefixAttribute(this.isIncludeNSPrefixAttribute);
			return metBuilder;
		} catch (ConfigurationError e) {
			throw new BuilderConfigurationError(e.getException(), e.getMessage());
		}
	}
}
