/*
 * Message builder that inherits AMessageBuilder's SOAP envelope parsing unchanged.
 */
package org.beltavex.ixdavia.rt.xcontainer.message.builder;

public class MIMEMessageBuilder extends AMessageBuilder {
	
}
