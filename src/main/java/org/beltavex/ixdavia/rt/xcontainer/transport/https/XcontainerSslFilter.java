package org.beltavex.ixdavia.rt.xcontainer.transport.https;

import javax.net.ssl.SSLContext;

import org.apache.mina.filter.ssl.SslFilter;

/**
 * The SSL filter of the HTTPS receiver.
 */
public class XcontainerSslFilter extends SslFilter {

	/**
	 * Uses the given context as it is; nothing is added to SslFilter.
	 */
	public XcontainerSslFilter(SSLContext sslContext) {
		super(sslContext);
	}
}
