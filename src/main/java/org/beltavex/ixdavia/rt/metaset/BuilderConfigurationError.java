package org.beltavex.ixdavia.rt.metaset;

/**
 * Thrown when a {@link MetasetBuilderFactory} cannot make its builder.
 */
public class BuilderConfigurationError extends Error {

	private static final long serialVersionUID = 1L;

	/**
	 * Takes the cause first and the message second, the reverse of ConfigurationError.
	 */
	public BuilderConfigurationError(Exception exception, String msg) {
		super(msg, exception);
	}
}
