package org.beltavex.ixdavia.rt.metaset;

/**
 * MetasetBuilderFactory create an {@link MetasetBuilder}.
 * 
 * User can get MetasetBuilder through the following method.
 * 		<pre>
 * 			MetasetBuilderFactory factory = MetasetBuilderFactory.newInstance();
 * 			MetasetBuilder builder = factory.newMetasetBuilder();
 * 		</pre>
 **/
public abstract class MetasetBuilderFactory {

	/**
	 * A system property which corresponds to the implementation
	 * of MetasetBuilderFactory.
	 * 
	 * If setting metasetBuilderFactory property by JVM option, please use the below method.
	 * -Dorg.act.ixdavia.rt.metaset.MetasetBuilderFactory=org.beltavex.ixdavia.rt.metaset.impl.MetasetBuilderFactoryImpl
	 */
	private static final String METASETBUILDER_FACTORY_PROPERTY = "org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory";
	
	/** Default property for MetasetBuilderFactory */
	private static final String DEFAULT_METASETBUILDER_FACTORY_CLASS = 
			"org.beltavex.ixdavia.rt.metaset.impl.MetasetBuilderFactoryImpl";

	/** Namespace Property Information */
	protected boolean isSupportNamespace=true;
	/**
	 * Both flags start true and are kept per factory instance. MetasetBuilderFactoryImpl does not
	 * pass them to the builder it returns.
	 */
	protected boolean isIncludeNSPrefixAttribute=true;

	
	/**
	 * Obtain a new instance of MetasetBuilderFactory, looked up by system property
	 * with fallback to the default implementation.
	 */
	public static MetasetBuilderFactory newInstance() {
		// The system property wins when it is set; otherwise the default class is used. A class
		// that is not a MetasetBuilderFactory fails this cast with ClassCastException.
		return (MetasetBuilderFactory) ClassFinder.findBySystemPropertyId(METASETBUILDER_FACTORY_PROPERTY, 
				DEFAULT_METASETBUILDER_FACTORY_CLASS);
	}
	
	/**
	 * Creates a new MetasetBuilder instance.
	 *
	 * @returns the newly created <code>MetasetBuilder</code>
	 * instance
	 *
	 */
	public abstract MetasetBuilder newMetasetBuilder();

	public MetasetBuilder getMetasetBuilder() {
		// Same as newMetasetBuilder(). Subclasses implement that method, not this one.
		return newMetasetBuilder();
	}

	public static MetasetBuilder newMetsetBuilder() {
		// Looks up a new factory on every call and then asks it for a builder.
		return newInstance().newMetasetBuilder();
	}

	/**
	 * Get if the xmlns:ns attribute is included in the metaset tree. <br>
	 * e.g., the below example that contains xmlns:ns attribute.
	 * <pre>{@code
	 * 	 <abc xmlns:ns="http://old/">
	 * 	 	  <ns:elem> 
	 * 	 	     value
	 * 	 	  </ns:elem>
	 * 	 </abc>
	 * }</pre>
	 */
	public boolean isIncludeNSPrefixAttribute() {
		return this.isIncludeNSPrefixAttribute;
	}

	/**
	 * Set if the xmlns:ns attribute is included in the metaset tree. <br>
	 * e.g., the below example that contains xmlns:ns attribute.
	 * <pre>{@code
	 * 	 <abc xmlns:ns="http://old/">
	 * 	 	  <ns:elem> 
	 * 	 	     value
	 * 	 	  </ns:elem>
	 * 	 </abc>
	 * }</pre>
	 */
	public void setIncludeNSPrefixAttribute(
			boolean isIncludeNSPrefixAttribute) {
		this.isIncludeNSPrefixAttribute = isIncludeNSPrefixAttribute;
	}

	/**
	 * Get if it supports the namespace for XMLSchema type. <br>
	 */
	public boolean isSupportNamespace() {
		return this.isSupportNamespace;
	}

	/**
	 * Set whether specify {@link MetasetBuilderFactory} is to support namespaces.
	 */
	public void setSupportNamespace(boolean isSupportNamespace) {
	    this.isSupportNamespace=isSupportNamespace;
	}
}
