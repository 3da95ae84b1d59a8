package org.beltavex.ixdavia.rt.hs.server.ssl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Makes the SSL context of a key store file.
 */
public class ConfigurableSslContextFactory {

	/**
	 * @param server whether the context serves (with the keys of the store) or
	 *            connects (trusting the certificates of the store)
	 * @param protocol e.g. "TLS"
	 */
	public static SSLContext getInstance(boolean server, String keystoreFile, char[] password, String protocol)
			throws GeneralSecurityException {
		// The store uses the JVM default type, and one password opens both the store and its keys.
		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		try (InputStream in = new FileInputStream(keystoreFile)) {
			keyStore.load(in, password);
		} catch (IOException e) {
			// A missing file or a wrong store password ends up here with the I/O cause.
			throw new GeneralSecurityException("Can not read key store " + keystoreFile, e);
		}
		SSLContext context = SSLContext.getInstance(protocol);
		if (server) {
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			// Key entries must use the store password, since the same one is passed here.
			keys.init(keyStore, password);
			// Null trust managers and a null random source let the platform use its defaults.
			context.init(keys.getKeyManagers(), null, null);
		} else {
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(keyStore);
			context.init(null, trust.getTrustManagers(), null);
		}
		return context;
	}
}
